/*
 * Shows the card maker's landing screen and hands card creation off to CardMakerMainActivity.
 * onViewCreated sets up the views from the inflated layout, loads a banner ad and places a
 * CardMakerListFragment into the fcv_card_list container. The toolbar becomes the host's action
 * bar, and the title and intro text are built around CardMakerModule.getSingerName(). The start
 * button opens CardMakerMainActivity through the host activity. The toolbar's home item is routed
 * to the host's back handling.
 */
package kr.co.galnetra.module.cardmaker.fragment;

import android.content.Intent;
import android.os.Bundle;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import kr.co.galnetra.module.cardmaker.AppConstant;
import kr.co.galnetra.module.cardmaker.CardMakerMainActivity;
import kr.co.galnetra.module.cardmaker.CardMakerModule;
import kr.co.galnetra.module.cardmaker.R;
import kr.co.galnetra.module.common.activity.CustomActivity;

public class CardMakerMainFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "CardMakerMainFragment";

    private Toolbar mToolbar;

    private Button mBtnCardMakerStart;

    private CardMakerListFragment mCardMakerListFragment;

    /**
     * Returns a new instance with an empty argument bundle; nothing in this class reads arguments
     * back.
     */
    public static CardMakerMainFragment getFragment() {
        Bundle args = new Bundle();
        CardMakerMainFragment fragment = new CardMakerMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ConstraintLayout layout = (ConstraintLayout) inflater.inflate(R.layout.fragment_cardmaker_main, container, false);
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without this call the fragment is not offered menu events, so onOptionsItemSelected
        // would never see the toolbar's home item.
        setHasOptionsMenu(true);

        // All three setup steps run here because they look up views in the inflated layout passed
        // in as view.
        initUI(view);
        initDataSet();
        initAdmob(view);
    }

    private void initUI(View view) {
        mToolbar = view.findViewById(R.id.toolbar);
        ((CustomActivity)getActivity()).setSupportActionBar(mToolbar);

        // For a singer name of "X" the title reads "X " followed by the fixed label, with the
        // single space appended in between.
        StringBuffer sbTitle = new StringBuffer();
        sbTitle.append(CardMakerModule.getSingerName());
        sbTitle.append(" ");
        sbTitle.append("포토 카드만들기");

        TextView tvToolbarTitle = view.findViewById(R.id.tv_toolbar_title);
        tvToolbarTitle.setText(sbTitle.toString());

        TextView tvCardMakeNameMent = view.findViewById(R.id.tv_card_make);
        String cardMakeNameMent = CardMakerModule.getSingerName()+" 가수를 좋아하시나요?\n" +
                "직접 나만의 포토카드를 만드는 것은 어떨까요?";
        tvCardMakeNameMent.setText(cardMakeNameMent);

        mBtnCardMakerStart = view.findViewById(R.id.btn_cardmaker_start);
        mBtnCardMakerStart.setOnClickListener(this);

        // The list is added through the activity's fragment manager, so the fcv_card_list
        // container must be findable from the activity; commitAllowingStateLoss lets the commit
        // run even after state has been saved, at the price that the change may be missing after a
        // state restore.
        mCardMakerListFragment = CardMakerListFragment.getFragment();
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fcv_card_list, mCardMakerListFragment)
                .commitAllowingStateLoss();

    }

    private void initDataSet() {
    }

    private void initAdmob(View view) {

        /////Advertise
        AdView adView = view.findViewById(R.id.adview_banner);
        // A default request with no extra targeting loads into the adview_banner view.
        AdRequest adRequestSmall = new AdRequest.Builder().build();
        adView.loadAd(adRequestSmall);
    }

    private void startCardMaker() {
        Intent intent = new Intent(getActivity(), CardMakerMainActivity.class);
        // The request is started on the activity, so the result comes back to the activity's
        // onActivityResult under REQUEST_CODE_CARDMAKER_EDIT, not to this fragment.
        getActivity().startActivityForResult(intent, AppConstant.REQUEST_CODE_CARDMAKER_EDIT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // android.R.id.home is the toolbar's up button; after triggering back handling the method
        // still returns the superclass result rather than true.
        if (itemId == android.R.id.home) {
            getActivity().onBackPressed();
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
        // Only the start button is registered with this listener, so other ids fall through and do
        // nothing.
        if(v.getId() == R.id.btn_cardmaker_start) {
            startCardMaker();
        }
    }
}
