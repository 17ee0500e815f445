/*
 * Plain JUnit tests of SignatureVerifier.verifyPurchase against a fresh RSA key pair. The public
 * key is passed as Base64 of its X.509 encoding, and each signature is SHA1withRSA over the data's
 * bytes, Base64 encoded. The cases are a match, changed data or signature, empty input, and a key
 * that cannot be parsed.
 */
package draranix.electronicsengineeringmcqs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

public class SignatureVerifierTest {

    private static final String DATA = "{\"productId\":\"electronicsengineeringmcqs\",\"purchaseState\":0}";
    private static KeyPair keys;
    private static String key;

    @BeforeClass
    public static void makeKeys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        // The pair is made once in @BeforeClass and shared by every test.
        keys = generator.generateKeyPair();
        key = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    private static String sign(String data) throws Exception {
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(keys.getPrivate());
        // DATA is plain ASCII, so its bytes are the same under any common charset the verifier may
        // use.
        signature.update(data.getBytes());
        return Base64.getEncoder().encodeToString(signature.sign());
    }

    @Test
    public void trueSignatureVerifies() throws Exception {
        assertTrue(SignatureVerifier.verifyPurchase(key, DATA, sign(DATA)));
    }

    @Test
    public void changedDataOrWrongSignatureIsRefused() throws Exception {
        // DATA has one '0', the purchaseState digit, so this changes only the state and the old
        // signature no longer fits.
        assertFalse(SignatureVerifier.verifyPurchase(key, DATA.replace('0', '1'), sign(DATA)));
        assertFalse(SignatureVerifier.verifyPurchase(key, DATA, sign("other data")));
        assertFalse(SignatureVerifier.verifyPurchase(key, DATA, "not base64 !"));
    }

    @Test
    public void emptyInputIsRefusedBeforeAnyParsing() throws Exception {
        // Each call has one empty or null argument; the others carry a key that would throw if
        // parsed, so false here shows that the emptiness check comes first.
        assertFalse(SignatureVerifier.verifyPurchase("", DATA, sign(DATA)));
        assertFalse(SignatureVerifier.verifyPurchase("bad key", "", sign(DATA)));
        assertFalse(SignatureVerifier.verifyPurchase("bad key", DATA, null));
    }

    @Test
    public void badKeyIsAnIOException() throws Exception {
        String notAKey = Base64.getEncoder().encodeToString("not a key".getBytes());
        // Valid Base64 that decodes to no key throws, unlike a bad signature, which only gives
        // false.
        assertThrows(IOException.class, () -> SignatureVerifier.verifyPurchase(notAKey, DATA, sign(DATA)));
    }
}
