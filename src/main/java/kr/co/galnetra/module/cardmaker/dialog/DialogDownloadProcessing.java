/*
 * Shows download progress in a dialog with no title. The views are found once in the constructor
 * and then changed only through the five setters, each writing one view. The byte and percent
 * setters show the caller's strings as given, so the caller does any formatting.
 */
package kr.co.galnetra.module.cardmaker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import kr.co.galnetra.module.cardmaker.R;

/**
 * Progress of one file download: a title and sub-title, a bar from 0 to 100, and the byte count
 * and percent below it.
 */
public class DialogDownloadProcessing extends Dialog {

    private TextView mTitle;
    private TextView mSubTitle;
    private ProgressBar mProgressBar;
    private TextView mByteTxt;
    private TextView mPercentTxt;

    public DialogDownloadProcessing(Context context) {
        super(context);
        // Must come before setContentView, because Android rejects a window feature requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_download_processing);

        mTitle = findViewById(R.id.tv_dialog_download_processing_title);
        mSubTitle = findViewById(R.id.tv_dialog_download_processing_subtitle);
        mProgressBar = findViewById(R.id.pb_file_item);
        mByteTxt = findViewById(R.id.tv_dialog_processing_byte_txt);
        mPercentTxt = findViewById(R.id.tv_dialog_processing_percent_txt);
    }

    /**
     * Like the other setters, this changes a view, so it has to run on the main thread.
     */
    public void setHeaderTitle(String title) {
        mTitle.setText(title);
    }

    public void setHeaderSubTitle(String subTitle) {
        mSubTitle.setText(subTitle);
    }

    /**
     * ProgressBar clamps values past its maximum, so the caller need not check the range.
     */
    public void setProgressBarItem(int progress) {
        mProgressBar.setProgress(progress);
    }

    public void setBottomProcessByteTxt(String byteTxt) {
        mByteTxt.setText(byteTxt);
    }

    public void setBottomProcessPercentTxt(String percentTxt) {
        mPercentTxt.setText(percentTxt);
    }
}
