/*
 * Shows the quiz landing screen: it makes the layout's toolbar the action bar, fills the title,
 * prompt and start-button texts from the singer name, requests the quiz list from the server, and
 * wires two buttons that open the quiz-play or quiz-make screen. A parsed list is stored in the
 * fragment and in QuizModule, and the start button is then made visible on the UI thread. A failed
 * request or parse is only logged. Both navigation paths replace the nav_host_fragment container
 * and add the change to the back stack, so Back returns here.
 */
package kr.co.galnetra.module.quiz.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

import kr.co.galnetra.module.common.activity.CustomActivity;
import kr.co.galnetra.module.common.util.GomsLog;
import kr.co.galnetra.module.quiz.AppConstant;
import kr.co.galnetra.module.quiz.QuizModule;
import kr.co.galnetra.module.quiz.R;
import kr.co.galnetra.module.quiz.manager.HttpClientManager;
import kr.co.galnetra.module.quiz.model.QuizBeanS;
import kr.co.galnetra.module.quiz.parser.JsonParserManager;
import kr.co.galnetra.module.quiz.task.RequestItem;
import kr.co.galnetra.module.quiz.task.ServerTask;

public class QuizMainFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "QuizMainFragment";
    private Button mBtnQuizStart;
    private Button mBtnQuizMake;
    /**
     * Starts empty and is replaced by the parser's list on success; it stays empty if the request
     * or the parse fails.
     */
    private ArrayList<QuizBeanS> mQuizData = new ArrayList<>();
    private Toolbar mToolbar;

    public QuizMainFragment(){
    }

    /**
     * Builds an instance with the given number stored in its arguments under the key "page".
     */
    public static QuizMainFragment getFragment(int page){
        QuizMainFragment fragment = new QuizMainFragment();
        Bundle args = new Bundle();
        args.putInt("page", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        ConstraintLayout layout = (ConstraintLayout) inflater.inflate(R.layout.fragment_quiz_main, container, false);
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed so the toolbar's home item is delivered to onOptionsItemSelected below.
        setHasOptionsMenu(true);
        initUI(view);
        // Runs after initUI so that mBtnQuizStart is already assigned when the network callback
        // calls showStartQuizBtn.
        initDataSet();
        initAdmob(view);
    }

    private void initUI(View view){
        // The host must be a CustomActivity, or the cast on the next line throws
        // ClassCastException; the toolbar becomes the action bar so its home button reaches this
        // fragment.
        mToolbar = view.findViewById(R.id.toolbar);
        ((CustomActivity)getActivity()).setSupportActionBar(mToolbar);

        // Title is the singer name, a space, then the fixed suffix; for a singer name "X" the
        // result is "X " followed by the suffix.
        StringBuffer title  = new StringBuffer()
                .append(QuizModule.getSingerName())
                .append(" ")
                .append("퀴즈");

        TextView tvTitle = view.findViewById(R.id.tv_toolbar_title);
        tvTitle.setText(title.toString());

        StringBuffer makeQuizTitle  = new StringBuffer()
                .append(QuizModule.getSingerName())
                .append(" ")
                .append("가수를 좋아하시나요?\n" +
                        "그럼, 직접 문제를 내고 맞추는 것은 어떨까요?");

        TextView tvMakeQuiz =  view.findViewById(R.id.tv_quiz_make);
        tvMakeQuiz.setText(makeQuizTitle.toString());

        mBtnQuizStart = view.findViewById(R.id.btn_quiz_start);
        mBtnQuizMake = view.findViewById(R.id.btn_quiz_make);

        mBtnQuizStart.setOnClickListener(this);
        mBtnQuizMake.setOnClickListener(this);

        StringBuffer startQuizTitle  = new StringBuffer()
                .append(QuizModule.getSingerName())
                .append(" ")
                .append("퀴즈 시작");

        mBtnQuizStart.setText(startQuizTitle.toString());
    }

    private void initDataSet(){
        // The URL is resolved at run time from a request code by the QuizModule native-interface
        // object; the body carries only a fixed cateIdx.
        String url = QuizModule.mGomsJNI.requestURL(AppConstant.URL_REQUEST_CODE_QUIZ_LIST);
        RequestItem requestItem = new RequestItem();
        requestItem.targetUrl = url;
        requestItem.targetMethodType = "POST";
        requestItem.headerMap = new HashMap();
        requestItem.bodyMap = new HashMap();
        requestItem.fileMap = new ArrayMap();

        requestItem.bodyMap.put("cateIdx", "4");

        // The result callbacks may arrive off the main thread, which is why the success path
        // checks the looper before touching views.
        HttpClientManager.I().sendServerData(requestItem, new ServerTask.OnAsyncResult() {
            @Override
            public void onResultSuccess(int resultCode, String resultMessage, String responseBody) {
                GomsLog.d(TAG, "json : " + responseBody);

                // The shared parser is reset with init() before each parse, as QuizMakeFragment
                // also does before its own parse.
                JsonParserManager.I().init();
                JsonParserManager.I().parserJsonData(responseBody,
                        JsonParserManager.JSON_PARSER_NAME.quiz_list.name(),
                        new JsonParserManager.OnParserResult() {
                            @Override
                            public void onParserResultSuccess(int resultCode, Object object) {
                                // Unchecked cast: the quiz_list parser is expected to hand back an
                                // ArrayList of QuizBeanS, and any other object type throws
                                // ClassCastException here.
                                mQuizData = (ArrayList<QuizBeanS> ) object;
                                GomsLog.d(TAG, "quiz resultCode : " + resultCode);
                                GomsLog.d(TAG, "quiz 갯수 : " + mQuizData.size());

                                // Publishes the list through QuizModule; the following log reads
                                // it back via getQuizList to confirm the stored size.
                                QuizModule.setQuizData(mQuizData);
                                GomsLog.d(TAG, "quiz 갯수 : " + QuizModule.getQuizList().size());

                                // View changes must run on the main thread, so the button is shown
                                // directly when already there and otherwise posted through the
                                // activity's runOnUiThread.
                                if ( Looper.myLooper() == Looper.getMainLooper() ){
                                    showStartQuizBtn();
                                }else{
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showStartQuizBtn();
                                        } // run
                                    }); // runOnUiThread
                                } // else
                            }

                            @Override
                            public void onParserResultFail(int resultCode, String message) {
                                // A parse failure is only logged; showStartQuizBtn is not called,
                                // and there is no retry.
                                GomsLog.d(TAG, "실패! ");
                            }
                        });
            }

            @Override
            public void onResultFail(int resultCode, String message) {
                // A transport failure is likewise only logged.
                GomsLog.d(TAG, "json : " + message);
            }
        });
    }

    private void initAdmob(View view){
        // The banner is made visible and a default ad request is sent each time the view is
        // created.
        AdView mAdView = view.findViewById(R.id.adview_banner);
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void showStartQuizBtn(){
        mBtnQuizStart.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps in a new QuizFragment with no arguments; addToBackStack(null) lets Back pop back to
     * this screen.
     */
    private void startQuiz(){
        FragmentManager fm = getActivity().getSupportFragmentManager();

        QuizFragment fragment = new QuizFragment();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        fragmentTransaction.replace(R.id.nav_host_fragment, fragment).addToBackStack(null).commit();
    }

    /**
     * Same transaction as startQuiz but for the quiz-make screen.
     */
    private void makeQuiz(){
        FragmentManager fm = getActivity().getSupportFragmentManager();

        QuizMakeFragment fragment = new QuizMakeFragment();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        fragmentTransaction.replace(R.id.nav_host_fragment, fragment).addToBackStack(null).commit();
    }

    /**
     * Home delegates to the activity's back handling, then still falls through to the superclass
     * and returns its result.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id because both buttons share this fragment as their listener.
        int id = v.getId();
        if (id == R.id.btn_quiz_start) {
            // 퀴즈 풀기..
            startQuiz();
        } else if (id == R.id.btn_quiz_make) {
            // 퀴즈 만들기
            makeQuiz();
        }
    }
}
