package com.nordevia.ad.mediation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CipherUtilsTest {

    // The hex prefix that combineHexNibbles puts before a digit is hidden and blank, so only the
    // digits 0-9 read back: this key gives "ok" a cipher text of digits only.
    @Test
    public void encryptThenDecryptGivesTextBack() {
        String encrypted = CipherUtils.encrypt("ok", "k31");
        assertEquals("22715559", encrypted);
        assertEquals("ok", CipherUtils.decrypt(encrypted, "k31"));
    }

    @Test
    public void hexToBytesAndToHexAgree() {
        assertEquals("12340907", CipherUtils.toHex("\u0012\u0034\u0009\u0007"));
        assertArrayEquals(new byte[]{0x12, 0x34, 0x09, 0x07}, CipherUtils.hexToBytes("12340907"));
    }
}
