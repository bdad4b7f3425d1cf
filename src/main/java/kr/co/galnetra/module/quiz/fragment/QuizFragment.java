/*
 * Runs one quiz session on screen: questions come from QuizModule.getQuizList(), are shuffled, and
 * are shown one at a time with their four choices shuffled into an AskAdapter list. A tap on a
 * choice goes through checkAnswer. A correct answer stores an AnswerBean and moves on through
 * nextQuestion; a wrong one ends the run in failQuiz, which saves the stage and time to the local
 * database, and the end of the failure animation then shows the result view. A Handler runnable
 * reposts itself to drive the elapsed-time label, while stored preferences hold the best stage,
 * the dia count and the sound mode. The dia count gates an answer-chance item and a pass item,
 * each usable once per run, and the paid retry that resets everything through goRetryUI.
 */
package kr.co.galnetra.module.quiz.fragment;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import kr.co.galnetra.module.common.activity.CustomActivity;
import kr.co.galnetra.module.common.util.GomsLog;
import kr.co.galnetra.module.quiz.QuizModule;
import kr.co.galnetra.module.quiz.R;
import kr.co.galnetra.module.quiz.adapter.AskAdapter;
import kr.co.galnetra.module.quiz.command.BaseBean;
import kr.co.galnetra.module.quiz.command.BottomPopupCommand;
import kr.co.galnetra.module.quiz.command.CommandCallBack;
import kr.co.galnetra.module.quiz.command.DiaUseCommand;
import kr.co.galnetra.module.quiz.command.StopQuizTimerCommand;
import kr.co.galnetra.module.quiz.db.QuizDBHelper;
import kr.co.galnetra.module.quiz.dialog.GomsBasicDialog;
import kr.co.galnetra.module.quiz.manager.QuizManager;
import kr.co.galnetra.module.quiz.model.AnswerBean;
import kr.co.galnetra.module.quiz.model.AskBean;
import kr.co.galnetra.module.quiz.model.QuizBeanS;
import kr.co.galnetra.module.quiz.model.QuizPlayBean;
import kr.co.galnetra.module.quiz.service.PlayAudio;
import kr.co.galnetra.module.quiz.util.DateUtil;
import kr.co.galnetra.module.quiz.util.StringUtil;
import kr.co.galnetra.module.quiz.util.ToastUtil;

/**
 * Acts as the click listener for the five bottom and result buttons wired in initUI; the sound
 * button has its own listener set in setSound.
 */
