/*
 * Feeds a RecyclerView of fonts from a list the caller shares with it. Null entries become loading
 * rows with an indeterminate progress bar. Other entries show the font's name and file name plus
 * either a download or a delete button. Each entry's isDownload flag decides which button is
 * visible and which listener method its click calls, passing the entry, the view and the holder's
 * current position. setItem, addItem and deleteItem change the shared list in place before
 * notifying RecyclerView. Because setItem triggers a rebind of that row, replacing an entry whose
 * flag changed swaps the buttons.
 */
package kr.co.galnetra.module.cardmaker.adapter;

import android.app.Activity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.galnetra.module.cardmaker.R;
import kr.co.galnetra.module.cardmaker.model.FontBeanS;

public class DialogFontListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static String TAG = DialogFontListAdapter.class.getSimpleName();
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * The caller's list, held by reference; null entries mark loading rows.
     */
    private ArrayList<FontBeanS> mFontList;
    private Activity mActivity;
    private boolean isLoading;
    private FontClickListener mFontClickListener;


    public DialogFontListAdapter(Activity mActivity, ArrayList<FontBeanS> fontList) {
        this.mActivity = mActivity;
        this.mFontList = fontList;
    }

    public void setOnItemClickListener(FontClickListener fontClickListener) {
        this.mFontClickListener = fontClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null if inflation throws or viewType matches neither constant, since the
        // InflateException is caught with no other action.
        RecyclerView.ViewHolder viewHolder = null;
        try {
            if (viewType == VIEW_TYPE_ITEM) {
                View v = LayoutInflater.from(mActivity).inflate(R.layout.item_font_list, parent, false);
                viewHolder = new FontHolder(v);
            } else if (viewType == VIEW_TYPE_LOADING) {
                View v = LayoutInflater.from(mActivity).inflate(R.layout.item_loading, parent, false);
                viewHolder = new LoadingViewHolder(v);
            }
        } catch (InflateException e) {

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Holders are never recycled, so each row keeps its own listeners and visibility settings.
        holder.setIsRecyclable(false);
        if (holder instanceof FontHolder) {
            FontBeanS fontBeanS = mFontList.get(position);
            FontHolder fontHolder = (FontHolder) holder;

            String res_fonts_path = fontBeanS.getRes_fonts_file_path();



            // Both text views are set from the entry on every bind.
            fontHolder.font_name.setText(fontBeanS.getRes_fonts_name());
            fontHolder.font_file_name.setText(fontBeanS.getRes_fonts_file_name());

            // Each branch sets the visibility of both layouts and wires only the visible one. For
            // example, a downloaded font shows delete, hides download, and its tap calls
            // onItemDeleteClick.
            if (fontBeanS.isDownload()) {
                fontHolder.llt_font_download.setVisibility(View.GONE);
                fontHolder.llt_font_delete.setVisibility(View.VISIBLE);
                fontHolder.llt_font_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The holder's current adapter position: rows above may have been
                        // removed since this bind.
                        mFontClickListener.onItemDeleteClick(fontBeanS, v, fontHolder.getBindingAdapterPosition());
                    }
                });

            } else {
                fontHolder.llt_font_download.setVisibility(View.VISIBLE);
                fontHolder.llt_font_delete.setVisibility(View.GONE);
                fontHolder.llt_font_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getBindingAdapterPosition returns NO_POSITION (-1) if the row has left
                        // the adapter by the time the click is handled.
                        mFontClickListener.onItemDownloadClick(fontBeanS, v, fontHolder.getBindingAdapterPosition());
                    }
                });
            }
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry selects the loading layout; any other entry is a font row.
        return mFontList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    public void setItem(int position, FontBeanS fontBeanS) {
        mFontList.set(position, fontBeanS);
        notifyItemChanged(position);
    }

    /**
     * Always appends to the end; position should be the old size for the notification to match the
     * change.
     */
    public void addItem(FontBeanS fontBeanS, int position) {
        mFontList.add(fontBeanS);
        notifyItemInserted(position);
    }

    /**
     * Removes by index, then notifyItemRemoved shifts the later rows up.
     */
    public void deleteItem(int position) {
        mFontList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Only asks RecyclerView to rebind the row at position; the list is unchanged.
     */
    public void refreshBlockOverlay(int position) {
        notifyItemChanged(position);
    }

    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public int getItemCount() {
        try {
            // A null list reports zero rows.
            return mFontList == null ? 0 : mFontList.size();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    /**
     * Holds the two text views and the download and delete layouts from item_font_list.
     */
    public static class FontHolder extends RecyclerView.ViewHolder {
        TextView font_name;
        TextView font_file_name;
        LinearLayout llt_font_download;
        LinearLayout llt_font_delete;

        public FontHolder(View itemView) {
            super(itemView);
            this.font_name = itemView.findViewById(R.id.tv_font_name);
            this.font_file_name = itemView.findViewById(R.id.tv_font_file_name);
            this.llt_font_download = itemView.findViewById(R.id.llt_font_download);
            this.llt_font_delete = itemView.findViewById(R.id.llt_font_delete);
        }
    }

    /**
     * Which method fires depends on the entry's isDownload flag at bind time. Each receives the
     * entry, the clicked layout and the row's position at click time.
     */
    public interface FontClickListener {
        void onItemDownloadClick(FontBeanS fontBeanS, View v, int position);

        void onItemDeleteClick(FontBeanS fontBeanS, View v, int position);
    }

    /**
     * Row shown for null entries; its progress bar is set indeterminate on bind.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }
}
