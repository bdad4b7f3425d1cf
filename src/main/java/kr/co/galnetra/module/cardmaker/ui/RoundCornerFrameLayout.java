/*
 * Frame layout that clips its drawing to a rounded rectangle. draw renders the children into an
 * offscreen ARGB bitmap, then draws an ALPHA_8 mask over it with a CLEAR paint, which erases the
 * pixels outside the rounded corners. The result is copied to the real canvas. The mask is cached
 * between frames and rebuilt by createMask from the cornerRadius field.
 */
package kr.co.galnetra.module.cardmaker.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class RoundCornerFrameLayout extends FrameLayout {
    private Paint paint;
    private Paint maskPaint;
    private float cornerRadius;
    /**
     * Radius in dp, converted to pixels on every draw.
     */
    private float CORNER_RADIUS = 8.0f;// 사용자 설정 모서리 둥근 정도
    private Bitmap maskBitmap;
    private boolean isFirstTime = true;//처음 들어왔는지 설정하는 변수
    private float oldRadius;
    public void setCornerRadius(float radius)
    {
        CORNER_RADIUS = radius;
        requestLayout();
    }

    public RoundCornerFrameLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RoundCornerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundCornerFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setWillNotDraw(false); // onDraw 메소드를 호출하도록 설정
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            Bitmap offscreenBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas offscreenCanvas = new Canvas(offscreenBitmap);
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            // Example: 8 dp at a density of 2.0 gives a cornerRadius of 16 px, which createMask
            // reads. The field must be set before the mask is rebuilt.
            cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_RADIUS, metrics);
            super.draw(offscreenCanvas);
            // isFirstTime is tested before maskBitmap is dereferenced, so the first frame never
            // reads the null mask.
            if (oldRadius != cornerRadius || isFirstTime
                    || maskBitmap.getWidth() != canvas.getWidth() || maskBitmap.getHeight() != canvas.getHeight()) {
                // 처음이거나 반지름 또는 크기가 바뀐 경우에만 마스크 비트맵을 새로 만들고, 그 외에는 재사용합니다.
                maskBitmap = createMask(canvas.getWidth(), canvas.getHeight());
                isFirstTime = false;
                oldRadius = cornerRadius;
            }
            // Where the mask is opaque, at the four corner regions, the offscreen pixels are
            // cleared; inside the rounded rect the mask is transparent and the children stay.
            offscreenCanvas.drawBitmap(maskBitmap, 0f, 0f, maskPaint);
            canvas.drawBitmap(offscreenBitmap, 0, 0, paint);
        }catch (IllegalArgumentException e){}
    }

    private Bitmap createMask(int width, int height) {
        // Fills the whole mask opaque, then punches a transparent rounded rect into it, leaving
        // only the corners opaque.
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffffffff);

        canvas.drawRect(0, 0, width, height, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, paint);
        return mask;
    }
}
