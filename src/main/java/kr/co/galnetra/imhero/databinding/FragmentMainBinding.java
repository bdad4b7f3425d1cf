// Written by hand in the shape that Android's view binding generates from layout/fragment_main.xml.
package kr.co.galnetra.imhero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import kr.co.galnetra.imhero.R;

public final class FragmentMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AdView adviewBanner;

    @NonNull
    public final FrameLayout fcvNotice;

    @NonNull
    public final FrameLayout fcvYoutube;

    @NonNull
    public final TextView tvToolbarTitle;

    private FragmentMainBinding(@NonNull LinearLayout rootView, @NonNull AdView adviewBanner, @NonNull FrameLayout fcvNotice,
                                @NonNull FrameLayout fcvYoutube, @NonNull TextView tvToolbarTitle) {
        this.rootView = rootView;
        this.adviewBanner = adviewBanner;
        this.fcvNotice = fcvNotice;
        this.fcvYoutube = fcvYoutube;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.adview_banner;
            AdView adviewBanner = ViewBindings.findChildViewById(rootView, id);
            if (adviewBanner == null) {
                break missingId;
            }
            id = R.id.fcv_notice;
            FrameLayout fcvNotice = ViewBindings.findChildViewById(rootView, id);
            if (fcvNotice == null) {
                break missingId;
            }
            id = R.id.fcv_youtube;
            FrameLayout fcvYoutube = ViewBindings.findChildViewById(rootView, id);
            if (fcvYoutube == null) {
                break missingId;
            }
            id = R.id.tv_toolbar_title;
            TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarTitle == null) {
                break missingId;
            }
            return new FragmentMainBinding((LinearLayout) rootView, adviewBanner, fcvNotice, fcvYoutube, tvToolbarTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
