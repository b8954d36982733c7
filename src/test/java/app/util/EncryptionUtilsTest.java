/*
 * Round-trips a JSON body holding Devanagari text through EncryptionUtils.encrypt and decrypt,
 * using the class's own key and IV. It then checks that text which is not ciphertext makes decrypt
 * throw IllegalArgumentException.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptionUtilsTest {

    @Test
    public void bodiesGoBothWaysAndForeignTextIsRefused() {
        // The Devanagari name checks that non-ASCII text survives the round trip.
        String json = "{\"mobile\":\"9876543210\",\"name\":\"अनु\"}";
        String sent = EncryptionUtils.encrypt(json);

        assertNotEquals(json, sent);
        assertEquals(json, EncryptionUtils.decrypt(sent, EncryptionUtils.getKey(), EncryptionUtils.getIv()));
        assertThrows(IllegalArgumentException.class,
                () -> EncryptionUtils.decrypt("not a reply", EncryptionUtils.getKey(), EncryptionUtils.getIv()));
    }
}
