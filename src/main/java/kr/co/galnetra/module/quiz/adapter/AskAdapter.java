/*
 * Shows a list of AskBean items as RecyclerView rows, each with a title text and a hint animation,
 * and reports taps to the AskClickListener given at construction. A tap passes the row's position
 * and bean to the listener and then rebinds every row, so any change the listener makes to the
 * beans shows at once. After changeChanceAnswer, the next bind shows the hint on each row whose
 * bean is marked as the answer. setData only swaps the list, so refresh must follow it before the
 * screen shows the new items.
 */
package kr.co.galnetra.module.quiz.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;

import kr.co.galnetra.module.quiz.R;
import kr.co.galnetra.module.quiz.model.AskBean;

public class AskAdapter extends RecyclerView.Adapter<AskAdapter.AskHolder> {

    private final String TAG = AskAdapter.class.getSimpleName();

    private Context mContext;
    private ArrayList<AskBean> mAskList;

    private AskClickListener mAskClickListener;

    /**
     * Starts false and only changeChanceAnswer changes it, always to true.
     */
    private boolean isChanceAnswer = false;

    public AskAdapter (Context context, ArrayList<AskBean> list, AskClickListener listener) {
        mContext = context;
        mAskList = list;
        mAskClickListener = listener;
    }

    @Override
    public AskHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ask, parent, false);

        return new AskHolder(view, mContext);
    }

    @Override
    public void onBindViewHolder(AskHolder holder, final int position) {
        holder.tvAsk.setText(mAskList.get(position).getAsk_title());

        holder.fltAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the redraw, so rows rebind with whatever it changed in
                // the beans.
                mAskClickListener.onAskClick(position, mAskList.get(position));
                notifyDataSetChanged();
            }
        });

        // For beans not marked as the answer, the hint's visibility is left as inflated from the
        // layout.
        if (mAskList.get(position).isAsk_answer()) {
            if (isChanceAnswer) {
                holder.lottieHint.setVisibility(View.VISIBLE);
            } else {
                holder.lottieHint.setVisibility(View.GONE);
            }
        }
        Log.d(TAG, "질문 : " + mAskList.get(position).getAsk_title());
    }

    /**
     * Fires the listener as if the row at position were tapped, but without redrawing; an index
     * outside the list throws.
     */
    public void setItem(int position) {
        mAskClickListener.onAskClick(position, mAskList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of failing.
        return (mAskList == null) ? 0 : mAskList.size();
    }

    public class AskHolder extends RecyclerView.ViewHolder {

        private FrameLayout fltAsk;
        private LottieAnimationView lottieHint;
        private TextView tvAsk;

        public AskHolder(View itemView, Context context) {
            super(itemView);
            fltAsk = itemView.findViewById(R.id.llt_ask);
            lottieHint = itemView.findViewById(R.id.lottie_answer_hint);
            tvAsk = itemView.findViewById(R.id.tv_ask);
            // Holders are kept out of the reuse pool, so a hint visibility set for one row is not
            // carried into another row's bind.
            setIsRecyclable(false);
        }
    }

    /**
     * Call refresh afterwards; until then the view still reflects the old list.
     */
    public void setData(ArrayList<AskBean> askBeans) {
        mAskList = askBeans;
    }

    public AskBean getItem(int position) {
        return mAskList.get(position);
    }

    public void refresh() {
        Log.d(TAG, "refresh()");
        notifyDataSetChanged();
    }

    /**
     * Takes effect only on the next bind, for example after refresh or a row tap.
     */
    public void changeChanceAnswer() {
        isChanceAnswer = true;
    }

    public interface AskClickListener {
        void onAskClick(int position, AskBean bean);
    }
}
