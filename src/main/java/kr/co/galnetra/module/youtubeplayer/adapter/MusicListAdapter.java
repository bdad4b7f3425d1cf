/*
 * Shows a reorderable list of music entries in a RecyclerView. Each non-null MusicBeanS becomes a
 * row with title, duration, a rounded YouTube thumbnail, a play marker and an optional delete
 * icon, and each null entry becomes a spinner row. The adapter works directly on the list passed
 * to its constructor, so setItem, addItem, deleteItem and drag moves change the caller's list and
 * then notify the view. Row taps, delete taps and finished moves all go to one
 * YoutubeClickListener, which must be set before any of them happen because it is called without a
 * null check.
 */
package kr.co.galnetra.module.youtubeplayer.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import kr.co.galnetra.module.youtubeplayer.R;
import kr.co.galnetra.module.youtubeplayer.helper.SwipeAndDragHelper;
import kr.co.galnetra.module.youtubeplayer.model.MusicBeanS;

public class MusicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SwipeAndDragHelper.IActionMoveAndSwipe {

    private static String TAG = "MusicListAdapter";

    private boolean isLoading;

    private Context mContext;
    private YoutubeClickListener mYoutubeClickListener;

    /**
     * Row kinds returned by getItemViewType: a null list entry is drawn as a loading row and any
     * other entry as a music row.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    private ArrayList<MusicBeanS> mYoutubList;
    private ItemTouchHelper mTouchHelper;
    /**
     * When true, every music row bound from then on shows its delete icon; setShowDeleteBtn does
     * not notify, so rows already on screen keep their old state until they are rebound.
     */
    private boolean isShowDeleteBtn = false;

    public MusicListAdapter(Context mContext, ArrayList<MusicBeanS> mYoutubList) {
        this.mContext = mContext;
        this.mYoutubList = mYoutubList;
    }

    /**
     * Callbacks raised by rows. pos is the row's adapter position at the time of the tap.
     */
    public interface YoutubeClickListener {
        void onItemClick(MusicBeanS item, View view, int pos);
        void onItemDeleteClick(MusicBeanS item, View view, int pos);
        void onItemCheckMove(ArrayList<MusicBeanS> mYoutubList);
    }

    public void setOnItemClickListener(YoutubeClickListener listener) {
        this.mYoutubeClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for a viewType other than the two known ones, and getItemViewType never
        // returns any other value.
        RecyclerView.ViewHolder holder = null;
        try {
            if (viewType == VIEW_TYPE_ITEM) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.item_music_list, parent, false);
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
        // Turns off recycling for every bound holder, so RecyclerView does not hand it back to the
        // pool for reuse while this flag stays false.
        holder.setIsRecyclable(false);
        if (holder instanceof YoutubeHolder) {
            final MusicBeanS item = mYoutubList.get(position);
            YoutubeHolder youtubeHolder = (YoutubeHolder) holder;
            String res_music_title  = item.getRes_music_title();
            String res_music_video_id  = item.getRes_music_video_id();
            String res_music_duration  = item.getRes_music_duration();
            boolean isPlay = item.isPlay();

            String thumb = "";

            youtubeHolder.youtube_title.setText(res_music_title);
            youtubeHolder.youtube_duration.setText(res_music_duration);

            // The thumbnail address depends only on res_music_video_id, which is placed between
            // the fixed image path and default.jpg.
            thumb = "https://img.youtube.com/vi/"+res_music_video_id+"/default.jpg";
            try {
                // Both callbacks hide the spinner, so it goes away whether the image loads or
                // fails; returning false lets Glide still apply the image or its own failure
                // handling to the ImageView. The corner radius is 36 pixels.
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
                        }).transform(new RoundedCorners(36))
                        .into(youtubeHolder.youtube_thumb);
            } catch (IllegalArgumentException e) {
                // If Glide rejects the request with IllegalArgumentException, the spinner is
                // hidden here so it does not stay on screen.
                youtubeHolder.youtube_pb.setVisibility(View.GONE);
            }


