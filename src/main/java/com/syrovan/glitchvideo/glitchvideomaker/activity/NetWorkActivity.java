/*
 * Displays a web page in a WebView with a title bar, a back button and a progress bar. start()
 * packs the URL, an empty title and a null banner unit into the intent. onCreate checks each
 * required child view, builds the binding, reads the extras, then configures the WebView and loads
 * the page. Back navigation from the title-bar button or the system back key first walks the
 * WebView history and leaves only when there is nothing to go back to. Downloads of URLs ending in
 * .apk are handed to the system with a view intent.
 */
package com.syrovan.glitchvideo.glitchvideomaker.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.gyf.immersionbar.ImmersionBar;
import com.syrovan.glitchvideo.glitchvideomaker.R;

import databinding.ActivityNetWorkBinding;
import listener.NetWorkWebViewClient;
import app.ui.listener.ProgressWebChromeClient;

public class NetWorkActivity extends AppCompatActivity {

    /**
     * Static, so the value written by start() carries over to the next instance created in this
     * process. onCreate compares it with 1.
     */
    public static int cacheMode = 2;
    public String url;
    public String bannerUnit;
    public ActivityNetWorkBinding binding;
    public WebSettings webSettings;
    public String title;

    /**
     * Reacts only to URLs ending in ".apk", which are opened with ACTION_VIEW, and ignores all
     * other downloads. The match is case-sensitive, and a query string after the file name
     * prevents it.
     */
    public static final class ApkDownloadListener implements DownloadListener {
        public final Context context;

        public ApkDownloadListener(Context context) {
            this.context = context;
        }

        @Override
        public final void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition, String mimeType, long contentLength) {
            if (downloadUrl.endsWith(".apk")) {
                // The stored context must be able to start activities; the activity passes itself.
                this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
            }
        }
    }

    public static void start(Context context, String url) {
        // Every launch through start() resets the shared cacheMode to 2.
        cacheMode = 2;
        Intent intent = new Intent(context, NetWorkActivity.class);
        intent.putExtra("param_title", "");
        intent.putExtra("param_url", url);
        // With a null banner unit, TextUtils.isEmpty is true in onCreate, so launches through
        // start() leave the system UI flags untouched.
        intent.putExtra("param_banner_unit", (String) null);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        View view = getLayoutInflater().inflate(R.layout.activity_net_work, null, false);
        // Id reported when a required child view is missing
        int missingId = R.id.net_title_bar;
        if (ViewBindings.findChildViewById(view, R.id.net_title_bar) != null) {
            missingId = R.id.net_back;
            ImageView backButton = ViewBindings.findChildViewById(view, R.id.net_back);
            if (backButton != null) {
                missingId = R.id.net_title;
                TextView titleText = ViewBindings.findChildViewById(view, R.id.net_title);
                if (titleText != null) {
                    missingId = R.id.net_web_view;
                    WebView webView = ViewBindings.findChildViewById(view, R.id.net_web_view);
                    if (webView != null) {
                        missingId = R.id.net_progress;
                        ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.net_progress);
                        if (progressBar != null) {
                            // The root is cast to ConstraintLayout, so a layout with any other
                            // root type throws ClassCastException here.
                            ConstraintLayout layout = (ConstraintLayout) view;
                            this.binding = new ActivityNetWorkBinding(layout, backButton, titleText, webView, progressBar);
                            setContentView(layout);

                            Intent intent = getIntent();
                            // Fields stay null for any extra that is not in the intent.
                            if (intent != null) {
                                this.title = intent.getStringExtra("param_title");
                                this.url = intent.getStringExtra("param_url");
                                this.bannerUnit = intent.getStringExtra("param_banner_unit");
                            }

                            this.binding.webView.setWebViewClient(new NetWorkWebViewClient(this));
                            this.webSettings = this.binding.webView.getSettings();
                            this.webSettings.setDomStorageEnabled(true);
                            this.webSettings.setJavaScriptEnabled(true);
                            this.webSettings.setUseWideViewPort(true);
                            this.webSettings.setLoadWithOverviewMode(true);
                            this.webSettings.setSupportZoom(false);
                            this.webSettings.setBuiltInZoomControls(false);
                            this.webSettings.setDisplayZoomControls(true);
                            this.webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                            if (cacheMode == 1) {
                                this.webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                            }
                            // File URLs can't be loaded, and MIXED_CONTENT_NEVER_ALLOW below
                            // blocks http resources on https pages.
                            this.webSettings.setAllowFileAccess(false);
                            this.webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                            this.webSettings.setLoadsImagesAutomatically(true);
                            this.webSettings.setDefaultTextEncodingName("utf-8");
                            this.webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                            this.webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                            this.binding.webView.setWebChromeClient(new ProgressWebChromeClient(this));
                            this.binding.webView.setDownloadListener(new ApkDownloadListener(this));
                            this.binding.titleText.setText(this.title);
                            // Loading starts only after the clients, settings and download
                            // listener are in place, so the first page already uses them.
                            this.binding.webView.loadUrl(this.url);
                            // System UI flags change only when a banner unit was passed.
                            // Visibility is reset before the new flags are set.
                            if (!TextUtils.isEmpty(this.bannerUnit)) {
                                View decorView = getWindow().getDecorView();
                                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                                decorView.setSystemUiVisibility(5126);
                            }

                            ImmersionBar bar = ImmersionBar.with(this);
                            // Both colours are written to bar.mBarParams before bar.init() is called.
                            bar.mBarParams.statusBarColor = ContextCompat.getColor(bar.mActivity, R.color.common_white);
                            bar.mBarParams.navigationBarColor = ContextCompat.getColor(bar.mActivity, R.color.common_white);
                            bar.init();
                            this.binding.backButton.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    // A null WebView or an empty history closes the activity;
                                    // otherwise the WebView goes back one step in its history.
                                    if (NetWorkActivity.this.binding.webView == null || !NetWorkActivity.this.binding.webView.canGoBack()) {
                                        NetWorkActivity.this.finish();
                                    } else {
                                        NetWorkActivity.this.binding.webView.goBack();
                                    }
                                }
                            });
                            // Returning here skips the throw below, which is reached only when one
                            // of the lookups failed.
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onBackPressed() {
        // Works like the title-bar button, except that leaving goes through super.onBackPressed
        // instead of finish.
        if (this.binding.webView == null || !this.binding.webView.canGoBack()) {
            super.onBackPressed();
        } else {
            this.binding.webView.goBack();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
