/*
 * Covers the quiz home: with the server up it loads the category 4 list and shows the start
 * button; with requests pointed at an unreachable port it logs the reply and keeps the button
 * hidden; and CommonJsonParser keeps escaped quotes inside values. serverDown is shared with the
 * quiz-making tests.
 */
package kr.co.galnetra.module.quiz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.net.URI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import kr.co.galnetra.TestServer;
import kr.co.galnetra.module.quiz.QuizModule;
import kr.co.galnetra.module.quiz.R;
import kr.co.galnetra.module.quiz.jni.GomsJNI;
import kr.co.galnetra.module.quiz.model.CommonBean;
import kr.co.galnetra.module.quiz.model.QuizBeanS;
import kr.co.galnetra.module.quiz.parser.CommonJsonParser;

@RunWith(RobolectricTestRunner.class)
public class QuizMainFragmentTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        QuizTab.resetAnimationClock();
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
        QuizTab tab = QuizTab.home();
        assertEquals(View.VISIBLE, tab.find(R.id.btn_quiz_start).getVisibility());
        assertTrue(QuizModule.getQuizList().size() >= 4);
        for (QuizBeanS quiz : QuizModule.getQuizList()) assertEquals("4", quiz.getRes_quiz_cate_idx());
    }

    @Test
    public void withTheServerDownTheStartButtonStaysHidden() {
        serverDown();
        QuizTab tab = QuizTab.open();
        // Waits for the fragment to log its reply, which it does on this failure too, before
        // checking the button.
        QuizTab.until(() -> ShadowLog.getLogsForTag("QuizMainFragment").stream().anyMatch(log -> log.msg.startsWith("json : ")));
        assertEquals(View.GONE, tab.find(R.id.btn_quiz_start).getVisibility());
    }

    @Test
    public void theReplyEnvelopeReadsQuotesInsideValuesAsSent() throws Exception {
        CommonJsonParser parser = new CommonJsonParser();
        // The Java literal unescapes once, so the parser receives an escaped quote inside the
        // value and must return a plain double quote.
        parser.parserJson("{\"rdata\": [{\"res_quiz_question\": \"'쿵짝' or \\\"2/4\\\"?\"}]}");
        assertEquals("'쿵짝' or \"2/4\"?", ((CommonBean) parser.getData()).getRdata().getJSONObject(0).getString("res_quiz_question"));
    }
}
