/*
 * Shows saved cards from the CardMakerDBHelper table in a two-column grid and lets the user delete
 * or share each one. The helper is created in onCreate; once the view exists, initUI sets up the
 * grid and initDataSet reads all rows and installs a fresh CardListAdapter. Tapping a card opens a
 * popup menu whose choice leads to a confirmation bottom dialog from DialogManager: confirming
 * delete removes the card from the adapter and its row from the database, confirming share sends
 * the photo path through a chooser. While resumed, a local broadcast receiver reloads the list
 * whenever "action_fragment_refresh" is sent.
 */
package kr.co.galnetra.module.cardmaker.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.galnetra.module.cardmaker.CardMakerMainActivity;
import kr.co.galnetra.module.cardmaker.CardMakerModule;
import kr.co.galnetra.module.cardmaker.R;
import kr.co.galnetra.module.cardmaker.adapter.CardListAdapter;
import kr.co.galnetra.module.cardmaker.db.CardMakerDBHelper;
import kr.co.galnetra.module.cardmaker.model.CardBean;
import kr.co.galnetra.module.common.base.BaseBean;
import kr.co.galnetra.module.common.base.WaterCallBack;
import kr.co.galnetra.module.common.command.BaseBottomDialogCommand;
import kr.co.galnetra.module.common.manager.DialogCommandFactory;
import kr.co.galnetra.module.common.manager.DialogManager;
import kr.co.galnetra.module.common.util.GomsLog;

