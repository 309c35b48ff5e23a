/*
 * Shows the privacy policy page in a zoomable WebView, using an address returned by native code.
 * When no network is connected, it shows a short toast instead and loads nothing.
 */
package com.white.appfacelock.devils.apps.face.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.white.appfacelock.devils.apps.R;

public class PolicyActivity extends Activity {
    public String policyUrl;
    public WebView webView;

    @Override
    public void onBackPressed() {
        // Back closes the activity rather than stepping back through the WebView's page history.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // It must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_privacy);
        this.policyUrl = MainSplashActivity.stringFromJNIPolicy();
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // All four checks must pass. With no active network, getActiveNetworkInfo returns null and
        // the first test stops evaluation before the repeated calls run.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting() && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
            this.webView = findViewById(R.id.webView);
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            this.webView.setWebViewClient(new WebViewClient());
            this.webView.getSettings().setUseWideViewPort(true);
            this.webView.getSettings().setLoadWithOverviewMode(true);
            this.webView.getSettings().setSupportZoom(true);
            this.webView.getSettings().setBuiltInZoomControls(true);
            refreshWebView(this.webView);
            return;
        }
        Toast.makeText(getApplicationContext(), "Please Check Your Network Connection", Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads policyUrl into webView. webView is assigned only on the connected path of onCreate.
     */
    public void refreshWebView(View view) {
        this.webView.loadUrl(this.policyUrl);
    }
}
