package com.ralnetix.protect;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.c_2;
import com.google.android.material.datepicker.l_2;

import web.PolicyWebChromeClient;

import h.C_2;
import h.H_2;
import h.g_2;
import h.v_2;

import O4.Intrinsics;

/**
 * Shows a page in a WebView. The title and address come from the "AppName" and "Url" intent
 * extras.
 */
public final class PrivacyPolicyActivity extends g_2 {
    public static final int DEFAULT_VALUE = 0;
    public ProgressBar progressBar;
    public WebView webView;

    /**
     * Back first steps through the WebView history. The screen closes only when there is no
     * history left.
     */
    @Override
    public final void onBackPressed() {
        if (this.webView != null) {
            if (webView.canGoBack()) {
                this.webView.goBack();
            } else {
                super.onBackPressed();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loadWebView");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_privacy_policy);
        // Either extra may be absent. A missing address loads an empty string.
        String stringExtra = getIntent().getStringExtra("AppName");
        String stringExtra2 = getIntent().getStringExtra("Url");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Installs the toolbar as the support action bar.
        v_2 delegate = (v_2) o();
        // This only happens when the delegate's host is an Activity.
        if (delegate.x instanceof Activity) {
            delegate.A();
            c_2 actionBar = delegate.C;
            // A window-decor action bar cannot be replaced by the toolbar, so this fails fast.
            if (actionBar instanceof H_2) throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            delegate.D_3 = null;
            // The old action bar is released before the toolbar one takes its place.
            if (actionBar != null) actionBar.A();
            delegate.C = null;
            if (toolbar != null) {
                Object host = delegate.x;
                C_2 toolbarActionBar = new C_2(toolbar, host instanceof Activity ? ((Activity) host).getTitle() : delegate.E, delegate.A);
                delegate.C = toolbarActionBar;
                delegate.A.p = toolbarActionBar.e;
                toolbar.setBackInvokedCallbackEnabled(true);
            } else {
                delegate.A.p = null;
            }
            delegate.c();
        }
        ImageView backButton = (ImageView) findViewById(R.id.buttonBackForVersions);
        if (backButton != null) backButton.setOnClickListener(new l_2(1, this));
        else {
            Intrinsics.throwUninitializedPropertyAccessException("backButton");
            throw null;
        }
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.loadWebView);
        TextView titleText = (TextView) findViewById(R.id.titleText);
        if (titleText != null) {
            titleText.setText(stringExtra);
            // A plain WebViewClient keeps link navigation inside this WebView.
            if (webView != null) webView.setWebViewClient(new WebViewClient());
            else {
                Intrinsics.throwUninitializedPropertyAccessException("loadWebView");
                throw null;
            }
            if (this.webView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadWebView");
                throw null;
            }
            // JavaScript is enabled before the first load so that it applies to that page.
            this.webView.getSettings().setJavaScriptEnabled(true);
            if (webView != null) {
                webView.setWebChromeClient(new PolicyWebChromeClient(this));
                WebView view = this.webView;
                if (view != null) {
                    view.loadUrl(stringExtra2 != null ? stringExtra2 : "");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("loadWebView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("loadWebView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("titleText");
        throw null;
    }

    /**
     * Forwards pause to the WebView along with the screen. This needs webView to have been set in
     * onCreate.
     */
    @Override
    public final void onPause() {
        super.onPause();
        WebView view = this.webView;
        if (view != null) {
            view.onPause();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loadWebView");
        throw null;
    }

    /**
     * Forwards resume to the WebView along with the screen. This needs webView to have been set in
     * onCreate.
     */
    @Override
    public final void onResume() {
        super.onResume();
        WebView view = this.webView;
        if (view != null) {
            view.onResume();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loadWebView");
        throw null;
    }
}
