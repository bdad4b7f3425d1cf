/*
 * Plays the quiz game on the main screen's quiz tab through QuizTab: each test clicks choices,
 * buttons and popup OK buttons, pumps the main looper, and reads back views, QuizModule's
 * preferences, the play table and the latest toast or dialog. The helpers find the shown question
 * in QuizModule's list, then the row holding its right or a wrong choice, so a choice can be
 * picked whatever order the rows are shown in.
 */
package kr.co.galnetra.module.quiz.fragment;

import static kr.co.galnetra.module.quiz.fragment.QuizTab.game;
import static kr.co.galnetra.module.quiz.fragment.QuizTab.home;
import static kr.co.galnetra.module.quiz.fragment.QuizTab.pump;
import static kr.co.galnetra.module.quiz.fragment.QuizTab.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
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
@Config(qualifiers = "w360dp-h740dp")
public class QuizFragmentTest {
    private QuizTab tab;

    @Before
    public void setUp() {
        TestServer.start();
        // Starting from 0 makes stage 1 a new record, which is what the stored "1" and the "0
        // >>>   1" popup check.
        QuizModule.mPreference.put("mb_best_stage", 0);
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        QuizTab.resetAnimationClock();
    }

    /**
     * Compares the question text on screen with each question in QuizModule's list and fails the
     * test with AssertionError when none matches.
     */
    private QuizBeanS current() {
        for (QuizBeanS quiz : QuizModule.getQuizList()) {
            if (quiz.getRes_quiz_question().equals(tab.text(R.id.tv_question))) return quiz;
        }
        throw new AssertionError("no such question");
    }

    private static String ask(QuizBeanS quiz, int n) throws Exception {
        return (String) QuizBeanS.class.getMethod("getRes_quiz_ask" + n).invoke(quiz);
    }

    private RecyclerView choices() {
        return (RecyclerView) tab.find(R.id.rv_ask_list);
    }

