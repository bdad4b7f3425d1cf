package kr.co.galnetra.module.quiz.fragment;

import static kr.co.galnetra.module.quiz.fragment.QuizHostActivity.game;
import static kr.co.galnetra.module.quiz.fragment.QuizHostActivity.home;
import static kr.co.galnetra.module.quiz.fragment.QuizHostActivity.pump;
import static kr.co.galnetra.module.quiz.fragment.QuizHostActivity.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kr.co.galnetra.TestServer;
import kr.co.galnetra.module.quiz.QuizModule;
import kr.co.galnetra.module.quiz.R;
import kr.co.galnetra.module.quiz.db.QuizDBHelper;
import kr.co.galnetra.module.quiz.model.QuizBeanS;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "w360dp-h740dp")
public class QuizFragmentTest {
    private QuizHostActivity activity;

    @Before
    public void setUp() {
        TestServer.start();
        QuizModule.initialize(RuntimeEnvironment.getApplication(), "가수");
        QuizModule.mPreference.put("mb_best_stage", 0);
    }

    private QuizBeanS current() {
        for (QuizBeanS quiz : QuizModule.getQuizList()) {
            if (quiz.getRes_quiz_question().equals(activity.text(R.id.tv_question))) return quiz;
        }
        throw new AssertionError("no such question");
    }

    private static String ask(QuizBeanS quiz, int n) throws Exception {
        return (String) QuizBeanS.class.getMethod("getRes_quiz_ask" + n).invoke(quiz);
    }

    private RecyclerView choices() {
        return activity.findViewById(R.id.rv_ask_list);
    }

