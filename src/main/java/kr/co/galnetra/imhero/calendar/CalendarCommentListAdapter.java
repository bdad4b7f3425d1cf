/*
 * RecyclerView adapter that shows calendar comment entries from a list owned by the caller. A null
 * entry becomes a loading spinner row; every other entry uses the item_calendar_comment layout. A
 * click on an item's place text reports that item through the shared CalendarClickListener's
 * onItemDeleteClick. addItem and deleteItem change the same list and notify the view.
 */
package kr.co.galnetra.imhero.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.galnetra.imhero.R;
import kr.co.galnetra.imhero.model.CalendarCommentBeanS;

public class CalendarCommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static String TAG = CalendarCommentListAdapter.class.getSimpleName();

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    /**
     * Static, so every adapter instance shares one listener and the latest setOnItemClickListener
     * call wins; it must be set before any place text is clicked.
     */
    private static CalendarClickListener mCalendarClickListener;
    private Context mContext;
    /**
     * The caller's list is held by reference, so later changes by the caller show at the next bind
     * but still need a notify call.
     */
    private ArrayList<CalendarCommentBeanS> mCalendarCommentList = null;

    private boolean isLoading;
    private int mMbIdx = 0;


    public interface CalendarClickListener {
        void onItemClick(int position, View v);

        void onItemDeleteClick(int position, View v, CalendarCommentBeanS beanS);
    }

    public void setOnItemClickListener(CalendarClickListener _OnItemClickListener) {
        mCalendarClickListener = _OnItemClickListener;
    }

    public CalendarCommentListAdapter(Context context, ArrayList<CalendarCommentBeanS> list, int mb_idx) {
        mContext = context;
        mCalendarCommentList = list;
        mMbIdx = mb_idx;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_ITEM gets a bare ProgressBar wrapped in an anonymous
        // holder.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_comment, parent, false);
            return new CalendarCommentHolder(view);
        }
        return new RecyclerView.ViewHolder(new ProgressBar(parent.getContext())) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loading rows carry no bean, so they get no binding.
        if (holder instanceof CalendarCommentHolder) {
            CalendarCommentBeanS bean = mCalendarCommentList.get(position);

            CalendarCommentHolder calendarCommentHolder = (CalendarCommentHolder) holder;
            calendarCommentHolder.tvCalendarStime.setText(bean.getCalendar_comment_stime());
            calendarCommentHolder.tvCalendarEtime.setText(bean.getCalendar_comment_etime());
            calendarCommentHolder.tvCalendarTitle.setText(bean.getCalendar_comment_title());
            calendarCommentHolder.tvCalendarComment.setText(bean.getCalendar_comment_msg());
            calendarCommentHolder.tvCalendarPlace.setText(bean.getCalendar_comment_place());

            // The place text carries the delete action and passes along the position and bean
            // captured at bind time.
            calendarCommentHolder.tvCalendarPlace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCalendarClickListener.onItemDeleteClick(position, v, bean);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading row.
        return mCalendarCommentList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    /**
     * Appends to the end of the list whatever position is passed; position only names the slot
     * given to notifyItemInserted, and notifyDataSetChanged then refreshes every row.
     */
    public void addItem(CalendarCommentBeanS item, int position) {
        mCalendarCommentList.add(item);
        notifyItemInserted(position);
        notifyDataSetChanged();
    }

    /**
     * Removes by index, so an index outside the list makes ArrayList throw
     * IndexOutOfBoundsException.
     */
    public void deleteItem(int position) {
        mCalendarCommentList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Looks up the five text views once per inflated row and keeps them for reuse when rows are
     * rebound.
     */
    public static class CalendarCommentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvCalendarStime;
        TextView tvCalendarEtime;
        TextView tvCalendarTitle;
        TextView tvCalendarComment;
        TextView tvCalendarPlace;

        public CalendarCommentHolder(@NonNull View itemView) {
            super(itemView);
            tvCalendarStime = itemView.findViewById(R.id.tv_calendar_stime);
            tvCalendarEtime = itemView.findViewById(R.id.tv_calendar_etime);
            tvCalendarTitle = itemView.findViewById(R.id.tv_calendar_title);
            tvCalendarComment = itemView.findViewById(R.id.tv_calendar_comment);
            tvCalendarPlace = itemView.findViewById(R.id.tv_calendar_place);
        }

        @Override
        public void onClick(View v) {
        }
    }

    @Override
    public int getItemCount() {
        return mCalendarCommentList.size();
    }
}
