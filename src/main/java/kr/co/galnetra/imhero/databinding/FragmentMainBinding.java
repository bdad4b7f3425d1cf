// Written by hand in the shape that Android's view binding generates from layout/fragment_main.xml.
package kr.co.galnetra.imhero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.galnetra.imhero.R;

/**
 * Binds fragment_main by its root alone. There are no child views to look up, so bind can't fail
 * on a missing id.
 */
public final class FragmentMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private FragmentMainBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the root takes its layout params from parent. addView
        // then attaches it when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        // This is only a cast, so a root that isn't a LinearLayout throws ClassCastException.
        return new FragmentMainBinding((LinearLayout) rootView);
    }
}
