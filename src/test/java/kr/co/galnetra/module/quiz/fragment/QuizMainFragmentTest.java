package kr.co.galnetra.module.quiz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.net.URI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import kr.co.galnetra.TestServer;
import kr.co.galnetra.module.quiz.QuizModule;
import kr.co.galnetra.module.quiz.R;
import kr.co.galnetra.module.quiz.jni.GomsJNI;
import kr.co.galnetra.module.quiz.model.QuizBeanS;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QuizMainFragmentTest {

    @Before
    public void setUp() {
        TestServer.start();
        QuizModule.initialize(RuntimeEnvironment.getApplication(), "가수");
    }

    /** Points the module's server requests at a port of the server's host where nothing listens. */
    static void serverDown() {
        String host = URI.create(System.getProperty("server.base.url", "http://127.0.0.1:18080/")).getHost();
        QuizModule.mGomsJNI = new GomsJNI() {
            @Override
            public String requestURL(String code) {
                return "http://" + host + ":1/";
            }
        };
    }

    @Test
    public void theHomeLoadsTheQuizListOfCategoryFourAndShowsTheStartButton() {
        QuizHostActivity activity = QuizHostActivity.home();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_quiz_start).getVisibility());
        assertTrue(QuizModule.getQuizList().size() >= 4);
        for (QuizBeanS quiz : QuizModule.getQuizList()) assertEquals("4", quiz.getRes_quiz_cate_idx());
    }

    @Test
    public void withTheServerDownTheStartButtonStaysHidden() {
        serverDown();
        QuizHostActivity activity = Robolectric.buildActivity(QuizHostActivity.class).setup().get();
        QuizHostActivity.until(() -> ShadowLog.getLogsForTag("QuizMainFragment").stream().anyMatch(log -> log.msg.startsWith("json : ")));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_quiz_start).getVisibility());
    }
}
