/*
 * Checks that resource ids stay stable across the build. It reads every public entry from the
 * generated public.xml and looks up that type and name in the first committed R class that has it.
 * It then checks that the runtime resource table maps that id back to the same type and name.
 * Finally it checks that the youtubeplayer module's aapt-generated R holds the same number.
 */
package kr.co.galnetra.imhero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource build: every resource that a committed R names keeps that id in the compiled table. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    /**
     * Packages are searched in this order and the first R with the field wins, so a name present
     * in two of them is read from the earlier one.
     */
    private static final String[] COMMITTED = {"kr.co.galnetra.imhero", "kr.co.galnetra.module.common",
            "kr.co.galnetra.module.quiz", "kr.co.galnetra.module.cardmaker", "kr.co.galnetra.module.welcome"};

    @Test
    public void everyPinnedResourceKeepsItsCommittedId() throws Exception {
        String xml = new String(Files.readAllBytes(Paths.get("target/android/res/values/public.xml")), StandardCharsets.UTF_8);
        // Matches each public entry by its type and name attributes, in document order.
        Matcher m = Pattern.compile("<public type=\"(\\w+)\" name=\"([^\"]+)\"").matcher(xml);
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int checked = 0;
        while (m.find()) {
            // R fields spell dots as underscores, so an entry named Theme.App is looked up as the
            // field Theme_App.
            String type = m.group(1), name = m.group(2), field = name.replace('.', '_');
            Integer committed = null;
            for (String pkg : COMMITTED) {
                try {
                    committed = Class.forName(pkg + ".R$" + type).getField(field).getInt(null);
                    break;
                } catch (ClassNotFoundException | NoSuchFieldException e) {
                    // not in this committed R
                }
            }
            assertNotNull(type + "/" + name + " is in no committed R", committed);
            assertEquals(type + "/" + name, type, res.getResourceTypeName(committed));
            assertEquals(type + "/" + name, name, res.getResourceEntryName(committed));
            // aapt's generated R for the package that commits none gives the same id
            int generated = Class.forName("kr.co.galnetra.module.youtubeplayer.R$" + type).getField(field).getInt(null);
            assertEquals(type + "/" + name, committed.intValue(), generated);
            checked++;
        }
        // Guards against a public.xml with no entries, where the loop would pass without checking
        // anything.
        assertTrue(checked > 0);
    }
}
