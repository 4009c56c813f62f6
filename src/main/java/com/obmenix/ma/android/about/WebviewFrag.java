/*
 * Shows a web page inside a fragment, taking its URL from the argument bundle that newInstance
 * sets. onCreate reads the URL back, onCreateView inflates the binding, and onViewCreated
 * configures the WebView. It then installs a client that hides the progress bar once a page
 * finishes and loads the URL. onDestroyView clears the binding, so callbacks that arrive later
 * must check it for null.
 */
package com.obmenix.ma.android.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.obmenix.ma.android.databinding.FragWebviewLayoutBinding;
import com.obmenix.ma.android.util.StringUtils;

/**
 * Display a webview with basic chrome
 */
public class WebviewFrag extends Fragment {
    public static final String TAG = "WebviewFrag";

    private static final String KEY_URL = "webview_uri";

    private String url;
    private FragWebviewLayoutBinding binding;

    /**
     * Storing the URL in the arguments rather than only in a field lets it be read back after the
     * framework recreates the fragment.
     */
    static public WebviewFrag newInstance(String url) {
        WebviewFrag webviewFrag = new WebviewFrag();

        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        webviewFrag.setArguments(args);

        return webviewFrag;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = getArguments();
        // If the fragment was created without an argument bundle, url stays null.
        if (args != null) {
            url = args.getString(KEY_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragWebviewLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // A page load can finish after onDestroyView has set binding to null, and this
                // check keeps that late callback from throwing a NullPointerException.
                if (binding != null) {
                    binding.progressBar.setVisibility(View.GONE);
                }
            }
        };

        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.getSettings().setUseWideViewPort(true);
        binding.webview.getSettings().setLoadWithOverviewMode(true);
        binding.webview.getSettings().setBuiltInZoomControls(true);
        binding.webview.setWebViewClient(webViewClient);

        if (StringUtils.isNotEmpty(url)) {
            binding.webview.loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