public class CardMakerListFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = CardMakerListFragment.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;

    private ArrayList<CardBean> mCardList;

    private CardMakerDBHelper mCardMakerDBHelper;

    private FragmentRefreshReceiver mFragmentRefreshReceiver;

    /**
     * Attaches an empty argument Bundle; no arguments are read back.
     */
    public static CardMakerListFragment getFragment() {
        CardMakerListFragment fragment = new CardMakerListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view so initDataSet can query it as soon as onViewCreated runs.
        mCardMakerDBHelper = new CardMakerDBHelper(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConstraintLayout layout = (ConstraintLayout) inflater.inflate(R.layout.fragment_card_list, container, false);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needed for onOptionsItemSelected to receive the home button.
        setHasOptionsMenu(true);

        initUI(view);
        initDataSet();
    }

    private void initUI(View view) {
        ((TextView)view.findViewById(R.id.tv_card_make)).setText(""+CardMakerModule.getSingerName() + " 가수를 좋아하시나요?\n직접 나만의 카드를 만드는 것은 어떨까요?");
        view.findViewById(R.id.tv_card_make).setVisibility(View.GONE);
        view.findViewById(R.id.btn_cardmaker_start).setVisibility(View.GONE);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_card_list);
        // Two cards per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }

    /**
     * Re-reads every row and installs a new adapter on each call, so refresh replaces the previous
     * list and adapter instead of updating them.
     */
    private void initDataSet() {
        if (mCardMakerDBHelper != null) {
            mCardMakerDBHelper = new CardMakerDBHelper(getContext());
        }

        mCardList = mCardMakerDBHelper.getCardListData();

        setAdapter(mCardList);
    }

    private void setAdapter(ArrayList<CardBean> cardList) {
        CardListAdapter adapter;
        // mAdapter and the local variable point to the same new adapter; the local one has the
        // CardListAdapter type that setOnItemClickListener needs.
        mAdapter = adapter = new CardListAdapter(getActivity(), cardList);
        adapter.setOnItemClickListener(new CardListAdapter.CardClickListener() {
            @Override
            public void onItemClick(final CardBean cardBean, View v, final int position) {
                // The popup is anchored to the tapped view; cardBean and position are captured
                // here and used later inside the dialog callbacks.
                PopupMenu popup = new PopupMenu(getContext(), v);
                getActivity().getMenuInflater().inflate(R.menu.card_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Any item other than share, delete included, leads to the delete dialog.
                        if (item.getItemId() == R.id.action_delete) {
                            showDeleteDialog(cardBean, position);
                        } else if (item.getItemId() == R.id.action_share) {
                            showShareDialog(cardBean, position);
                        } else {
                            showDeleteDialog(cardBean, position);
                        }

                        // Returning false tells PopupMenu the click was not consumed by this
                        // listener.
                        return false;
                    }
                });

                popup.show();
            }
        });

        mRecyclerView.setAdapter(mAdapter);
    }

    private void startCardMaker() {
        Intent intent = new Intent(getActivity(), CardMakerMainActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button triggers the activity's back handling, and the item is still passed on
        // to the superclass.
        if (item.getItemId() == android.R.id.home){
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
        // Paired with onResume, which registers a new receiver each time; unregistering here stops
        // refreshes while paused and keeps receivers from stacking up.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mFragmentRefreshReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        mFragmentRefreshReceiver = new FragmentRefreshReceiver();
        // LocalBroadcastManager delivers only intents sent through it within this app process.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mFragmentRefreshReceiver, new IntentFilter("action_fragment_refresh"));
    }

    @Override
    public void onClick(View view) {

        // Opens the card maker screen when the start button is the clicked view.
        if (view.getId() == R.id.btn_cardmaker_start) {
            startCardMaker();
        }
    }

    public void refresh() {
        initDataSet();
    }

    private class FragmentRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any matching broadcast reloads the whole list from the database.
            refresh();
        }
    }

    protected void showDeleteDialog(final CardBean data, final int position) {

        // The bottom dialog reports the pressed button through a Bundle inside the BaseBean, keyed
        // "btn_type" and holding a BTN_TYPE name compared case-insensitively; LEFT, the no button,
        // does nothing.
        DialogManager.I()
                .setTitle("삭제하기")
                .setMessage("해당 사진을 삭제하시겠습니까?")
                .setShowTitle(true)
                .setShowMessage(true)
                .setNagativeBtnName(R.string.no)
                .setPositiveBtnName(R.string.yes)
                .setCancelable(true)
                .setCancelTouchOutSide(true)
                .setCommand(DialogCommandFactory.I().createDialogCommand(getActivity(), DialogCommandFactory.DIALOG_TYPE.bottom_basic.name(), new WaterCallBack() {
                            @Override
                            public void callback(BaseBean bean) {
                                Bundle resultData = (Bundle) bean.getObject();
                                String btn_type = resultData.getString("btn_type");

                                if (BaseBottomDialogCommand.BTN_TYPE.LEFT.name().equalsIgnoreCase(btn_type)) {

                                } else if (BaseBottomDialogCommand.BTN_TYPE.RIGHT.name().equalsIgnoreCase(btn_type)) {
                                    //RightButton 눌렀을 경우

                                    CardListAdapter listAdapter = (CardListAdapter) mRecyclerView.getAdapter();
                                    // The entry is dropped from the adapter at the position
                                    // captured when the menu opened, then the database row is
                                    // deleted by its card_idx, and the adapter is told to redraw
                                    // all items.
                                    listAdapter.deleteItem(position);

                                    mCardMakerDBHelper.deleteCardData(data.getCard_idx());

                                    CardListAdapter refreshAdapter = (CardListAdapter) mRecyclerView.getAdapter();
                                    refreshAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                )).showDialog(getActivity());
    }

    protected void showShareDialog(final CardBean data, final int position) {

        DialogManager.I()
                .setTitle("공유하기")
                .setMessage("해당 사진을 공유하시겠습니까?")
                .setShowTitle(true)
                .setShowMessage(true)
                .setNagativeBtnName(R.string.no)
                .setPositiveBtnName(R.string.yes)
                .setCancelable(true)
                .setCancelTouchOutSide(true)
                .setCommand(DialogCommandFactory.I().createDialogCommand(getActivity(), DialogCommandFactory.DIALOG_TYPE.bottom_basic.name(), new WaterCallBack() {
                            @Override
                            public void callback(BaseBean bean) {
                                Bundle resultData = (Bundle) bean.getObject();
                                // Same button protocol as the delete dialog: only RIGHT acts, LEFT
                                // does nothing.
                                String btn_type = resultData.getString("btn_type");

                                if (BaseBottomDialogCommand.BTN_TYPE.LEFT.name().equalsIgnoreCase(btn_type)) {

                                } else if (BaseBottomDialogCommand.BTN_TYPE.RIGHT.name().equalsIgnoreCase(btn_type)) {
                                    //공유 하기
                                    try {
                                        Intent shareIntent = new Intent();
                                        shareIntent.setAction(Intent.ACTION_SEND);
                                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        // The stored photo path is parsed directly as the shared
                                        // Uri, read permission is granted to the receiving app,
                                        // and the chooser title comes from R.string.share.
                                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(data.getCard_photo_path()));
                                        shareIntent.setType("image/jpeg");
                                        getContext().startActivity(Intent.createChooser(shareIntent, getContext().getResources().getText(R.string.share)));
                                    } catch (Exception e) {
                                        // Any failure building or starting the share is only
                                        // logged, so on screen nothing happens.
                                        GomsLog.d(TAG, e.toString());
                                    }

                                }
                            }
                        }
                )).showDialog(getActivity());
    }
}
