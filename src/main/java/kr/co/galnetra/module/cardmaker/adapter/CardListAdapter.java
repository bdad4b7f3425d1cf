/*
 * Feeds a RecyclerView with card images from a list the caller shares with it. A null entry stands
 * for a loading row drawn as an indeterminate progress bar; any other entry is drawn by loading
 * its photo path with Glide. getItemViewType picks the row type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it and wires the click callback. setItem, addItem
 * and deleteItem change the shared list in place, then notify the affected position.
 * setOnItemClickListener must be called before any card is tapped, since the click handler calls
 * the listener without a null check.
 */
package kr.co.galnetra.module.cardmaker.adapter;

import android.app.Activity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import kr.co.galnetra.module.cardmaker.R;
import kr.co.galnetra.module.cardmaker.model.CardBean;

public class CardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static String TAG = CardListAdapter.class.getSimpleName();

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    /**
     * The caller's list, held by reference; null entries mark loading rows.
     */
    private ArrayList<CardBean> mCardList;
    private Activity mActivity;

    private boolean isLoading;
    private boolean isLong = false;

    private CardClickListener mCardClickListener;

    public CardListAdapter(Activity mActivity, ArrayList<CardBean> cardList) {
        this.mActivity = mActivity;
        this.mCardList = cardList;
    }

    public void setOnItemClickListener(CardClickListener cardClickListener) {
        this.mCardClickListener = cardClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null if inflation throws or if viewType matches neither constant. The
        // InflateException is caught with no other action, so null is returned.
        RecyclerView.ViewHolder viewHolder = null;
        try {
            if (viewType == VIEW_TYPE_ITEM) {
                View v = LayoutInflater.from(mActivity).inflate(R.layout.item_img, parent, false);
                viewHolder = new CardHolder(v);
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
        // Every bound holder is marked non-recyclable, so RecyclerView does not reuse these views
        // for other positions.
        holder.setIsRecyclable(false);

        if (holder instanceof CardHolder) {

            CardBean cardBean = mCardList.get(position);

            CardHolder cardHolder = (CardHolder) holder;

            String card_photo_path = cardBean.getCard_photo_path();
            // Glide ties the request to the activity's lifecycle and loads the path into the card
            // image.
            Glide.with(mActivity).load(card_photo_path).into(cardHolder.iv_card);


            cardHolder.iv_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's current adapter position: rows above may have been removed
                    // since this bind.
                    mCardClickListener.onItemClick(cardBean, v, cardHolder.getBindingAdapterPosition());
                }
            });
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry selects the loading layout. For example, the list [card, card, null] gives
        // ITEM, ITEM, LOADING.
        return mCardList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    public void setItem(int position, CardBean card) {
        mCardList.set(position, card);
        notifyItemChanged(position);
    }

    /**
     * Always appends to the end; position only tells RecyclerView where the row appeared. The two
     * agree only when the caller passes the old size, e.g. 3 for a list that had 3 entries.
     */
    public void addItem(CardBean card, int position) {
        mCardList.add(card);
        notifyItemInserted(position);
    }

    /**
     * Uses the int overload of remove (by index); notifyItemRemoved then shifts the later rows up.
     */
    public void deleteItem(int position) {
        mCardList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Only asks RecyclerView to rebind the row at position; the list is not touched.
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
            return mCardList == null ? 0 : mCardList.size();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    /**
     * Holds the one ImageView found by R.id.iv_img in item_img.
     */
    public static class CardHolder extends RecyclerView.ViewHolder {
        ImageView iv_card;

        public CardHolder(View itemView) {
            super(itemView);

            this.iv_card = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }

    /**
     * Gets the tapped card, the clicked view and the row's position at click time.
     */
    public interface CardClickListener {
        void onItemClick(CardBean cardBean, View v, int position);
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