public class QuizFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "QuizFragment";

    /**
     * Builds a new instance whose arguments bundle holds the given index under the key "page".
     */
    public static QuizFragment getFragment(int index) {
        QuizFragment fragment = new QuizFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * QUIZ_START while the player can answer and QUIZ_END after a wrong answer. It is set to
     * QUIZ_END only in failQuiz and back to QUIZ_START in initUI and goRetryUI. Choice taps, the
     * chance and pass items, and the main button's confirmation popup all check it.
     */
    private QUIZ_STATUS mCurrQuizStatus = QUIZ_STATUS.QUIZ_START;

    private static final int SPAN_COUNT = 1;
    private OnBackPressedCallback onBackPressedCallback;

    // UI Component
    private CustomActivity mQuizMainActivity;
    private Toolbar mToolbar;
    private TextView mTvTimes, mTvBestStage, mTvPages, mTvQuestion, mTvQuizWriterNickname, mTvQuizResultStage, mTvQuizResultTime;
    private LottieAnimationView mLottieAnswer, mLottieAnswerFailure, mLottieRaggaman, mLottieLoading, mLottieDoneView;
    private LottieAnimationView mBtnSound;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private LinearLayout mLltQuizResult, mLltBottom;
    private Button mBtnGoMain, mBtnRetry, mBtnVideoHint, mBtnAnswerChance, mBtnQuestionPass;
    private ImageView mIvQuizHint;

    // Member
    private QuizBeanS mCurrQuizBean;
    private AskBean mCurrAskBean;
    private QuizDBHelper mQuizDBHelper;
    private Handler mTimeHandler;
    /**
     * Uptime in milliseconds when the current run's timer started; runnable subtracts it from the
     * current uptime to get the elapsed time.
     */
    private long mStartTime = 0L;
    /**
     * Added to the measured span in every tick; the shown code only ever stores 0 here, so the
     * label shows the span since mStartTime.
     */
    private long mTimeBuff = 0L;
    private long mUpdateTime = 0L;
    private long mMillisecondTime;
    /**
     * Scratch fields that runnable overwrites on every tick; mSeconds first holds the total
     * seconds and is then cut down to the seconds within the minute.
     */
    private int mSeconds = 0, mMinutes = 0, mHours = 0, mMilliseconds = 0;
    /**
     * One intent reused for every command sent to the PlayAudio service; each call overwrites its
     * "cmd" extra before starting the service.
     */
    private Intent mPlayAudioIntent;
    /**
     * Rewarded video that lets a player without dia still pay for a retry; loaded in initRewardAd
     * and reloaded after each close.
     */
    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Sound state; its value is also stored as the sound button's tag, which the button's click
     * handler reads to choose between playAudio and stopAudio.
     */
    enum PLAY_TYPE {
        STOP, PLAY, PAUSE
    }

    // Data Member
    private PLAY_TYPE isPlay = PLAY_TYPE.PLAY;
    /**
     * Questions for the whole session, in the shuffled order in which they are played;
     * mCurrQuestionNum indexes into it.
     */
    private ArrayList<QuizBeanS> mSubjectList = new ArrayList<>();
    /**
     * The four choices of the current question only, rebuilt by setQuestionData for each question.
     */
    private ArrayList<AskBean> mAskList = new ArrayList<>();
    /**
     * One entry per correct answer in the current run; its size is the stage shown on the result
     * screen and saved on failure.
     */
    private ArrayList<AnswerBean> mAnswerList = new ArrayList<>();

    private boolean isRandom = false;
    /**
     * Zero-based index of the current question in mSubjectList; mPrintQuestionNum is the one-based
     * number shown in the page label.
     */
    private int mCurrQuestionNum = 0;
    private int mPrintQuestionNum = 1;
    /**
     * Best stage loaded from the "mb_best_stage" preference; mBestStagePrev keeps the record from
     * before this run for the "old >>> new" message.
     */
    private int mBestStage = 1;
    private int mBestStagePrev = 1;
    /**
     * True once the current run has passed the stored best; showResult only saves and announces a
     * record when this is set.
     */
    private boolean isBestStage = false;
    /**
     * Inverted flags: true means the item cannot be used now, either because the dia count was too
     * low or because it was already used in this run.
     */
    private boolean isUseChanceAnswer = false;
    private boolean isUseQuestionPass = false;

    private enum QUIZ_STATUS {
        QUIZ_START, QUIZ_END
    }

    public QuizFragment() {
    }


    /**
     * The host activity is cast to CustomActivity here, so hosting this fragment in any other
     * activity type throws a ClassCastException.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mQuizMainActivity = (CustomActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        ConstraintLayout rootView =
                (ConstraintLayout) inflater.inflate(R.layout.fragment_quiz,
                        container, false);
        return rootView;
    }

    /**
     * initUI must run before initDataSet, because the data step writes to the page and best-stage
     * labels and fills the RecyclerView that initUI looks up.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        initUI(view);
        initDataSet();
    }

    /**
     * The back callback is registered with this fragment as lifecycle owner, so it only takes part
     * while the fragment's lifecycle is at least started. onDetach removes it.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        onBackPressedCallback =
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        // Back swaps this screen for QuizMainFragment in the nav host container
                        // and then stops the background audio; stopAudio still finds the activity
                        // because the transaction is only scheduled by commit().
                        requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new QuizMainFragment()).commit();
                        stopAudio();
                    }
                };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onBackPressedCallback.remove();
    }

    /**
     * Looks up every view, wires the buttons, and starts the timer before any question is loaded,
     * so the time shown covers the data setup as well. The dia check, Lottie setup, sound and ad
     * loading follow.
     */
    private void initUI(View v) {
        mBtnSound = v.findViewById(R.id.lottie_sound);


        mTvTimes = v.findViewById(R.id.tv_info_times);  // 푼 시간
        mTvBestStage = v.findViewById(R.id.tv_best_stage); // 최고 단계
        mTvPages = v.findViewById(R.id.tv_info_pages);  // 페이지
        mLottieAnswer = v.findViewById(R.id.lottie_answer);
        mLottieAnswerFailure = v.findViewById(R.id.lottie_answer_failure);
        mLottieRaggaman = v.findViewById(R.id.lottie_raggaman);

        mLottieLoading = v.findViewById(R.id.lottie_loading);
        mLottieDoneView = v.findViewById(R.id.lottie_done);

        mTvQuestion = v.findViewById(R.id.tv_question);

        mTvQuizWriterNickname = v.findViewById(R.id.tv_quiz_writer_name);

        mLltQuizResult = v.findViewById(R.id.llt_quiz_result);      //  퀴즈결과 아이템 그룹
        mTvQuizResultStage = v.findViewById(R.id.tv_quiz_result_stage);     //  퀴즈결과 푼 단계
        mTvQuizResultTime = v.findViewById(R.id.tv_quiz_result_time);       //  퀴즈결과 푼 시간

        mRecyclerView = v.findViewById(R.id.rv_ask_list);
        mLltBottom = v.findViewById(R.id.llt_bottom);   //  하단 버튼
        mBtnGoMain = v.findViewById(R.id.btn_gomain);       //  메인 이동
        mBtnRetry = v.findViewById(R.id.btn_retry);         //  다시시작
        mIvQuizHint = v.findViewById(R.id.iv_quiz_hint);
        mBtnVideoHint = v.findViewById(R.id.btn_video_hint);
        mBtnAnswerChance = v.findViewById(R.id.btn_answer_chance);
        mBtnQuestionPass = v.findViewById(R.id.btn_question_pass);

        mBtnGoMain.setOnClickListener(this);
        mBtnRetry.setOnClickListener(this);
        mBtnVideoHint.setOnClickListener(this);
        mBtnAnswerChance.setOnClickListener(this);
        mBtnQuestionPass.setOnClickListener(this);

        // Quiz 생성
        mCurrQuizStatus = QUIZ_STATUS.QUIZ_START;

        // 시간뷰 설정
        mTimeHandler = new Handler();
        // mStartTime is set before the first post so that the first tick measures from now and
        // shows 00:00:00:000 or close to it.
        mStartTime = SystemClock.uptimeMillis();
        mTimeHandler.postDelayed(runnable, 0);

        // Decides from the stored dia count which paid items are shown and usable for this run.
        checkDiaBottomUI();
        initLottie();
        setSound();
        initRewardAd();
    }

    /**
     * Loads the question list and prepares the first screen. The sort by res_quiz_idx and the
     * shuffle both act in place on the list object getQuizList returns, since no copy is made
     * here; the shuffle decides the play order for this run.
     */
    private void initDataSet() {
        // 문제 재 정렬.
        mSubjectList = QuizModule.getQuizList();
        Collections.sort(mSubjectList, new Comparator<QuizBeanS>() {
            public int compare(QuizBeanS mQuiz1, QuizBeanS mQuiz2) {
                return mQuiz1.getRes_quiz_idx().compareTo(mQuiz2.getRes_quiz_idx());
            }
        });
        Collections.shuffle(mSubjectList);
        Log.d(TAG, "mSubjectList.size() : " + mSubjectList.size());
        // Both the working best and the previous best start from the stored value, so a record is
        // only flagged once the stage climbs past it.
        mBestStage = mBestStagePrev = StringUtil.stringToInt(QuizModule.mPreference.get("mb_best_stage"));
        StringBuffer sb = new StringBuffer();
        // The page label starts as "1 / N", where N is the number of questions; for 20 questions
        // it reads "1 / 20".
        sb.append(mPrintQuestionNum).append(" / ").append(mSubjectList.size());
        mTvPages.setText(sb.toString());
        StringBuffer sb2 = new StringBuffer();
        // The best-stage label shows the stored preference string as it is, while mBestStage holds
        // the value after stringToInt.
        sb2.append(getActivity().getString(R.string.quiz_best_stage)).append(" : ").append(QuizModule.mPreference.get("mb_best_stage"));
        mTvBestStage.setText(sb2.toString());
        // mCurrQuestionNum is still 0 here, so initQuestion decrements it to -1, clamps it back to
        // 0 and shows the first shuffled question.
        initQuestion();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button goes through the activity's back handling, which reaches the
        // callback registered in onAttach and returns to QuizMainFragment.
        if (id == android.R.id.home) {
            getActivity().onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Stopping the timer here removes the pending runnable, which would otherwise keep reposting
     * itself and writing to the time label after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAudio();
        stopTimes();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }




    /**
     * The main button asks for confirmation while a run is in progress and leaves at once after it
     * has ended. The chance and pass items do nothing once the quiz has ended. The video hint
     * button has no action.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_gomain) {
            if(mCurrQuizStatus == QUIZ_STATUS.QUIZ_START){
                showPopup();
            } else {
                getActivity().onBackPressed();
            }
        } else if (id == R.id.btn_retry) {
            goRetry();
        } else if (id == R.id.btn_video_hint) {
            // 동작 없음
        } else if (id == R.id.btn_answer_chance) {
            GomsLog.d(TAG, "onClick() >>> goChanceAnswer");
            if (mCurrQuizStatus == QUIZ_STATUS.QUIZ_START) {
                goChanceAnswer();
            }
        } else if (id == R.id.btn_question_pass) {
            if (mCurrQuizStatus == QUIZ_STATUS.QUIZ_START) {
                goChancePass();
            }
        }
    }

    /**
     * Reads the stored dia count and sets the two item buttons. For example, a count of 4 shows
     * the pass button and hides the chance button, leaving isUseQuestionPass false and
     * isUseChanceAnswer true. A missing or unparsable value goes through stringToInt. Because
     * goRetryUI calls this again, each item becomes usable once per run.
     */
    private void checkDiaBottomUI() {
        GomsLog.d(TAG, "checkDiaBottomUI()");
        // Dia 개수 확인
        int diaCnt = StringUtil.stringToInt(QuizModule.mPreference.get("dia_cnt"));

        // 정답찬스권은 5개 이상일 때 가능
        if (diaCnt >= 5) {
            mBtnAnswerChance.setVisibility(View.VISIBLE);
            isUseChanceAnswer = false;
        } else {
            mBtnAnswerChance.setVisibility(View.GONE);
            isUseChanceAnswer = true;
        }

        // 패스권은 3개 이상일 때 가능
        if (diaCnt >= 3) {
            mBtnQuestionPass.setVisibility(View.VISIBLE);
            isUseQuestionPass = false;
        } else {
            mBtnQuestionPass.setVisibility(View.GONE);
            isUseQuestionPass = true;
        }

        GomsLog.d(TAG, "checkDiaBottomUI() diaCnt : " + diaCnt);
    }

    /**
     * Both result animations start hidden and play once. The correct-answer animation only hides
     * itself at the end, while the next question is already on screen. The failure animation's end
     * is what opens the result view.
     */
    private void initLottie() {
        mLottieAnswer.setVisibility(View.GONE);
        mLottieAnswerFailure.setVisibility(View.GONE);

        // 초기화 LottieAnim
        mLottieAnswer.setAnimation("good.json");
        mLottieAnswer.loop(false);

        mLottieAnswer.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Log.d(TAG, "onAnimationStart() > 정답 애니메이션");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Log.d(TAG, "onAnimationEnd()");
                mLottieAnswer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Log.d(TAG, "onAnimationRepeat()");
            }
        });


        // 초기화 LottieAnim
        mLottieAnswerFailure.setAnimation("fail_bear.json");
        mLottieAnswerFailure.loop(false);

        mLottieAnswerFailure.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Log.d(TAG, "onAnimationStart() > 오답 애니메이션");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Log.d(TAG, "onAnimationEnd()");
                mLottieAnswerFailure.setVisibility(View.GONE);
                // The result view appears only after the failure animation has finished, so the
                // player sees the animation over the question first.
                showResult();

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Log.d(TAG, "onAnimationRepeat()");
            }
        });
    }


    // 정답 업데이트
    private void checkAnswer() {
        Log.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>> checkAnswer() 정답확인하기 ");

        // The chosen choice's seq ("1" to "4") is compared case-insensitively with the question's
        // answer string. For example, an answer "3" matches the choice built as the third one,
        // wherever the shuffle placed it in the list. A null selection only shows a toast and
        // changes no state.
        if (mCurrAskBean != null) {

            // 정답
            if (mCurrQuizBean.getRes_quiz_answer().equalsIgnoreCase(mCurrAskBean.getAsk_seq())) {
                mLottieAnswer.setVisibility(View.VISIBLE);
                mLottieAnswer.playAnimation();
                // The AnswerBean is added before nextQuestion runs, because nextQuestion takes the
                // stage from the size of mAnswerList.
                AnswerBean mAnswer = new AnswerBean();
                mAnswer.setQuizBeanS(mCurrQuizBean);
                mAnswer.setAnswer(mCurrAskBean.getAsk_seq());
                mAnswerList.add(mAnswer);
                nextQuestion();
            }
            // 오답
            else {
                // Any wrong choice ends the run at once; there is no second try at the same
                // question.
                failQuiz();
            }
        } else {
            Log.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>> checkAnswer() 정답확인하기 > 빈값입니다.");
            Toast.makeText(getContext(), getString(R.string.quiz_choice_alert), Toast.LENGTH_SHORT).show();
        }

    }

    // 문제 셋팅
    private void setQuestionData(QuizBeanS mQuizBean) {
        // Rebuilds the choice list for one question and binds a new adapter and layout manager.
        // Each choice gets a fixed seq and a flag that is true only for the one whose number
        // equals the parsed answer. An answer string outside 1 to 4 leaves every flag false.
        if (mAskList != null) {
            mAskList.clear();
        }
        // The previous question's selection is cleared, so no stale choice can be checked against
        // the new question.
        mCurrAskBean = null;
        mCurrQuizBean = mQuizBean;
        Log.d(TAG, "과목 : " + mCurrQuizBean.getRes_quiz_cate_name());
        Log.d(TAG, "문제 : " + mCurrQuizBean.getRes_quiz_question());

        StringBuffer sbWriter = new StringBuffer();
        sbWriter.append(getString(R.string.quiz_writer)).append(" : ").append(mQuizBean.getRes_quiz_writer_name());
        mTvQuestion.setText(mQuizBean.getRes_quiz_question());
        mTvQuizWriterNickname.setText(sbWriter.toString());

        AskBean mQuizAsk1 = new AskBean();
        mQuizAsk1.setAsk_seq("1");
        mQuizAsk1.setAsk_title(mQuizBean.getRes_quiz_ask1());
        // The answer is parsed with stringToInt for the flags, while checkAnswer compares the raw
        // string with the seq, so the two checks agree only when the answer is stored as a plain
        // digit.
        int rightAnswerNum = StringUtil.stringToInt(mQuizBean.getRes_quiz_answer());
        mQuizAsk1.setAsk_answer(rightAnswerNum == 1);
        mAskList.add(mQuizAsk1);

        AskBean mQuizAsk2 = new AskBean();
        mQuizAsk2.setAsk_seq("2");
        mQuizAsk2.setAsk_title(mQuizBean.getRes_quiz_ask2());
        mQuizAsk2.setAsk_answer(StringUtil.stringToInt(mQuizBean.getRes_quiz_answer()) == 2);
        mAskList.add(mQuizAsk2);

        AskBean mQuizAsk3 = new AskBean();
        mQuizAsk3.setAsk_seq("3");
        mQuizAsk3.setAsk_title(mQuizBean.getRes_quiz_ask3());
        mQuizAsk3.setAsk_answer(StringUtil.stringToInt(mQuizBean.getRes_quiz_answer()) == 3);
        mAskList.add(mQuizAsk3);

        AskBean mQuizAsk4 = new AskBean();
        mQuizAsk4.setAsk_seq("4");
        mQuizAsk4.setAsk_title(mQuizBean.getRes_quiz_ask4());
        mQuizAsk4.setAsk_answer((StringUtil.stringToInt(mQuizBean.getRes_quiz_answer()) == 4) ? true : false);
        mAskList.add(mQuizAsk4);

        // Shuffling changes only the display order; each choice keeps its seq, which is what
        // checkAnswer compares.
        Collections.shuffle(mAskList);

        // Taps are ignored once the status is QUIZ_END, so after a wrong answer the choices stay
        // on screen but do nothing until a retry.
        mAdapter = new AskAdapter(getActivity(), mAskList, new AskAdapter.AskClickListener() {
            @Override
            public void onAskClick(int position, AskBean mAsk) {
                if (mCurrQuizStatus != QUIZ_STATUS.QUIZ_END) {
                    mCurrAskBean = mAsk;
                    checkAnswer();
                }
            }
        });

        mLayoutManager = new LinearLayoutManager(getActivity());

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Shows the question at the current index, or a toast and nothing else when the list is empty.
     * The non-random path decrements and clamps the index: 0 becomes -1 and then 0, while 3 would
     * become 2. Both shown callers set the index to 0 first, so they get the first question.
     */
    private void initQuestion() {
        Log.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>> initQuestion() isRandom : " +isRandom);
        if (mSubjectList.size() <= 0) {
            ToastUtil.makeText(getActivity(), getString(R.string.quiz_no_question));
            return;
        }
        if (isRandom) {
            // The random branch picks any index in [0, size) and does not update mCurrQuestionNum
            // or mPrintQuestionNum.
            int randomInt = (int) (Math.random() * mSubjectList.size());
            setQuestionData(mSubjectList.get(randomInt));
        } else {
            Log.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>> nextQuestion() mCurrQuestionNum : "+ mCurrQuestionNum);
            if (--mCurrQuestionNum <= 0) {
                mCurrQuestionNum = 0;
            }

            setQuestionData(mSubjectList.get(mCurrQuestionNum));
            mPrintQuestionNum = mCurrQuestionNum + 1;
        }
    }

    private void nextQuestion() {

        // The stage is the number of correct answers so far. For example, 5 correct against a
        // stored best of 4 sets best to 5 and marks a new record. A pass keeps the stage, so a
        // record set earlier in this run stays marked.
        int mCurrStage = mAnswerList.size();
        if (mCurrStage > mBestStage) {
            mBestStage = mCurrStage;
            isBestStage = true;
        } else if (mCurrStage < mBestStage) {
            isBestStage = false;
        }

        // The index moves forward by one. Past the last question it wraps to 0, and the run ends
        // with the timer stopped and the result view shown. For 10 questions, finishing index 9
        // gives 10, which is at least 10, so the result appears. This path leaves the status at
        // QUIZ_START and does not write to the database.
        if (++mCurrQuestionNum >= mSubjectList.size()) {
            mCurrQuestionNum = 0;

            stopTimes();
            showResult();
        } else {
            setQuestionData(mSubjectList.get(mCurrQuestionNum));
            mPrintQuestionNum = mCurrQuestionNum + 1;

            StringBuffer sb = new StringBuffer();
            sb.append(mPrintQuestionNum).append(" / ").append(mSubjectList.size());
            mTvPages.setText(sb.toString());

            StringBuffer sb2 = new StringBuffer();
            // The label uses mBestStage, so it already shows a new record while the run goes on.
            sb2.append(getActivity().getString(R.string.quiz_best_stage)).append(" : ").append(mBestStage);
            mTvBestStage.setText(sb2.toString());
        }
    }

    /**
     * Ends the run after a wrong answer: it starts the failure animation (whose end shows the
     * result), records the stage and time, and marks the quiz ended. The save and the timer stop
     * share one try block, so an exception from the save also skips the timer stop, and it is
     * caught without any log.
     */
    private void failQuiz() {
        mLottieAnswerFailure.setVisibility(View.VISIBLE);
        mLottieAnswerFailure.playAnimation();
        // 퀴즈 결과 실패.
        QuizPlayBean mPlay = new QuizPlayBean();
        // The stage saved is the number of correct answers; failing on the first question saves
        // "0".
        mPlay.setQuiz_stage(StringUtil.intToString(mAnswerList.size()));
        // The lap time is read from the label, so it is the last value drawn by the timer in the
        // HH:MM:SS:mmm format.
        mPlay.setQuiz_lap_time(mTvTimes.getText().toString());

        // 퀴즈풀기 종료
        mCurrQuizStatus = QUIZ_STATUS.QUIZ_END;

        try {
            // 로컬 DB 저장
            saveLocalSqlData(mPlay);

            // 타이머 종료
            QuizManager.getInstance().setCommand(new StopQuizTimerCommand(mTimeHandler, runnable))
                    .startCommand(getActivity(), null);
        } catch (Exception e) {
        }
    }

    /**
     * Creates a new QuizDBHelper for each save and inserts one play record.
     */
    private void saveLocalSqlData(QuizPlayBean mBean) {

        Log.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>> saveLocalSqlData() 내부DB 저장 처리");
        // 로컬 DB 저장

        mQuizDBHelper = new QuizDBHelper(getActivity());
        mQuizDBHelper.insertQuizPlay(mBean);
    }

    /**
     * Zeroes every timer field, including mStartTime, so the caller must set a fresh mStartTime
     * before posting runnable again, as goRetryUI does.
     */
    private void resetTimes() {
        mMillisecondTime = 0L;
        mStartTime = 0L;
        mTimeBuff = 0L;
        mUpdateTime = 0L;
        mSeconds = 0;
        mMinutes = 0;
        mHours = 0;
        mMilliseconds = 0;
    }

    // 경과 시간을 계속 갱신하여 표시
    public Runnable runnable = new Runnable() {

        // Each tick turns the elapsed milliseconds into hours, minutes, seconds and milliseconds.
        // For example, 3,723,456 ms gives 3723 seconds, then hours 1, minutes 62 % 60 = 2, seconds
        // 3 and milliseconds 456, shown as "01:02:03:456".
        public void run() {

            mMillisecondTime = SystemClock.uptimeMillis() - mStartTime;

            mUpdateTime = mTimeBuff + mMillisecondTime;

            mSeconds = (int) (mUpdateTime / 1000);

            // Hours and minutes are taken from the total seconds before mSeconds is reduced by %
            // 60, so this order must stay as it is.
            mHours = mSeconds / 3600;

            mMinutes = (mSeconds / 60) % 60;

            mSeconds = mSeconds % 60;

            mMilliseconds = (int) (mUpdateTime % 1000);
            mTvTimes.setText(String.format("%02d", mHours) + ":"
                    + String.format("%02d", mMinutes) + ":"
                    + String.format("%02d", mSeconds) + ":"
                    + String.format("%03d", mMilliseconds));

            // Reposting with no delay runs the tick again on each pass of the handler's looper
            // until stopTimes removes it.
            mTimeHandler.postDelayed(this, 0);

        }

    };

    /**
     * Removes any pending post of runnable from mTimeHandler, which ends the self-reposting loop
     * and freezes the label at its last value.
     */
    private void stopTimes() {
        Log.d(TAG, "stopTimes() >>>>>>>>>>> 타이머 중지");
        mTimeHandler.removeCallbacks(runnable);
    }

    /*
    Start 음성 재생
     */
    private void setSound() {

        mPlayAudioIntent = new Intent(getActivity(), PlayAudio.class);

        // The button's tag always holds the current PLAY_TYPE, because playAudio or stopAudio runs
        // at the end of setSound before any click can arrive. An == check is enough, since enum
        // constants are single instances.
        mBtnSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /** 현재 사운드 상태가 PLAY인지 확인 */
                Log.d(TAG, v.getTag().toString());
                if (v.getTag() == PLAY_TYPE.PLAY) {
                    stopAudio();
                } else {
                    playAudio();
                }
            }
        });

        /** 사운드 재생 환경 확인 */
        if (QuizModule.mPreference.get("sound_mode", true)) {
            // The stored "sound_mode" preference, true when missing, decides whether the music
            // starts with the screen.
            playAudio();
        } else {
            stopAudio();
        }

    }

    /**
     * Marks the state as PLAY, stores it as the button tag, starts the button animation and sends
     * "play" to the PlayAudio service.
     */
    public void playAudio() {
        // 재생
        Log.d(TAG, "playAudio()");
        Log.d(TAG, "playAudio : "+ isPlay);
        isPlay = PLAY_TYPE.PLAY;
        mBtnSound.setTag(isPlay);
        playLottieFile(isPlay);
        Log.d(TAG, "playAudio() : " + mBtnSound.getTag());

        mPlayAudioIntent.putExtra("cmd", "play");
        getActivity().startService(mPlayAudioIntent);
    }

    /**
     * Leaves isPlay unchanged and reuses it for the tag and animation, then sends "pause" to the
     * service.
     */
    public void pauseAudio() {
        Log.d(TAG, "pauseAudio()");
        mBtnSound.setTag(isPlay);
        playLottieFile(isPlay);
        Log.d(TAG, "pauseAudio() : " + mBtnSound.getTag());

        mPlayAudioIntent.putExtra("cmd", "pause");
        getActivity().startService(mPlayAudioIntent);
    }

    /**
     * Marks the state as STOP, resets the button animation and sends "stop". The back callback,
     * the leave popup and onDestroy all call this as well.
     */
    public void stopAudio() {
        Log.d(TAG, "stopAudio()");
        isPlay = PLAY_TYPE.STOP;
        mBtnSound.setTag(isPlay);
        playLottieFile(isPlay);
        Log.d(TAG, "stopAudio() : " + mBtnSound.getTag());

        mPlayAudioIntent.putExtra("cmd", "stop");
        getActivity().startService(mPlayAudioIntent);
    }

    /**
     * Only PLAY runs the button animation; any other state rewinds it to the first frame and
     * pauses it, so the stopped icon always looks the same.
     */
    private void playLottieFile(PLAY_TYPE type) {
        if (type == PLAY_TYPE.PLAY) {
            mBtnSound.playAnimation();
        } else {
            // 멈춤
            mBtnSound.setProgress(0.0f);
            mBtnSound.pauseAnimation();
        }


    }

    /*
        End 음성 재생
         */
    private void showResult() {
        // Switches from the play layout to the result layout: it hides the timer, page, question,
        // choices and bottom buttons and shows the result group and character animation. The time
        // is copied from the hidden timer label, which still holds its last text.
        Log.d(TAG, "showResult() >>>>>>>>>>> 결과화면 노출");
        mTvTimes.setVisibility(View.GONE);
        mTvBestStage.setVisibility(View.GONE);
        mTvPages.setVisibility(View.GONE);

        mTvQuestion.setVisibility(View.GONE);
        mTvQuizWriterNickname.setVisibility(View.GONE);

        mRecyclerView.setVisibility(View.GONE);

        mLltQuizResult.setVisibility(View.VISIBLE);
        mLottieRaggaman.setVisibility(View.VISIBLE);

        mLltBottom.setVisibility(View.GONE);

        StringBuffer sbResult = new StringBuffer();
        // The result line is the number of correct answers followed by the stage word; three
        // correct answers give "3 " plus the stage string.
        sbResult.append(mAnswerList.size()).append(" ").append(getString(R.string.quiz_stage));
        mTvQuizResultStage.setText(sbResult.toString());

        mTvQuizResultTime.setText(mTvTimes.getText());

        // The best stage is only saved and announced when this run set a new record.
        if(isBestStage) {
            // 최고 단계 저장
            QuizModule.mPreference.put("mb_best_stage", mBestStage);
            // Alert 노출
            String title = getString(R.string.alert);
            StringBuffer msg = new StringBuffer();
            // The message shows the old and new records, for example "4   >>>   5" when a run of 5
            // beats a stored 4.
            msg.append(getString(R.string.quiz_best_stage_renewal)).append("\n\n ").append(mBestStagePrev).append("   >>>   ").append(mBestStage);
            BaseBean.STATUS status = BaseBean.STATUS.SUCCESS;

            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("message", msg.toString());
            bundle.putBoolean("isBestStage", isBestStage);
            bundle.putString("state", status.name());

            try {
                QuizManager.getInstance().setCommand(new BottomPopupCommand(null))
                        .startCommand(getActivity(), bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The previous best is moved up so that a later record in this same fragment, after a
            // retry, is announced against the value just saved.
            mBestStagePrev = mBestStage;
        }
    }

    /**
     * Offers a paid retry. The popup shows the current dia count. With 0 or fewer dia it shows the
     * video offer instead, with FAIL as the state. A SUCCESS result charges a dia and restarts;
     * any other result tries the rewarded video.
     */
    private void goRetry() {

        // 다이아 개수 확인
        int diaCnt = StringUtil.stringToInt(QuizModule.mPreference.get("dia_cnt"));

        StringBuffer msg = new StringBuffer();
        msg.append(getString(R.string.dia_use_alert)).append("\n").append(getString(R.string.quiz_current_dia_desc)).append(" ").append(diaCnt).append(" Dia");
        BaseBean.STATUS status = BaseBean.STATUS.SUCCESS;

        // Check
        if (diaCnt <= 0) {
            msg = new StringBuffer();
            msg.append(getString(R.string.quiz_no_dia_to_video));
            status = BaseBean.STATUS.FAIL;
        }

        Bundle bundle = new Bundle();
        bundle.putString("title", "알림");
        bundle.putString("message", msg.toString());
        bundle.putString("state", status.name());

        try {
            QuizManager.getInstance().setCommand(new BottomPopupCommand(new CommandCallBack() {
                        @Override
                        public void callback(BaseBean res) {
                            if (res.getStatus() == BaseBean.STATUS.SUCCESS) {
                                // Only a SUCCESS result from the popup records today's date as a
                                // play date, then uses one dia and restarts.
                                checkTodayPlay();
                                sendDiaUse();
                            } else {
                                showRewardedVideo();
                            }
                        }
                    })
            ).startCommand(getActivity(), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a dia to get the answer-chance item. The early return keeps it to one use per run, or
     * blocks it when checkDiaBottomUI found too few dia. The command's result bundle reports
     * success under "DIA_USE_COMPLITE" and the new balance under "DIA_CNT".
     */
    private void goChanceAnswer() {
        GomsLog.d(TAG, "goChanceAnswer() >>>> 정답찬스권 사용");
        if (isUseChanceAnswer)
            return;

        CommandCallBack callBack = new CommandCallBack() {
            @Override
            public void callback(BaseBean res) {
                boolean isComplite = ((Bundle)res.getObject()).getBoolean("DIA_USE_COMPLITE");

                GomsLog.d(TAG, "goChanceAnswer() >>>> 정답찬스권 사용 >> isComplite : " + isComplite);

                if (isComplite) {
                    // Setting the flag before the UI update makes any further tap return early
                    // until checkDiaBottomUI resets it on retry.
                    isUseChanceAnswer = true;
                    String diaCnt = ((Bundle) res.getObject()).getString("DIA_CNT");
                    QuizModule.mPreference.put("dia_cnt", diaCnt);

                    ((AskAdapter)mAdapter).changeChanceAnswer();

                    // The adapter refresh and button hiding are posted with runOnUiThread, so they
                    // run on the main thread whichever thread delivers the callback.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                            mBtnAnswerChance.setVisibility(View.GONE);
                        }
                    });
                } else {
                    ToastUtil.CreateDefaultToast(getContext(), getString(R.string.quiz_chance_fail));
                }

            }
        };
        try {
            Bundle bundle = new Bundle();
            bundle.putString("logUseType", QuizManager.DiaLogUseTypeEnum.ITEM_CHANCE_ANSWER.name());

            QuizManager.getInstance().setCommand(new DiaUseCommand(callBack))
                    .startCommand(getActivity(), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a dia to skip the current question. The skip calls nextQuestion without adding an
     * AnswerBean, so on the last question it leads straight to the result view.
     */
    private void goChancePass() {
        GomsLog.d(TAG, "goChanceAnswer() >>>> 정답패스권 사용");
        if (isUseQuestionPass)
            return;

        CommandCallBack callBack = new CommandCallBack() {
            @Override
            public void callback(BaseBean res) {
                boolean isComplite = ((Bundle)res.getObject()).getBoolean("DIA_USE_COMPLITE");

                GomsLog.d(TAG, "goChanceAnswer() >>>> 정답찬스권 사용 >> isComplite : " + isComplite);

                if (isComplite) {
                    isUseQuestionPass = true;
                    String diaCnt = ((Bundle) res.getObject()).getString("DIA_CNT");
                    QuizModule.mPreference.put("dia_cnt", diaCnt);
                    // nextQuestion touches views, so it is posted to the main thread together with
                    // hiding the pass button.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            nextQuestion();
                            mBtnQuestionPass.setVisibility(View.GONE);
                        }
                    });

                } else {
                    ToastUtil.CreateDefaultToast(getContext(), getString(R.string.quiz_chance_fail));
                }
            }
        };

        try {
            Bundle bundle = new Bundle();
            bundle.putString("logUseType", QuizManager.DiaLogUseTypeEnum.ITEM_QUESTION_PASS.name());
            QuizManager.getInstance().setCommand(new DiaUseCommand(callBack))
                    .startCommand(getActivity(), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the current date from DateUtil under "quiz_today_date".
     */
    private void checkTodayPlay() {
        QuizModule.mPreference.put("quiz_today_date", DateUtil.getCurrentDate());
    }

    /**
     * Charges a dia for a retry, from the retry popup or after a rewarded video. It stores the
     * returned balance, then restarts the quiz.
     */
    private void sendDiaUse() {

        // RetryCallBack 생성
        CommandCallBack callBack = new CommandCallBack() {
            @Override
            public void callback(BaseBean res) {
                // The new balance from the command result is stored as the dia count, which
                // checkDiaBottomUI reads again during goRetryUI.
                String diaCnt = ((Bundle) res.getObject()).getString("DIA_CNT");
                QuizModule.mPreference.put("dia_cnt", diaCnt);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                // 완료되고 Quiz 초기화
                goRetryUI();
            }
        };

        // The retry charge is tagged QUIZ_RETRY so the dia use is logged apart from the two item
        // uses.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("logUseType", QuizManager.DiaLogUseTypeEnum.QUIZ_RETRY.name());
            QuizManager.getInstance().setCommand(new DiaUseCommand(callBack))
                    .startCommand(getActivity(), bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a new run in the same fragment: it clears answers, restarts the timer from zero,
     * reshuffles, and returns to the first question with no record flagged. mBestStage is kept, so
     * a new record needs a stage above the best reached so far.
     */
    private void goRetryUI() {
        GomsLog.d(TAG, "goRetryUI()");

        // Quiz 생성
        mCurrQuizStatus = QUIZ_STATUS.QUIZ_START;
        mAnswerList.clear();

        // 타이머 초기화

        resetTimes();
        mStartTime = SystemClock.uptimeMillis();
        // mTimeHandler was created on the main thread in initUI, so this post runs the timer there
        // even though this method can be reached from a command callback.
        mTimeHandler.postDelayed(runnable, 0);

        // Question 초기화
        Collections.shuffle(mSubjectList);
        // The index and page number are reset before initQuestion runs inside the posted block,
        // which then clamps index 0 and shows the first reshuffled question.
        mCurrQuestionNum = 0;
        mPrintQuestionNum = 1;
        isBestStage = false;
        Log.d(TAG, "mSubjectList.size() : " + mSubjectList.size());
        StringBuffer sb = new StringBuffer();
        sb.append(mPrintQuestionNum).append(" / ").append(mSubjectList.size());

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTvTimes.setVisibility(View.VISIBLE);
                mTvPages.setVisibility(View.VISIBLE);
                mTvBestStage.setVisibility(View.VISIBLE);

                mTvQuestion.setVisibility(View.VISIBLE);
                mTvQuizWriterNickname.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);

                mLltBottom.setVisibility(View.VISIBLE);

                mLltQuizResult.setVisibility(View.GONE);
                mLottieRaggaman.setVisibility(View.GONE);
                mLottieRaggaman.setAnimation("raggaman_positiva.json");
                mTvQuizResultStage.setText("");
                mTvQuizResultTime.setText("");
                mTvPages.setText(sb.toString());

                StringBuffer sb2 = new StringBuffer();
                sb2.append(getActivity().getString(R.string.quiz_best_stage)).append(" : ").append(mBestStage);
                mTvBestStage.setText(sb2.toString());

                initQuestion();

                // Rechecks the dia count, which the retry callback has just stored, and makes both
                // items usable again for the new run if the balance allows.
                checkDiaBottomUI();
            }
        });

    }

    /**
     * Shows the rewarded video if one is loaded. Otherwise it shows a toast and starts a new load,
     * so the player has to tap retry again once it is ready.
     */
    private void showRewardedVideo() {
        GomsLog.d(TAG, "showRewardedVideo()");
        GomsLog.d(TAG, "showRewardedVideo() : " + mRewardedVideoAd.isLoaded());
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        } else {
            ToastUtil.CreateDefaultToast(getContext(), "Wait a second\nRewarded Video Ad Failed To Load");
            loadRewardedVideoAd();
        }
    }

    private void loadRewardedVideoAd() {
        GomsLog.d(TAG, "loadRewardedVideoAd()");
        mRewardedVideoAd.loadAd(getString(R.string.ad_reward_dia),
                new AdRequest.Builder().build());
    }

    /**
     * Creates the rewarded video instance and starts loading at once, so an ad can be ready by the
     * time a run ends. A load is started again after each close, and a completed reward charges
     * the retry through sendDiaUse, which then restarts the quiz.
     */
    private void initRewardAd() { // 리워드 광고 생성
        GomsLog.d(TAG, "initRewardAd()");
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getContext());

        mRewardedVideoAd.loadAd(getString(R.string.ad_reward_dia),
                new AdRequest.Builder().build());

        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                loadRewardedVideoAd();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // 다이아 사용 후 Quiz 초기화
                sendDiaUse();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
    }

    /**
     * Asks for confirmation before leaving a run in progress. OK goes through the activity's back
     * handling to QuizMainFragment and stops the audio; cancel only dismisses the dialog.
     */
    private void showPopup() {

        GomsLog.d(TAG, "showPopup");
        GomsBasicDialog popup = new GomsBasicDialog(getContext());

        popup.setTitle(getContext().getString(R.string.quiz));
        popup.setDescription(getContext().getString(R.string.quiz_stop_desc));
        popup.setCancelMsg(getContext().getString(R.string.cancel));
        popup.setOKMsg(getContext().getString(R.string.quiz_cancel));
        popup.setOnClickOk(new GomsBasicDialog.IMDialogListener() {
            @Override
            public void onClickBtn() {
                getActivity().onBackPressed();
                stopAudio();
            }
        });

        popup.setOnClickCancel(new GomsBasicDialog.IMDialogListener() {
            @Override
            public void onClickBtn() {
                popup.dismiss();
            }
        });
        popup.show();
    }



}
