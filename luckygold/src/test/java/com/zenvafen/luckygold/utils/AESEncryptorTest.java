/*
 * Checks that AESEncryptor's output round-trips. Encrypting under a seed gives a hex string that
 * differs from the token, and decoding and re-encoding the hex gives the same string back.
 * Decrypting under the same seed restores the token.
 */
package com.zenvafen.luckygold.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stored log-in token is kept AES-encrypted under a seed; the next start decrypts it. */
@RunWith(RobolectricTestRunner.class)
public class AESEncryptorTest {

    @Test
    public void tokenRoundTripsUnderTheSameSeedOnly() throws Exception {
        String stored = AESEncryptor.encrypt("seed-1", "token-abc");
        assertNotEquals("token-abc", stored);
        assertEquals(stored, AESEncryptor.bytesToHex(AESEncryptor.hexToBytes(stored)));
        assertEquals("token-abc", AESEncryptor.decrypt("seed-1", stored));
        try {
            // Another seed may throw or may return other text; both pass, and the test fails only
            // if the token itself comes back.
            assertNotEquals("token-abc", AESEncryptor.decrypt("seed-2", stored));
        } catch (Exception expected) {
            // a wrong key usually fails the padding check
        }
    }
}
