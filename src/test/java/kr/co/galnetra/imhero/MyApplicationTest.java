/*
 * Checks that MyApplication.onCreate wires up each module. It clears the static fields a previous
 * start in the same JVM may have set and runs onCreate again. It then checks the application
 * instance, the native helper, each module's singer name and native helper, and the welcome
 * module's start class.
 */
package kr.co.galnetra.imhero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.co.galnetra.module.cardmaker.CardMakerModule;
import kr.co.galnetra.module.quiz.QuizModule;
import kr.co.galnetra.module.welcome.WelcomeModule;
import kr.co.galnetra.module.youtubeplayer.YoutubeModule;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startInitialisesTheFourModules() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // what an earlier start of this JVM left behind goes first
        MyApplication.mGomsJNI = null;
        QuizModule.mGomsJNI = null;
        CardMakerModule.mGomsJNI = null;
        YoutubeModule.mGomsJNI = null;
        WelcomeModule.mStartClass = null;
        // Called by hand because Robolectric already ran onCreate before the statics were cleared;
        // only this second run can show that onCreate sets them.
        app.onCreate();

        String singer = app.getString(R.string.singer_name);
        assertSame(app, MyApplication.getInstance());
        // Only non-null is checked, not the key's value.
        assertNotNull(MyApplication.mGomsJNI.getEncryptKey());
        assertEquals(singer, QuizModule.getSingerName());
        assertNotNull(QuizModule.mGomsJNI);
        assertEquals(singer, CardMakerModule.getSingerName());
        assertNotNull(CardMakerModule.mGomsJNI);
        assertEquals(singer, YoutubeModule.getSingerName());
        assertNotNull(YoutubeModule.mGomsJNI);
        assertSame(StartActivity.class, WelcomeModule.getStartClass());
    }
}
