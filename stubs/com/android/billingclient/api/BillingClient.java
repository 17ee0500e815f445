// Stand-in for the Play Billing client: the Play Store's billing service cannot run here. It keeps
// an in-memory store that answers unpaid: it holds no purchase unless a test's own call adds one to
// heldPurchases, and it charges nothing. Answers come later on the main looper, as the client's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final List<Purchase> heldPurchases = new ArrayList<>();
    private static final BillingResult OK = new BillingResult(0, "");
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private static void answerLater(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        answerLater(() -> stateListener.onBillingSetupFinished(OK));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku));
        }
        answerLater(() -> responseListener.onSkuDetailsResponse(OK, details));
    }

    /**
     * The real client opens the Play purchase screen; this stub shows nothing and answers 1
     * (canceled), or 7 (already owned) when a held purchase has the product, always with a null
     * purchase list.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        boolean owned = false;
        for (Purchase purchase : heldPurchases) {
            owned |= purchase.getSkus().contains(params.skuDetails.sku);
        }
        BillingResult result = owned
                ? new BillingResult(7, "Item already owned")
                : new BillingResult(1, "User canceled");
        answerLater(() -> listener.onPurchasesUpdated(result, null));
        return result;
    }

    /**
     * skuType is ignored here, while the real client returns only purchases of the requested type.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>(heldPurchases));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase purchase : heldPurchases) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
            }
        }
        answerLater(() -> responseListener.onAcknowledgePurchaseResponse(OK));
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