    /** The row of the current question's right choice, or of a wrong one. */
    private View row(boolean right) throws Exception {
        String answer = ask(current(), Integer.parseInt(current().getRes_quiz_answer()));
        for (int i = 0; i < choices().getChildCount(); i++) {
            View row = choices().getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_ask)).getText().toString().equals(answer) == right) return row;
        }
        throw new AssertionError("no such choice");
    }

    private void choose(boolean right) throws Exception {
        row(right).performClick();
        pump(50);
    }

    private void fail_() throws Exception {
        choose(false);
        until(() -> activity.shown(R.id.llt_quiz_result));
    }

    private String string(int id) {
        return activity.getString(id);
    }

    @Test
    public void theGameShowsEachQuestionMovesOnWhenRightAndEndsWithTheResultWhenWrong() throws Exception {
        activity = game();
        int n = QuizModule.getQuizList().size();
        QuizBeanS quiz = current();
        assertEquals("1 / " + n, activity.text(R.id.tv_info_pages));
        assertEquals(string(R.string.quiz_writer) + " : " + quiz.getRes_quiz_writer_name(), activity.text(R.id.tv_quiz_writer_name));
        assertEquals(string(R.string.quiz_best_stage) + " : 0", activity.text(R.id.tv_best_stage));
        Set<String> shown = new HashSet<>(), asks = new HashSet<>();
        for (int i = 0; i < choices().getChildCount(); i++) shown.add(((TextView) choices().getChildAt(i).findViewById(R.id.tv_ask)).getText().toString());
        for (int i = 1; i <= 4; i++) asks.add(ask(quiz, i));
        assertEquals(asks, shown);

        choose(true);
        assertTrue(activity.shown(R.id.lottie_answer));
        assertEquals("2 / " + n, activity.text(R.id.tv_info_pages));
        assertFalse(quiz.getRes_quiz_question().equals(activity.text(R.id.tv_question)));

        fail_();
        try (Cursor run = new QuizDBHelper(activity).getReadableDatabase().rawQuery("SELECT q_stage, q_lap_time FROM QuizPlayTable", null)) {
            assertTrue(run.moveToFirst());
            assertEquals(1, run.getInt(0));
            assertEquals(1, run.getCount());
        }
        assertEquals("1 " + string(R.string.quiz_stage), activity.text(R.id.tv_quiz_result_stage));
        assertTrue(activity.text(R.id.tv_quiz_result_time).matches("\\d\\d:\\d\\d:\\d\\d:\\d\\d\\d"));
        assertFalse(activity.shown(R.id.rv_ask_list));
        // a new best stage: stored and announced
        assertEquals("1", QuizModule.mPreference.get("mb_best_stage"));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) popup.findViewById(R.id.context_tv1)).getText().toString().endsWith("0   >>>   1"));
        assertEquals(View.VISIBLE, popup.findViewById(R.id.lottie_best_stage).getVisibility());
    }

    @Test
    public void aRunWithEveryAnswerRightStoresThemAllAsTheBestStage() throws Exception {
        activity = game();
        int n = QuizModule.getQuizList().size();
        for (int i = 0; i < n; i++) choose(true);
        assertTrue(activity.shown(R.id.llt_quiz_result));
        assertEquals(n + " " + string(R.string.quiz_stage), activity.text(R.id.tv_quiz_result_stage));
        assertEquals(String.valueOf(n), QuizModule.mPreference.get("mb_best_stage"));
    }

    @Test
    public void anEmptyListSaysThereIsNoQuestion() {
        activity = home();
        QuizModule.setQuizData(new ArrayList<>());
        activity.findViewById(R.id.btn_quiz_start).performClick();
        pump(100);
        assertEquals(string(R.string.quiz_no_question), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAnswerChanceMarksTheRightChoiceAndThePassSkipsEachForOneDia() throws Exception {
        activity = game();
        activity.findViewById(R.id.btn_answer_chance).performClick();
        pump(50);
        assertEquals("9", QuizModule.mPreference.get("dia_cnt"));
        assertFalse(activity.shown(R.id.btn_answer_chance));
        assertEquals(View.VISIBLE, row(true).findViewById(R.id.lottie_answer_hint).getVisibility());
        assertEquals(View.GONE, row(false).findViewById(R.id.lottie_answer_hint).getVisibility());

        activity.findViewById(R.id.btn_question_pass).performClick();
        pump(50);
        assertEquals("8", QuizModule.mPreference.get("dia_cnt"));
        assertFalse(activity.shown(R.id.btn_question_pass));
        assertEquals("2 / " + QuizModule.getQuizList().size(), activity.text(R.id.tv_info_pages));
    }

    @Test
    public void theAnswerChanceNeedsFiveDiaAndThePassThree() {
        QuizModule.setInitDia(4);
        activity = game();
        assertFalse(activity.shown(R.id.btn_answer_chance));
        assertTrue(activity.shown(R.id.btn_question_pass));
    }

    @Test
    public void retryWithDiaLeftUsesOneAndRestarts() throws Exception {
        activity = game();
        fail_();
        activity.findViewById(R.id.btn_retry).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) popup.findViewById(R.id.context_tv1)).getText().toString().endsWith(" 10 Dia"));
        popup.findViewById(R.id.ok_bt1).performClick();
        pump(50);
        assertEquals("9", QuizModule.mPreference.get("dia_cnt"));
        assertFalse(activity.shown(R.id.llt_quiz_result));
        assertEquals("1 / " + QuizModule.getQuizList().size(), activity.text(R.id.tv_info_pages));
        choose(true);
        assertEquals("2 / " + QuizModule.getQuizList().size(), activity.text(R.id.tv_info_pages));
    }

    @Test
    public void retryWithoutDiaOffersTheRewardedVideoWhichDoesNotLoad() throws Exception {
        QuizModule.setInitDia(0);
        activity = game();
        fail_();
        activity.findViewById(R.id.btn_retry).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.quiz_no_dia_to_video), ((TextView) popup.findViewById(R.id.context_tv1)).getText().toString());
        popup.findViewById(R.id.ok_bt1).performClick();
        pump(50);
        assertEquals("Wait a second\nRewarded Video Ad Failed To Load", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.shown(R.id.llt_quiz_result));
        assertEquals("0", QuizModule.mPreference.get("dia_cnt"));
    }

    /** Back at the quiz home, which loads its list again, and into a new game from there. */
    private void backHomeAndPlayAgain() {
        pump(50);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) instanceof QuizMainFragment);
        until(() -> activity.shown(R.id.btn_quiz_start));
        activity.findViewById(R.id.btn_quiz_start).performClick();
        pump(100);
    }

    @Test
    public void theQuitPopupTheBackKeyAndTheHomeArrowLeadBackToTheQuizHome() {
        activity = game();
        activity.findViewById(R.id.btn_gomain).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.quiz_stop_desc), ((TextView) popup.findViewById(R.id.dialog_common_description)).getText().toString());
        popup.findViewById(R.id.dialog_common_ok).performClick();
        backHomeAndPlayAgain();

        activity.getOnBackPressedDispatcher().onBackPressed();
        backHomeAndPlayAgain();

        activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        pump(50);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) instanceof QuizMainFragment);
    }
}
