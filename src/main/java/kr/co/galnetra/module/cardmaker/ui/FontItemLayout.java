/*
 * Row view that inflates R.layout.item_font into itself and stores the context it is given. Only
 * the one-argument constructor calls init, so the two-argument constructor does not inflate
 * item_font.
 */
package kr.co.galnetra.module.cardmaker.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import kr.co.galnetra.module.cardmaker.R;

public class FontItemLayout extends LinearLayout {
    Context mContext;

    public FontItemLayout(Context context) {
        super(context);
        init(context);
    }

    public FontItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Context context) {

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_font, this, true);

        mContext = context;
    }

}