    /** The row of the current question's right choice, or of a wrong one. */
    private View row(boolean right) throws Exception {
        // The answer field holds the choice number as text: "3" reads getRes_quiz_ask3, and that
        // choice's text marks the right row.
        String answer = ask(current(), Integer.parseInt(current().getRes_quiz_answer()));
        for (int i = 0; i < choices().getChildCount(); i++) {
            View row = choices().getChildAt(i);
            // With right true this returns the first row whose text equals the answer; with false,
            // the first row whose text differs, which is any wrong choice.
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
        // A wrong answer ends the run; until waits for the result layout to appear.
        until(() -> tab.shown(R.id.llt_quiz_result));
    }

    private String string(int id) {
        return tab.main.getString(id);
    }

    @Test
    public void theGameShowsEachQuestionMovesOnWhenRightAndEndsWithTheResultWhenWrong() throws Exception {
        tab = game();
        int n = QuizModule.getQuizList().size();
        QuizBeanS quiz = current();
        assertEquals("1 / " + n, tab.text(R.id.tv_info_pages));
        assertEquals(string(R.string.quiz_writer) + " : " + quiz.getRes_quiz_writer_name(), tab.text(R.id.tv_quiz_writer_name));
        assertEquals(string(R.string.quiz_best_stage) + " : 0", tab.text(R.id.tv_best_stage));
        Set<String> shown = new HashSet<>(), asks = new HashSet<>();
        // Compared as sets, the four shown choices match the question's four in any order.
        for (int i = 0; i < choices().getChildCount(); i++) shown.add(((TextView) choices().getChildAt(i).findViewById(R.id.tv_ask)).getText().toString());
        for (int i = 1; i <= 4; i++) asks.add(ask(quiz, i));
        assertEquals(asks, shown);

        choose(true);
        assertTrue(tab.shown(R.id.lottie_answer));
        assertEquals("2 / " + n, tab.text(R.id.tv_info_pages));
        assertFalse(quiz.getRes_quiz_question().equals(tab.text(R.id.tv_question)));

        fail_();
        // One right answer then a wrong one leaves exactly one row in QuizPlayTable, with stage 1.
        try (Cursor run = new QuizDBHelper(tab.main).getReadableDatabase().rawQuery("SELECT q_stage, q_lap_time FROM QuizPlayTable", null)) {
            assertTrue(run.moveToFirst());
            assertEquals(1, run.getInt(0));
            assertEquals(1, run.getCount());
        }
        assertEquals("1 " + string(R.string.quiz_stage), tab.text(R.id.tv_quiz_result_stage));
        // Three two-digit groups then three digits, for example 00:00:01:250.
        assertTrue(tab.text(R.id.tv_quiz_result_time).matches("\\d\\d:\\d\\d:\\d\\d:\\d\\d\\d"));
        assertFalse(tab.shown(R.id.rv_ask_list));
        // a new best stage: stored and announced
        assertEquals("1", QuizModule.mPreference.get("mb_best_stage"));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) popup.findViewById(R.id.context_tv1)).getText().toString().endsWith("0   >>>   1"));
        assertEquals(View.VISIBLE, popup.findViewById(R.id.lottie_best_stage).getVisibility());
    }

    @Test
    public void aRunWithEveryAnswerRightStoresThemAllAsTheBestStage() throws Exception {
        tab = game();
        int n = QuizModule.getQuizList().size();
        // n right answers end the run with no wrong choice at all, and stage n becomes the best.
        for (int i = 0; i < n; i++) choose(true);
        assertTrue(tab.shown(R.id.llt_quiz_result));
        assertEquals(n + " " + string(R.string.quiz_stage), tab.text(R.id.tv_quiz_result_stage));
        assertEquals(String.valueOf(n), QuizModule.mPreference.get("mb_best_stage"));
    }

    @Test
    public void aRecordSetBeforeAPassIsStoredWhenTheRunEnds() throws Exception {
        tab = game();
        choose(true);
        // The pass comes after the record of 1 is set; the wrong answer that ends the run must
        // still store it.
        tab.find(R.id.btn_question_pass).performClick();
        pump(50);
        fail_();
        assertEquals("1", QuizModule.mPreference.get("mb_best_stage"));
    }

    @Test
    public void aQuizIndexWithNoStoredRowReadsAsNull() {
        // Nothing is inserted first, so index 1 has no row and getQuizIdx gives null instead of
        // throwing.
        assertNull(new QuizDBHelper(RuntimeEnvironment.getApplication()).getQuizIdx(1));
    }

    @Test
    public void anEmptyListSaysThereIsNoQuestion() {
        tab = home();
        // The list is emptied after the home has shown its start button, so the start click finds
        // no questions.
        QuizModule.setQuizData(new ArrayList<>());
        tab.find(R.id.btn_quiz_start).performClick();
        pump(100);
        assertEquals(string(R.string.quiz_no_question), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAnswerChanceMarksTheRightChoiceAndThePassSkipsEachForOneDia() throws Exception {
        tab = game();
        tab.find(R.id.btn_answer_chance).performClick();
        pump(50);
        // From the starting 10 Dia the answer chance leaves 9 and the pass then 8, and each button
        // hides after its one use.
        assertEquals("9", QuizModule.mPreference.get("dia_cnt"));
        assertFalse(tab.shown(R.id.btn_answer_chance));
        // Only the right row's hint animation is shown; a wrong row keeps it GONE.
        assertEquals(View.VISIBLE, row(true).findViewById(R.id.lottie_answer_hint).getVisibility());
        assertEquals(View.GONE, row(false).findViewById(R.id.lottie_answer_hint).getVisibility());

        tab.find(R.id.btn_question_pass).performClick();
        pump(50);
        assertEquals("8", QuizModule.mPreference.get("dia_cnt"));
        assertFalse(tab.shown(R.id.btn_question_pass));
        assertEquals("2 / " + QuizModule.getQuizList().size(), tab.text(R.id.tv_info_pages));
    }

    @Test
    public void theAnswerChanceNeedsFiveDiaAndThePassThree() {
        // With 4 Dia the answer chance, which needs five, is hidden, while the pass, which needs
        // three, stays.
        QuizModule.setInitDia(4);
        tab = game();
        assertFalse(tab.shown(R.id.btn_answer_chance));
        assertTrue(tab.shown(R.id.btn_question_pass));
    }

    @Test
    public void retryWithDiaLeftUsesOneAndRestarts() throws Exception {
        tab = game();
        fail_();
        tab.find(R.id.btn_retry).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // The retry popup states the 10 Dia still held; only its OK spends one.
        assertTrue(((TextView) popup.findViewById(R.id.context_tv1)).getText().toString().endsWith(" 10 Dia"));
        popup.findViewById(R.id.ok_bt1).performClick();
        pump(50);
        assertEquals("9", QuizModule.mPreference.get("dia_cnt"));
        assertFalse(tab.shown(R.id.llt_quiz_result));
        // The restarted run begins again at page 1 and still moves on after a right answer.
        assertEquals("1 / " + QuizModule.getQuizList().size(), tab.text(R.id.tv_info_pages));
        choose(true);
        assertEquals("2 / " + QuizModule.getQuizList().size(), tab.text(R.id.tv_info_pages));
    }

    @Test
    public void retryWithoutDiaOffersTheRewardedVideoWhichDoesNotLoad() throws Exception {
        // With 0 Dia the retry popup offers a rewarded video; as it fails to load, the result
        // screen stays and no Dia is added.
        QuizModule.setInitDia(0);
        tab = game();
        fail_();
        tab.find(R.id.btn_retry).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.quiz_no_dia_to_video), ((TextView) popup.findViewById(R.id.context_tv1)).getText().toString());
        popup.findViewById(R.id.ok_bt1).performClick();
        pump(50);
        assertEquals("Wait a second\nRewarded Video Ad Failed To Load", ShadowToast.getTextOfLatestToast());
        assertTrue(tab.shown(R.id.llt_quiz_result));
        assertEquals("0", QuizModule.mPreference.get("dia_cnt"));
    }

    /** Back at the quiz home, which loads its list again, and into a new game from there. */
    private void backHomeAndPlayAgain() {
        pump(50);
        assertTrue(tab.screen() instanceof QuizMainFragment);
        // until is needed because the start button appears only once the reloaded list has
        // arrived.
        until(() -> tab.shown(R.id.btn_quiz_start));
        tab.find(R.id.btn_quiz_start).performClick();
        pump(100);
    }

    @Test
    public void theQuitPopupTheBackKeyAndTheHomeArrowLeadBackToTheQuizHome() {
        tab = game();
        TextView times = (TextView) tab.find(R.id.tv_info_times);
        // The home button asks first; only the popup's OK leaves the game.
        tab.find(R.id.btn_gomain).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.quiz_stop_desc), ((TextView) popup.findViewById(R.id.dialog_common_description)).getText().toString());
        popup.findViewById(R.id.dialog_common_ok).performClick();
        pump(50);
        String left = times.getText().toString();
        pump(50);
        assertEquals(left, times.getText().toString()); // the stopwatch ended with the screen
        backHomeAndPlayAgain();

        tab.main.onBackPressed();
        backHomeAndPlayAgain();

        // The home arrow is handed straight to the current fragment's onOptionsItemSelected.
        tab.screen().onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        pump(50);
        assertTrue(tab.screen() instanceof QuizMainFragment);
        assertNull(ShadowToast.getLatestToast()); // no "press back again to leave"
    }
}
