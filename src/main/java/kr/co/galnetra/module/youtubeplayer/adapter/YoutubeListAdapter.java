/*
 * Shows a list of YoutubeBeanS entries in a RecyclerView. Each non-null entry becomes a row with
 * title, published-at text and a rounded thumbnail loaded from the entry's own address, and each
 * null entry becomes a spinner row. The adapter edits the list passed to its constructor in place
 * and also keeps a copy of it taken at construction. getFilter matches titles against that copy
 * and writes the matches back into the shown list, so filtering replaces the caller's list
 * contents. Taps on a row, its thumbnail or its title go to one listener, which must be set
 * beforehand because it is called without a null check.
 */
package kr.co.galnetra.module.youtubeplayer.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import kr.co.galnetra.module.youtubeplayer.R;
import kr.co.galnetra.module.youtubeplayer.model.YoutubeBeanS;

public class YoutubeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private static String TAG = "YoutubeListAdapter";

    private boolean isLoading;

    private Context mContext;
    private YoutubeClickListener mYoutubeClickListener;

    /**
     * Row kinds returned by getItemViewType: null entries are loading rows and all others are
     * video rows.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    private ArrayList<YoutubeBeanS> mYoutubList;
    /**
     * Filtering reads only this copy, so entries added, replaced or removed later through addItem,
     * setItem or deleteItem do not change what a filter can return.
     */
    private ArrayList<YoutubeBeanS> mYoutubListFull;

    public YoutubeListAdapter(Context mContext, ArrayList<YoutubeBeanS> mYoutubList) {
        this.mContext = mContext;
        this.mYoutubList = mYoutubList;
        // unfiltered copy used as the source for filtering
        mYoutubListFull = new ArrayList<>(mYoutubList);
    }

    public interface YoutubeClickListener {
        void onItemClick(YoutubeBeanS item, View view, int pos);
    }

    public void setOnItemClickListener(YoutubeClickListener listener) {
        this.mYoutubeClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for a viewType other than the two that getItemViewType returns.
        RecyclerView.ViewHolder holder = null;
        try {
            if (viewType == VIEW_TYPE_ITEM) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.item_youtube_list, parent, false);
                holder = new YoutubeHolder(v);
            } else if (viewType == VIEW_TYPE_LOADING) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.item_loading, parent, false);
                holder = new LoadingViewHolder(v);
            }
        } catch (InflateException e) {
            throw e;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Turns off recycling for every bound holder, so RecyclerView does not return it to the
        // pool for reuse.
        holder.setIsRecyclable(false);
        if (holder instanceof YoutubeHolder) {
            final YoutubeBeanS item = mYoutubList.get(position);
            YoutubeHolder youtubeHolder = (YoutubeHolder) holder;
            String url = item.getUrl();
            String title = item.getTitle();
            String videoId = item.getVideoId();
            String publishedAt  = item.getPublishedAt();

            String thumb = "";

            youtubeHolder.youtube_title.setText(title);
            youtubeHolder.youtube_desc.setText(publishedAt);

            // Unlike the music list, the thumbnail address is taken from the entry as stored
            // rather than built from the video id.
            thumb = item.getThumb();
            try {
                // Both callbacks hide the spinner on success or failure; returning false leaves
                // Glide to apply the image or its own failure handling. The corner radius here is
                // 16 pixels.
                Glide.with(mContext)
                        .load(thumb)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                youtubeHolder.youtube_pb.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                youtubeHolder.youtube_pb.setVisibility(View.GONE);
                                return false;
                            }
                        }).transform(new RoundedCorners(16))
                        .into(youtubeHolder.youtube_thumb);
            } catch (IllegalArgumentException e) {
                // If Glide rejects the request with IllegalArgumentException, the spinner is
                // hidden so it does not stay visible.
                youtubeHolder.youtube_pb.setVisibility(View.GONE);
            }


            youtubeHolder.llt_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the item captured at bind time, while the position is read at tap
                    // time, so if the list changes without this row being rebound the two can
                    // refer to different entries.
                    mYoutubeClickListener.onItemClick(item, view, youtubeHolder.getAdapterPosition());
                }
            });

            // The thumbnail and title get their own listeners because a clickable child takes the
            // tap instead of passing it to llt_root. All three report the same item and the row's
            // position at the time of the tap.
            youtubeHolder.youtube_thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mYoutubeClickListener.onItemClick(item, view, youtubeHolder.getAdapterPosition());
                }
            });
            youtubeHolder.youtube_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mYoutubeClickListener.onItemClick(item, view, youtubeHolder.getAdapterPosition());
                }
            });
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with [A, null] position 1 is a loading row, so appending null through
        // addItem adds a spinner at the end.
        return mYoutubList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    public void setItem(int position, YoutubeBeanS item) {
        // Each edit changes only the shown list and sends the matching single-item notification;
        // out-of-range positions throw IndexOutOfBoundsException from ArrayList.
        mYoutubList.set(position, item);
        notifyItemChanged(position);
    }

    public void addItem(YoutubeBeanS item, int position) {
        mYoutubList.add(position, item);
        notifyItemInserted(position);
    }

    public void deleteItem(int position) {
        mYoutubList.remove(position);
        notifyItemRemoved(position);
    }

    public void refreshBlockOverlay(final int pos) {
        notifyItemChanged(pos);
    }

    public void setLoaded(boolean isLoading) {
        this.isLoading = isLoading;
    }

    /**
     * Returns the flag stored by setLoaded; nothing in this adapter reads it when drawing rows.
     */
    public boolean getLoaded() {
        return isLoading;
    }

    @Override
    public int getItemCount() {
        try {
            // Reports 0 rather than failing when the constructor was given a null list.
            return mYoutubList.size();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    public static class YoutubeHolder extends RecyclerView.ViewHolder {
        LinearLayout llt_root;
        ProgressBar youtube_pb;
        ImageView youtube_thumb;
        TextView youtube_title;
        TextView youtube_desc;

        public YoutubeHolder(@NonNull View itemView) {
            super(itemView);
            llt_root = itemView.findViewById(R.id.llt_root);
            youtube_pb = itemView.findViewById(R.id.pb_youtube_cover);
            youtube_thumb = itemView.findViewById(R.id.iv_youtube_cover);
            youtube_title = itemView.findViewById(R.id.tv_youtube_title);
            youtube_desc = itemView.findViewById(R.id.tv_youtube_desc);
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }


    @Override
    public Filter getFilter() {
        // Returns the same Filter instance on every call, so each new filter request runs on this
        // one object.
        return myFilter;
    }

    private Filter myFilter = new Filter() {
        // Filter runs this off the main thread, so it reads only the construction-time copy and
        // leaves the shown list untouched until publishResults.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<YoutubeBeanS> filteredList = new ArrayList<>();
            // A null or empty constraint restores every entry from the copy.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(mYoutubListFull);
            } else {
                // Matching is case-insensitive substring search on the title: a constraint of " Lo
                // " becomes "lo" and matches a title such as "Hello World".
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (YoutubeBeanS item : mYoutubListFull) {
                    if (item.getTitle().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread and refills the shown list in place, which is the list given
            // to the constructor, then redraws every row because no per-item changes are computed.
            mYoutubList.clear();
            mYoutubList.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };
}
