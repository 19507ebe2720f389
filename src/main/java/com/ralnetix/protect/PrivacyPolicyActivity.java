package com.ralnetix.protect;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import web.PolicyWebChromeClient;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows a page in a WebView. The title and address come from the "AppName" and "Url" intent
 * extras.
 */
public final class PrivacyPolicyActivity extends AppCompatActivity {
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
        // A window-decor action bar cannot be replaced by the toolbar, so this fails fast.
        setSupportActionBar(toolbar);
        ImageView backButton = (ImageView) findViewById(R.id.buttonBackForVersions);
        if (backButton != null) backButton.setOnClickListener(v -> onBackPressed());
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
