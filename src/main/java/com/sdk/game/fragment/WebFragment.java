/*
 * Full-page web view whose address arrives in the fragment arguments through newInstance.
 * JavaScript is enabled, and a plain WebViewClient keeps link clicks loading inside the view
 * instead of in an external browser. The back button closes the page rather than going back in web
 * history.
 */
package com.sdk.game.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sdk.game.Ry;
import com.sdk.game.listener.OnFragmentJumpListener;

/**
 * 网页页面
 */
public class WebFragment extends BaseFragment {

    public WebFragment() {
    }

    public WebFragment(OnFragmentJumpListener onFragJumpListener) {
        super(onFragJumpListener);
    }

    public static WebFragment newInstance(OnFragmentJumpListener onFragJumpListener, String url) {
        WebFragment fragment = new WebFragment(onFragJumpListener);
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Ry.layout.sdk_fragment_web, null);
        WebView webView = view.findViewById(Ry.id.sdkn_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Needs arguments built by newInstance; a fragment made with the no-arg constructor has no
        // url key.
        webView.loadUrl(getArguments().getString("url"));
        view.findViewById(Ry.id.sdkn_web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
        return view;
    }
}
