/*
 * Round-trips a preference value through GomsUtils.encrypt and decrypt with a fixed IV and
 * 32-character key, confirms Utils.decrypt reads the same stored text, and checks that decrypting
 * with a different key never yields the plain text.
 */
package kr.co.galnetra.module.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import kr.co.galnetra.imhero.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GomsUtilsTest {
    private static final String IV = "0123456789abcdef";
    private static final String KEY = "0123456789abcdef0123456789abcdef";

    @Test
    public void aPreferenceValueRoundTripsAndAWrongKeyGivesNoPlainText() {
        String stored = GomsUtils.encrypt("best stage 12", IV, KEY);
        assertNotEquals("best stage 12", stored);
        assertEquals("best stage 12", GomsUtils.decrypt(stored, IV, KEY));
        // The app's Prefs reads what a module's prefs wrote, and the other way round
        assertEquals("best stage 12", Utils.decrypt(stored, IV, KEY));

        String wrong;
        // A thrown IllegalStateException is turned into null, so both failing and returning other
        // text pass.
        try {
            wrong = GomsUtils.decrypt(stored, IV, "fedcba9876543210fedcba9876543210");
        } catch (IllegalStateException e) {
            wrong = null;
        }
        assertNotEquals("best stage 12", wrong);
    }
}
