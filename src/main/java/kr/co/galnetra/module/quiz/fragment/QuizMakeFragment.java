/*
 * Collects a quiz question, four choices and a checked answer, checks each is filled, and posts
 * them to the server while a loading animation shows. The response goes through the shared JSON
 * parser. On success the form is cleared, and a message through a static Handler plays a one-shot
 * completion animation; a send or parse failure posts an error toast through the same Handler. The
 * Handler is created in onResume and only holds the fragment weakly, so results are dropped if the
 * fragment has gone or was never resumed. A back callback registered in onAttach replaces this
 * screen with a fresh QuizMainFragment instead of popping the back stack.
 */
package kr.co.galnetra.module.quiz.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import kr.co.galnetra.module.common.activity.CustomActivity;
import kr.co.galnetra.module.common.util.GomsLog;
import kr.co.galnetra.module.quiz.AppConstant;
import kr.co.galnetra.module.quiz.QuizModule;
import kr.co.galnetra.module.quiz.R;
import kr.co.galnetra.module.quiz.manager.HttpClientManager;
import kr.co.galnetra.module.quiz.parser.JsonParserManager;
import kr.co.galnetra.module.quiz.task.RequestItem;
import kr.co.galnetra.module.quiz.task.ServerTask;
import kr.co.galnetra.module.quiz.util.StringUtil;
import kr.co.galnetra.module.quiz.util.ToastUtil;

