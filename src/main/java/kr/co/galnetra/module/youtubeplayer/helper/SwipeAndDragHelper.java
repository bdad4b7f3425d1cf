package kr.co.galnetra.module.youtubeplayer.helper;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemTouchHelper.Callback의 기본기능 지원
 * ItemTouch와 관련된 기능을 구현할 떄 사용이 됩니다.
 * 기본이 되는 메소드 기능들만 구현을 해놓았으며 이외에 더 상세한 메소드가 필요할 시 해당 기능 사용하여 주시면 됩니다.
 * SwipeAndDragHelper는 리스트 드래그 및 스와이프 기능을 사용하기 위한 헬퍼 클래스입니다.
 */
public class SwipeAndDragHelper extends ItemTouchHelper.Callback {

    /**
     * Set once in the constructor; move events are forwarded to it.
     */
    private IActionMoveAndSwipe mIActionMoveAndSwipe;

    /**
     * @param actionsListener SwipeAndDragHelper 인터페이스 구현
     */
    public SwipeAndDragHelper(IActionMoveAndSwipe actionsListener) {
        this.mIActionMoveAndSwipe = actionsListener;
    }

    /**
     * 드래그, 스와이프 움직임 여부 상태
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        //드래그 상하 여부
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        //스와이프 좌우 여부
        final int swipeFlags = 0;
        // Only vertical drag is enabled; a swipe flag of 0 allows no swipe direction.
        return makeMovementFlags(dragFlags, swipeFlags);
    }


    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Passes positions as they are at this move; the listener is expected to reorder its data
        // to match.
        mIActionMoveAndSwipe.onViewMoved(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the item has moved to the target position.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {}

    /**
     * 스와이프 효과
     * actionState 가 1일 경우는 swipe 2일 경우는 drag 임
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        //Swipe
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fades the row as it slides: with dX = 270 on a 1080 px wide list, alpha = 1 - 0.25 =
            // 0.75.
            float alpha = 1 - Math.abs(dX) / (float) recyclerView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
        }

        // Done after the alpha so the default translation is still applied.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Drag 및 Swipe 의 컨트롤을 하기 위한 리스너
     */
    public interface IActionMoveAndSwipe {
        /**
         * 아이템 스와이프 시 콜백
         */
        void onViewSwiped(int position);

        /**
         * 아이템 이동 시 콜백
         */
        void onViewMoved(int oldPosition, int newPosition);
    }

}
