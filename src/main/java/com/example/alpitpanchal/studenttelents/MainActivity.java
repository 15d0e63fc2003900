/*
 * Shows a web portal page full-screen in a WebView when the device reports a connected network,
 * and otherwise shows a no-network text instead. onCreate binds both views and passes the url
 * field to webviewCall. webviewCall configures the WebView's settings, attaches a Chrome client
 * that logs page titles and a GetUrl client that logs requests and reloads links, then starts the
 * load. The network check runs only when webviewCall runs from onCreate, so a connection gained
 * later does not load the page. Back presses step through the WebView history before leaving the
 * activity.
 */
package com.example.alpitpanchal.studenttelents;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity {
    WebView comwebview;
    TextView txt_nonetwork;
    /**
     * Start page handed to webviewCall in onCreate.
     */
    String url = "https://www.portal.example/market";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        txt_nonetwork = findViewById(R.id.txt_nonetwork);
        comwebview = findViewById(R.id.webview_main);

        // Both views must be bound before this call, because webviewCall reads them.
        webviewCall(url);
    }
    @SuppressLint("SetJavaScriptEnabled")
    private void webviewCall(String url1) {
        try {
            // When offline, the text view is shown and the WebView is hidden, and no settings or
            // clients are applied.
            if (isNetworkAvailable()) {
                txt_nonetwork.setVisibility(View.GONE);
                comwebview.setVisibility(View.VISIBLE);
                comwebview.getSettings().setJavaScriptEnabled(true);
                comwebview.getSettings().setLoadsImagesAutomatically(true);
                comwebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                comwebview.getSettings().setDomStorageEnabled(true);
                comwebview.getSettings().setAppCacheEnabled(true);
                comwebview.getSettings().setDatabaseEnabled(true);
                comwebview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                // With LOAD_NO_CACHE, resources are fetched from the network instead of the cache.
                comwebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                comwebview.getSettings().setUseWideViewPort(true);
                comwebview.getSettings().setAllowFileAccess(true);
                comwebview.getSettings().setLoadWithOverviewMode(true);
                comwebview.getSettings().setPluginState(WebSettings.PluginState.ON);
                comwebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);


                // Only the title callback adds behaviour, logging under checkloadurl; progress and
                // cancelled permission requests go straight to the base class.
                comwebview.setWebChromeClient(new WebChromeClient() {
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onPermissionRequestCanceled(PermissionRequest request) {
                        super.onPermissionRequestCanceled(request);
                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                    }

                    @Override
                    public void onReceivedTitle(final WebView view, final String title) {
                        Log.e("checkloadurl", "onReceivedTitle: " + title);
                        super.onReceivedTitle(view, title);
                    }
                });


                comwebview.loadUrl(url1);
                // GetUrl is installed after the load starts; from then on its callbacks log and
                // redirect navigation.
                comwebview.setWebViewClient(new GetUrl());
                comwebview.getSettings().setJavaScriptEnabled(true);
            } else {
                txt_nonetwork.setVisibility(View.VISIBLE);
                comwebview.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }


    /**
     * Logs resource requests under CheckResponse and navigation under checkloadurl, and returns
     * the base results, so the WebView still fetches every resource itself.
     */
    @SuppressLint("NewApi")
    private class GetUrl extends WebViewClient {

        /**
         * The WebResourceRequest overload needs a newer API level than the String one, which is
         * what the NewApi suppression covers.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view,
                                                          WebResourceRequest request) {
            Log.e("CheckResponse", "request: " + request);
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view,
                                                          String url) {
            Log.e("CheckResponse", "URL: " + url);
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String urlstr) {
            Log.e("checkloadurl", "shouldOverrideUrlLoading: **" + urlstr);


            // The clicked link is loaded into comwebview directly, and JavaScript settings are set
            // again, before the base result is returned.
            comwebview.loadUrl(urlstr);
            comwebview.getSettings().setJavaScriptEnabled(true);
            comwebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

            return super.shouldOverrideUrlLoading(view, urlstr);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.e("checkloadurl", "onPageFinished: " + view.getUrl() + " " + url);
        }
    }


    /**
     * Returns false when there is no active network (null info) or when the active one reports not
     * connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    @Override
    public void onBackPressed() {
        // Back pages through the WebView history first, and only leaves the activity when there is
        // nothing to go back to.
        if (comwebview.canGoBack()) {
            comwebview.goBack();
        }
        else {
            super.onBackPressed();
        }
    }

}
