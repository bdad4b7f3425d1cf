package kr.co.galnetra.imhero.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import kr.co.galnetra.imhero.R;

/**
 * A page of the app's server in a WebView: the notice page when it sits in the home tab's notice
 * container, else the news page. The toolbar and the banner are shown as the caller chains them.
 */
public class WebViewFragment extends Fragment {

    private boolean mShowToolbar = true;
    private boolean mShowBanner = true;

    public WebViewFragment showToolbar(boolean show) {
        mShowToolbar = show;
        return this;
    }

    public WebViewFragment showBanner(boolean show) {
        mShowBanner = show;
        return this;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.toolbar).setVisibility(mShowToolbar ? View.VISIBLE : View.GONE);

        WebView webView = view.findViewById(R.id.webview);
        // Links open in this view, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        String page = getId() == R.id.fcv_notice ? "notice" : "news";
        webView.loadUrl(getString(kr.co.galnetra.module.youtubeplayer.R.string.server_base_url) + page);

        AdView adView = view.findViewById(R.id.adview_banner);
        if (mShowBanner) {
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            adView.setVisibility(View.GONE);
        }
    }
}
