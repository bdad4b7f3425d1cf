/*
 * Shrinks the text of a single-line, centred TextView so it fits the width between its paddings.
 * refitText binary-searches a pixel size between the text size the view had when constructed and a
 * 15 px floor, measuring with a copy of the view's paint. onTextChanged refits at the current
 * width, and onSizeChanged refits only when the width changes.
 */
package kr.co.galnetra.module.cardmaker.ui;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class AutoFitTextView extends TextView {

    private Paint textPaint = null;
    private float preferredTextSize = 0.0f;
    private float minTextSize = 15.0f;

    private void init() {
        textPaint = new Paint();
        preferredTextSize = getTextSize();

        setMaxLines(1);
        setLines(1);
        setGravity(Gravity.CENTER);
    }

    public AutoFitTextView(Context context) {
        super(context);
        init();
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoFitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void refitText(String text, int textWidth) {
        // Returns early before layout, when the width is still 0, and during the TextView
        // constructor, where onTextChanged can run before init has created textPaint.
        if (textWidth <= 0 || text == null || text.length() == 0 || textPaint == null) return;
        int targetWidth = textWidth - this.getPaddingLeft() - this.getPaddingRight();
        // Copies typeface and other paint settings so the measurement matches the real drawing.
        textPaint.set(this.getPaint());
        float hi = preferredTextSize;
        float lo = minTextSize;
        final float threshold = 0.5f;
        while ((hi - lo) > threshold) {
            float size = (hi+lo)/2;
            textPaint.setTextSize(size);
            // Example: preferred 40 and floor 15 try 27.5, which fits so lo becomes 27.5, then
            // 33.75, which overflows so hi becomes 33.75. This continues until hi and lo are at
            // most 0.5 apart. If the preferred size is 15.5 or less, the loop never runs and 15 px
            // is applied.
            if(textPaint.measureText(text) >= targetWidth)
                hi = size;
            else
                lo = size;
        }
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, lo);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        refitText(text.toString(), this.getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw) {
            refitText(this.getText().toString(), w);
        }
    }
}
