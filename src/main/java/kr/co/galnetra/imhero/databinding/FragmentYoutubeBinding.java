// Written by hand in the shape that Android's view binding generates from layout/fragment_youtube.xml.
package kr.co.galnetra.imhero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.galnetra.imhero.R;

/**
 * Binds fragment_youtube: its LinearLayout root and two TextViews. bind must find both TextViews
 * before this constructor runs.
 */
public final class FragmentYoutubeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvYoutubeList;

    @NonNull
    public final TextView tvYoutubePlay;

    private FragmentYoutubeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvYoutubeList, @NonNull TextView tvYoutubePlay) {
        this.rootView = rootView;
        this.tvYoutubeList = tvYoutubeList;
        this.tvYoutubePlay = tvYoutubePlay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentYoutubeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // As in the other bindings, inflate never attaches the view. addView attaches it only when
        // attachToParent is set, so a null parent works only with false.
        View root = inflater.inflate(R.layout.fragment_youtube, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentYoutubeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run in order and stop at the first missing view. id then still holds that
            // view's id, so a layout lacking both views reports tv_youtube_list.
            id = R.id.tv_youtube_list;
            TextView tvYoutubeList = ViewBindings.findChildViewById(rootView, id);
            if (tvYoutubeList == null) {
                break missingId;
            }
            // id is reassigned before this lookup, so a missing tv_youtube_play is the view named
            // in the exception.
            id = R.id.tv_youtube_play;
            TextView tvYoutubePlay = ViewBindings.findChildViewById(rootView, id);
            if (tvYoutubePlay == null) {
                break missingId;
            }
            // Reached only when both views were found. The root cast throws ClassCastException for
            // a root that is not a LinearLayout.
            return new FragmentYoutubeBinding((LinearLayout) rootView, tvYoutubeList, tvYoutubePlay);
        }
        // Turns the id into its package:id/name resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
