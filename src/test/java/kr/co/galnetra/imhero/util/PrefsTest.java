/*
 * Checks Prefs as obtained from the application. Strings are stored in a form other than the plain
 * text and read back as written, and ints and booleans round-trip. The encryption key is the
 * stored one when it is set, and the native helper's otherwise.
 */
package kr.co.galnetra.imhero.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.co.galnetra.imhero.MyApplication;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    @Test
    public void valuesAreStoredEncryptedAndReadBack() {
        Prefs prefs = MyApplication.getInstance().prefs();
        prefs.put("nick", "찬원");
        assertNotEquals("찬원", prefs.getPrefs().getString("nick", null));
        assertEquals("찬원", prefs.get("nick"));
        prefs.put("count", 5);
        assertEquals(5, prefs.get("count", 0));
        prefs.put("push", true);
        assertTrue(prefs.get("push", false));
    }

    @Test
    public void encryptKeyIsTheStoredKeyElseTheNativeOne() {
        MyApplication app = MyApplication.getInstance();
        String own = "0123456789abcdef0123456789abcdef";
        try {
            // After putKey with an empty string, encryptKey equals the native key; the finally
            // block puts that state back so later tests keep the native key.
            app.prefs().putKey("");
            assertEquals(MyApplication.mGomsJNI.getEncryptKey(), app.encryptKey());
            app.prefs().putKey(own);
            assertEquals(own, app.encryptKey());
            app.prefs().put("nick", "찬원");
            assertEquals("찬원", app.prefs().get("nick"));
        } finally {
            app.prefs().putKey("");
        }
    }
}