public class QuizMakeFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "QuizMakeFragment";
    /**
     * Argument key written by newInstance and read in onCreate.
     */
    private static final String ARG_PARAM_NUMBER = "param_number";
    private InputMethodManager mInputMethodManager;
    private TextView mTvToolBarTitle;
    private EditText mEtQuestion;
    private EditText mEtAsk1;
    private EditText mEtAsk2;
    private EditText mEtAsk3;
    private EditText mEtAsk4;
    private RadioGroup mRgAnswer;
    private Button mBtnSend;
    /**
     * Host activity, cast once in onCreate; used for the input-method service, the window's
     * soft-input mode and runOnUiThread.
     */
    private CustomActivity mQuizActivity;
    /**
     * Static, so it is shared by every instance; each onResume replaces it with a handler bound to
     * the fragment being resumed, and messages go to that latest one.
     */
    private static MainHandler mMainUIHandler;
    private LottieAnimationView mLottieLoading;
    private LottieAnimationView mLottieDoneView;
    /**
     * Created in onAttach and removed in onDetach.
     */
    private OnBackPressedCallback onBackPressedCallback;

    public QuizMakeFragment() {
        // Required empty public constructor
    }

    public static QuizMakeFragment newInstance(int number) {
        QuizMakeFragment fragment = new QuizMakeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM_NUMBER, number);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a CustomActivity, or this cast throws ClassCastException; later steps
        // such as onCreateView and showLottieDoneView depend on this field.
        mQuizActivity = (CustomActivity)getActivity();
        mInputMethodManager = (InputMethodManager) mQuizActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getArguments() != null) {
            getArguments().getInt(ARG_PARAM_NUMBER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens, and
        // STATE_HIDDEN keeps the keyboard closed on entry; the mode is set on the activity's
        // window, not just this view.
        mQuizActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        return inflater.inflate(R.layout.fragment_quiz_make, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mLottieLoading = view.findViewById(R.id.lottie_loading);
        mLottieDoneView = view.findViewById(R.id.lottie_done);

        mTvToolBarTitle = (TextView) view.findViewById(R.id.tv_toolbar_title);
        mTvToolBarTitle.setText(this.getString(R.string.quiz_make));

        mEtQuestion = view.findViewById(R.id.et_question);
        mEtAsk1 = view.findViewById(R.id.et_ask1);
        mEtAsk2 = view.findViewById(R.id.et_ask2);
        mEtAsk3 = view.findViewById(R.id.et_ask3);
        mEtAsk4 = view.findViewById(R.id.et_ask4);
        mRgAnswer = view.findViewById(R.id.rg_answer);

        // The send button is the only view using this fragment as its click listener.
        mBtnSend = view.findViewById(R.id.btn_quiz_make_send);
        mBtnSend.setOnClickListener(this);
    }

    @Override
    public void onAttach( @NonNull Context context) {
        super.onAttach(context);

        // Passing this fragment as lifecycle owner means the dispatcher only calls the callback
        // while the fragment is at least started; onDetach also removes it explicitly.
        onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                GomsLog.d(TAG, "여기가 먼저인가?? handleOnBackPressed() #2");

                // Replaces rather than pops, and adds nothing to the back stack; the new main
                // fragment sends a fresh quiz-list request when its view is created.
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.nav_host_fragment, new QuizMainFragment())
                        .commit();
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
     * Focuses the view first, then asks for the keyboard 30 ms later through a Handler on the
     * calling thread's looper, so this must be called from a thread that has one, such as the main
     * thread.
     */
    public void showSoftInput(final View view) {
        view.requestFocus();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mInputMethodManager.showSoftInput(view, 0);
            }
        }, 30);
    }

    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_quiz_make_send) {
            sendQuizMake();
        }
    }

    private void sendQuizMake() {
        // All five texts are read up front so the checks and the request body use the same
        // snapshot.
        String quizQuestion = mEtQuestion.getText().toString();
        String quizAsk1 = mEtAsk1.getText().toString();
        String quizAsk2 = mEtAsk2.getText().toString();
        String quizAsk3 = mEtAsk3.getText().toString();
        String quizAsk4 = mEtAsk4.getText().toString();

        // Checks run in a fixed order and stop at the first gap: with the question filled but
        // choice 2 blank, only the choice-2 toast shows and no request is sent.
        if( StringUtil.isBlank(quizQuestion)){
            ToastUtil.makeText(getActivity(), getString(R.string.alert_quiz_insert));
            return;
        }

        if( StringUtil.isBlank(quizAsk1)){
            ToastUtil.makeText(getActivity(), getString(R.string.alert_quiz_ask1_insert));
            return;
        }

        if( StringUtil.isBlank(quizAsk2)){
            ToastUtil.makeText(getActivity(), getString(R.string.alert_quiz_ask2_insert));
            return;
        }

        if( StringUtil.isBlank(quizAsk3)){
            ToastUtil.makeText(getActivity(), getString(R.string.alert_quiz_ask3_insert));
            return;
        }

        if( StringUtil.isBlank(quizAsk4)){
            ToastUtil.makeText(getActivity(), getString(R.string.alert_quiz_ask4_insert));
            return;
        }

        // getCheckedRadioButtonId returns -1 (View.NO_ID) when nothing is checked, which this test
        // rejects.
        if( mRgAnswer.getCheckedRadioButtonId() <= 0 ){
            ToastUtil.makeText(getActivity(), getString(R.string.alert_quiz_answer_insert));
            return;
        }

        GomsLog.d(TAG, "Answer : " + mRgAnswer.getCheckedRadioButtonId());

        // Shown before the request; both the success and failure callbacks hide it again.
        mLottieLoading.setVisibility(View.VISIBLE);

        String url = QuizModule.mGomsJNI.requestURL(AppConstant.URL_REQUEST_CODE_QUIZ_PRE_INSERT);
        RequestItem requestItem = new RequestItem();
        requestItem.targetUrl = url;
        requestItem.targetMethodType = "POST";
        requestItem.headerMap = new HashMap();
        requestItem.bodyMap = new HashMap();
        requestItem.fileMap = new ArrayMap();

        // mbIdx and quizCate are fixed values; the other body fields come from the form.
        requestItem.bodyMap.put("mbIdx", "1");
        requestItem.bodyMap.put("quizCate", "3");// 퀴즈 카테고리
        requestItem.bodyMap.put("quizQuestion", quizQuestion);
        requestItem.bodyMap.put("quizAsk1", quizAsk1);
        requestItem.bodyMap.put("quizAsk2", quizAsk2);
        requestItem.bodyMap.put("quizAsk3", quizAsk3);
        requestItem.bodyMap.put("quizAsk4", quizAsk4);
        // The value sent is the checked choice's number, 1 to 4, as the game compares it.
        requestItem.bodyMap.put("quizAnswer", StringUtil.intToString(mRgAnswer.indexOfChild(mRgAnswer.findViewById(mRgAnswer.getCheckedRadioButtonId())) + 1));

        HttpClientManager.I().sendServerData(requestItem, new ServerTask.OnAsyncResult() {
            @Override
            public void onResultSuccess(int resultCode, String resultMessage, String responseBody) {
                // Hides the loader on the UI thread before parsing, so it disappears whether the
                // parse then succeeds or fails.
                mQuizActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLottieLoading.setVisibility(View.GONE);
                    } // run
                }); // runOnUiThread;

                // The parsed object is not read; only whether parsing succeeds decides between the
                // done animation and the error toast.
                JsonParserManager.I().init();
                JsonParserManager.I().parserJsonData(responseBody,
                        JsonParserManager.JSON_PARSER_NAME.quiz_list.name(),
                        new JsonParserManager.OnParserResult() {
                            @Override
                            public void onParserResultSuccess(int resultCode, Object object) {
                                ToastUtil.makeText(getActivity(), getString(R.string.quiz_make_ok));
                                // The type string must match the literal that MainHandler compares
                                // with equalsIgnoreCase; any other value, including "error", ends
                                // in the error toast.
                                setMainUIHandler("complated");

                                // Clears the form for the next quiz; clearCheck puts the group
                                // back to no selection, so the answer check above fails until a
                                // new choice is made.
                                mEtQuestion.setText("");
                                mEtAsk1.setText("");
                                mEtAsk2.setText("");
                                mEtAsk3.setText("");
                                mEtAsk4.setText("");
                                mRgAnswer.clearCheck();
                            }

                            @Override
                            public void onParserResultFail(int resultCode, String message) {
                                GomsLog.d(TAG, "실패! ");
                                setMainUIHandler("error");
                            }
                        });
            }

            @Override
            public void onResultFail(int resultCode, String message) {
                GomsLog.d(TAG, "json : " + message);
                // The error is posted before the loader is hidden, so the toast and the hidden
                // loader may appear in either order.
                setMainUIHandler("error");
                mLottieLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The null check skips the animation when the view was never bound; the rest runs on the UI
     * thread because it changes views.
     */
    public void showLottieDoneView(){
        GomsLog.d(TAG, "showLottieDoneView()");
        if( mLottieDoneView != null ) {
            mQuizActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLottieDoneView.setVisibility(View.VISIBLE);
                    mLottieDoneView.bringToFront();
                    // Alpha is reset to 1 because a previous run fades the view to 0 and sets it
                    // GONE, so the second send shows the view again.
                    mLottieDoneView.setAlpha(1f);
                    mLottieDoneView.setRepeatCount(0);
                    mLottieDoneView.playAnimation();
                    mLottieDoneView.addAnimatorListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Fires once: the next success adds its own listener.
                            mLottieDoneView.removeAnimatorListener(this);
                            // After the Lottie clip ends the view waits 1000 ms, fades over 500
                            // ms, then is set GONE, so it stays about 1.5 s after the clip ends.
                            mLottieDoneView.animate()
                                    .alpha(0f)
                                    .setStartDelay(1000)
                                    .setDuration(500)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            mLottieDoneView.setVisibility(View.GONE);
                                        }
                                    });
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initHandler();
    }

    /**
     * Called from onResume on the main thread, so the no-argument Handler constructor binds it to
     * the main looper and handleMessage runs there.
     */
    private void initHandler(){
        mMainUIHandler = new MainHandler(this);
    }

    /**
     * A static nested class with a WeakReference does not keep the fragment reachable, so queued
     * messages do not hold a finished fragment in memory.
     */
    private static class MainHandler extends Handler {
        private final WeakReference<QuizMakeFragment> mQuizMakeFragment;
        private MainHandler(QuizMakeFragment quizMakeFragment) {
            mQuizMakeFragment = new WeakReference(quizMakeFragment);
        }

        @Override
        public void handleMessage(Message message) {
            QuizMakeFragment quizMakeFragment = mQuizMakeFragment.get();
            // If the fragment has been collected or has left its activity, the message is dropped
            // without a toast.
            if (quizMakeFragment != null && quizMakeFragment.isAdded()) {
                GomsLog.d(TAG, "mainUIHandler");
                // Reads the "type" key written by setMainUIHandler.
                String type = message.getData().getString("type");
                GomsLog.d(TAG, "type : " + type);
                if( "complated".equalsIgnoreCase(type) ){
                    GomsLog.d(TAG, "mainUIHandler type : > complated");
                    quizMakeFragment.showLottieDoneView();
                }else{
                    // Toasts use the fragment's own context and string, which is safe to read here
                    // because isAdded was checked above.
                    ToastUtil.CreateDefaultToast(quizMakeFragment.getContext(), quizMakeFragment.getString(R.string.alert_send_error));
                }
            }
        } // handleMessage
    }

    /**
     * Wraps the type in a Bundle and queues it on the handler's looper, so network callbacks on
     * any thread reach the UI through handleMessage. If no handler exists yet, because onResume
     * has not run, the message is silently skipped.
     */
    private void setMainUIHandler(String type){
        if( mMainUIHandler != null ){
            Message message = mMainUIHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            message.setData(bundle);
            mMainUIHandler.sendMessage(message);
        } // if
    }
}
