/*
 * Setters store the font list and click listener in fields, and setupDialog reads both once when
 * it builds the adapter. After the content view is attached, the code finds the sheet's
 * CoordinatorLayout behavior and, if it is a BottomSheetBehavior, registers a callback that
 * dismisses this fragment once the sheet reaches the hidden state. The fragment's own delete and
 * download handlers stay empty.
 */
package kr.co.galnetra.module.cardmaker.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import kr.co.galnetra.module.cardmaker.R;
import kr.co.galnetra.module.cardmaker.adapter.DialogFontListAdapter;
import kr.co.galnetra.module.cardmaker.model.FontBeanS;

/**
 * Bottom sheet listing server fonts in a single-column grid. The adapter reports clicks to
 * mFontClickListener, set by the creator through setFontClickListener, not to this class's
 * handlers.
 */
public class FontBottomSheetDialogFragment extends BottomSheetDialogFragment implements DialogFontListAdapter.FontClickListener{

    /**
     * Handed to the adapter as is; a null value here gives the adapter a null listener.
     */
    private DialogFontListAdapter.FontClickListener mFontClickListener;

    /**
     * The setter keeps the caller's list reference and the adapter receives that same reference.
     */
    ArrayList<FontBeanS> mServerFontList;

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {

            // Dismissing at STATE_HIDDEN removes the dialog fragment once the sheet has been
            // swiped away.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setServerFontList(ArrayList<FontBeanS> serverFontList) {
        mServerFontList = serverFontList;
    }

    /**
     * Like setServerFontList, must be called before the dialog is set up.
     */
    public void setFontClickListener(DialogFontListAdapter.FontClickListener fontClickListener) {
        mFontClickListener = fontClickListener;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated with no parent; the layout gets its container only when setContentView attaches
        // it below.
        View contentView = View.inflate(getContext(), R.layout.dialog_font_list, null);

        RecyclerView rvFontList = contentView.findViewById(R.id.rv_font_list);
        rvFontList.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        DialogFontListAdapter dialogFontListAdapter = new DialogFontListAdapter(getActivity(), mServerFontList);
        dialogFontListAdapter.setOnItemClickListener(mFontClickListener);
        rvFontList.setAdapter(dialogFontListAdapter);

        dialog.setContentView(contentView);

        // This must follow setContentView, because contentView has no parent before that; the cast
        // assumes the parent is laid out in a CoordinatorLayout.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        // Only a BottomSheetBehavior receives the callback; with any other behavior or none,
        // hiding the sheet does not call dismiss from here.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

    }

    /**
     * The adapter is given mFontClickListener rather than this instance, so these run only if the
     * creator passed this fragment as that listener.
     */
    @Override
    public void onItemDeleteClick(FontBeanS fontBeanS, View view, int position) {

    }

    @Override
    public void onItemDownloadClick(FontBeanS fontBeanS, View view, int position) {

    }
}
