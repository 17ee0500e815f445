/*
 * Checks that purchase data was signed with the private key matching a given RSA public key.
 * verifyPurchase rejects empty inputs, parsePublicKey decodes the Base64 X.509 key into a
 * PublicKey, and verifySignature checks a Base64 SHA1withRSA signature over the data's bytes.
 */
package draranix.electronicsengineeringmcqs;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public class SignatureVerifier {
    /**
     * A bad key specification becomes a checked IOException for the caller. A missing RSA
     * algorithm becomes an unchecked RuntimeException.
     */
    public static PublicKey parsePublicKey(String publicKeyBase64) throws IOException {
        try {
            byte[] decodedKey = Base64.decode(publicKeyBase64, Base64.DEFAULT);
            KeyFactory keyFactory;
            keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec x509publicKey = new X509EncodedKeySpec(decodedKey);

            return keyFactory.generatePublic(x509publicKey);
        } catch (NoSuchAlgorithmException e) {

            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {

            throw new IOException("Invalid key specification: " + e);
        }
    }

    public static boolean verifySignature(PublicKey key, String signedData, String signature) {
        byte[] signatureBytes;
        try {
            // A signature string that is not valid Base64 counts as a failed check, not an
            // exception.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {

            return false;
        }

        Signature sig;
        try {
            sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            // getBytes() uses the platform's default charset, so the result depends on that
            // encoding matching the bytes that were signed.
            sig.update(signedData.getBytes());
            if (!sig.verify(signatureBytes)) {

                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException | SignatureException e) {

        }
        return false;
    }

    public static boolean verifyPurchase(String base64Key, String signedData, String signature) throws IOException {
        // TextUtils.isEmpty treats null and "" alike, so any missing input returns false before
        // the key is parsed.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64Key) || TextUtils.isEmpty(signature)) {

            return false;
        }

        PublicKey key = parsePublicKey(base64Key);

        return verifySignature(key, signedData, signature);
    }
}
