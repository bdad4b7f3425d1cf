/*
 * Tests the quiz-making form, which setUp opens from the quiz home before each test: a blank field
 * gets its own toast and nothing is sent; a full form is stored by the server, which then lists it
 * under category 3 with the checked choice number as the answer; a server failure toasts an error
 * unless the form was already left; and showSoftInput opens the keyboard.
 */
package kr.co.galnetra.module.quiz.fragment;

import static kr.co.galnetra.module.quiz.fragment.QuizTab.pump;
import static kr.co.galnetra.module.quiz.fragment.QuizTab.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import kr.co.galnetra.TestServer;
import kr.co.galnetra.module.quiz.QuizModule;
import kr.co.galnetra.module.quiz.R;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class QuizMakeFragmentTest {
    /**
     * The question then the four choices, in the order the form checks them.
     */
    private static final int[] FIELDS = {R.id.et_question, R.id.et_ask1, R.id.et_ask2, R.id.et_ask3, R.id.et_ask4};
    private QuizTab tab;

    @Before
    public void setUp() {
        TestServer.start();
        tab = QuizTab.home();
        tab.find(R.id.btn_quiz_make).performClick();
        pump(50);
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        QuizTab.resetAnimationClock();
    }

    private void send() {
        // Clearing toasts first lets each check see only the toast from this send.
        ShadowToast.reset();
        tab.find(R.id.btn_quiz_make_send).performClick();
    }

    private void fill(String question) {
        // The question gets the given text and each choice a numbered text; then the third radio
        // button, index 2, is checked, which the server stores as answer 3.
        for (int i = 0; i < FIELDS.length; i++) ((EditText) tab.find(FIELDS[i])).setText(i == 0 ? question : "보기" + i);
        ((RadioButton) ((RadioGroup) tab.find(R.id.rg_answer)).getChildAt(2)).setChecked(true);
    }

    @Test
    public void eachBlankFieldHasItsOwnToastAndNothingIsSent() {
        int[] alerts = {R.string.alert_quiz_insert, R.string.alert_quiz_ask1_insert, R.string.alert_quiz_ask2_insert,
                R.string.alert_quiz_ask3_insert, R.string.alert_quiz_ask4_insert, R.string.alert_quiz_answer_insert};
        // Each round sends, checks the toast for the first blank field, then fills that field, so
        // the next send stops at the next one; the sixth round fails only on the unchecked answer.
        for (int i = 0; i < alerts.length; i++) {
            send();
            assertEquals(tab.main.getString(alerts[i]), ShadowToast.getTextOfLatestToast());
            assertFalse(tab.shown(R.id.lottie_loading));
            if (i < FIELDS.length) ((EditText) tab.find(FIELDS[i])).setText(i == 0 ? " 질문" : "보기");
        }
    }

    @Test
    public void aFullFormIsStoredByTheServerWithTheChoiceNumberAsTheAnswer() throws Exception {
        fill("만든 퀴즈의 질문");
        send();
        until(() -> tab.main.getString(R.string.quiz_make_ok).equals(ShadowToast.getTextOfLatestToast()));
        // A successful send clears all five fields and the answer choice.
        for (int id : FIELDS) assertEquals("", tab.text(id));
        assertEquals(-1, ((RadioGroup) tab.find(R.id.rg_answer)).getCheckedRadioButtonId());

        // Reads category 3 straight from the server over HTTP, apart from the app; the new quiz is
        // the last entry.
        String list = new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("server.base.url", "http://127.0.0.1:18080/") + "quiz/list")
                .post(new FormBody.Builder().add("cateIdx", "3").build()).build()).execute().body().string();
        JSONArray rdata = new JSONObject(list).getJSONArray("rdata");
        JSONObject made = rdata.getJSONObject(rdata.length() - 1);
        assertEquals("만든 퀴즈의 질문", made.getString("res_quiz_question"));
        assertEquals("3", made.getString("res_quiz_answer"));
    }

    @Test
    public void aServerFailureSaysTheQuizWasNotSent() {
        QuizMainFragmentTest.serverDown();
        fill("보내지 못할 질문");
        send();
        until(() -> tab.main.getString(R.string.alert_send_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFailureArrivingAfterTheFormWasLeftIsDropped() {
        QuizMainFragmentTest.serverDown();
        fill("떠난 뒤에 실패할 질문");
        send();
        // The form is left right after sending, before the failed reply arrives; the log line then
        // marks that the reply came back.
        tab.main.onBackPressed();
        tab.main.getSupportFragmentManager().executePendingTransactions();
        until(() -> ShadowLog.getLogsForTag("QuizMakeFragment").stream().anyMatch(log -> log.msg.startsWith("json : ")));
        pump(50);
        assertTrue(tab.screen() instanceof QuizMainFragment);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void showSoftInputOpensTheKeyboardForTheField() {
        ((QuizMakeFragment) tab.screen()).showSoftInput(tab.find(R.id.et_question));
        pump(50);
        assertTrue(shadowOf((InputMethodManager) tab.main.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }
}