            youtubeHolder.llt_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looks up the entry by the holder's position at tap time rather than the
                    // bound position, so after a drag the tap reports whichever entry now sits in
                    // that row.
                    mYoutubeClickListener.onItemClick(mYoutubList.get(youtubeHolder.getAdapterPosition()), view, youtubeHolder.getAdapterPosition());
                }
            });

            // The play icon follows the entry's play flag, which is set elsewhere and only read
            // here.
            if (isPlay) {
                youtubeHolder.youtube_play.setVisibility(View.VISIBLE);

            } else {
                youtubeHolder.youtube_play.setVisibility(View.GONE);

            }

            if (isShowDeleteBtn) {
                youtubeHolder.youtube_delete.setVisibility(View.VISIBLE);
            } else {
                youtubeHolder.youtube_delete.setVisibility(View.GONE);
            }
            youtubeHolder.youtube_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the same tap-time position lookup as the row tap; this handler only
                    // reports the tap and removes nothing itself.
                    mYoutubeClickListener.onItemDeleteClick(mYoutubList.get(youtubeHolder.getAdapterPosition()), view, youtubeHolder.getAdapterPosition());
                }
            });

        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with [A, null] position 0 is a music row and position 1 a loading row, so
        // appending null through addItem adds a spinner at the end.
        return mYoutubList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    public void setItem(int position, MusicBeanS item) {
        // Each of these edits the list first and then sends the matching single-item notification;
        // positions out of range throw IndexOutOfBoundsException from ArrayList before any notify.
        mYoutubList.set(position, item);
        notifyItemChanged(position);
    }

    public void addItem(MusicBeanS item, int position) {
        mYoutubList.add(position, item);
        notifyItemInserted(position);
    }

    public void deleteItem(int position) {
        mYoutubList.remove(position);
        notifyItemRemoved(position);
    }

    public void refreshBlockOverlay(final int pos) {
        // Only rebinds the row at pos, which redraws its play icon, delete icon and thumbnail from
        // the current entry.
        notifyItemChanged(pos);
    }

    public void setLoaded(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public void setShowDeleteBtn(boolean deleteBtn) {
        isShowDeleteBtn = deleteBtn;
    }

    public boolean getShowDeleteBtn() {
        return isShowDeleteBtn;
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


    @Override
    public void onViewMoved(int oldPosition, int newPosition) {
        // The moved entry is replaced by a new object carrying idx, title, video id, path, duration
        // and the play flag.
        MusicBeanS copyObj = mYoutubList.get(oldPosition);
        MusicBeanS copy = new MusicBeanS();
        copy.setRes_music_idx(copyObj.getRes_music_idx());
        copy.setRes_music_title(copyObj.getRes_music_title());
        copy.setRes_music_video_id(copyObj.getRes_music_video_id());
        copy.setRes_music_path(copyObj.getRes_music_path());
        copy.setRes_music_duration(copyObj.getRes_music_duration());
        copy.setPlay(copyObj.isPlay());

        // Indexes are applied in sequence: with [A, B, C] and a move from 0 to 2, removing A
        // leaves [B, C] and inserting the copy at 2 gives [B, C, A].
        mYoutubList.remove(oldPosition);
        mYoutubList.add(newPosition, copy);
        notifyItemMoved(oldPosition, newPosition);

        // The listener receives the whole reordered list on every call, not just the two
        // positions.
        mYoutubeClickListener.onItemCheckMove(mYoutubList);
    }

    @Override
    public void onViewSwiped(final int position) {

    }

    /**
     * Caches the row's child views once per inflated row so binding does not search the view tree
     * again.
     */
    public static class YoutubeHolder extends RecyclerView.ViewHolder {
        LinearLayout llt_root;
        ProgressBar youtube_pb;
        ImageView youtube_thumb;
        LottieAnimationView lottie_play;
        ImageView youtube_play;
        ImageView youtube_delete;
        TextView youtube_title;
        TextView youtube_duration;

        public YoutubeHolder(@NonNull View itemView) {
            super(itemView);
            llt_root = itemView.findViewById(R.id.llt_root);
            youtube_pb = itemView.findViewById(R.id.pb_youtube_cover);
            youtube_thumb = itemView.findViewById(R.id.iv_youtube_cover);
            youtube_title = itemView.findViewById(R.id.tv_youtube_title);
            youtube_duration = itemView.findViewById(R.id.tv_youtube_duration);
            youtube_play = itemView.findViewById(R.id.iv_play);
            youtube_delete = itemView.findViewById(R.id.iv_delete);
            lottie_play = itemView.findViewById(R.id.lottie_play);
        }
    }

    /**
     * Holder for the spinner row shown for null entries.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }

    public void setTouchHelper(ItemTouchHelper touchHelper) {
        this.mTouchHelper = touchHelper;
    }

}
