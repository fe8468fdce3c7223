/*
 * Mirrors a WebView's loading progress onto the web screen's progress bar, showing it while
 * loading and hiding it near completion. Title updates only go to the default handling.
 */
package app.ui.listener;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.syrovan.glitchvideo.glitchvideomaker.activity.NetWorkActivity;

public final class ProgressWebChromeClient extends WebChromeClient {
    public final NetWorkActivity activity;

    public ProgressWebChromeClient(NetWorkActivity netWorkActivity) {
        this.activity = netWorkActivity;
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        // Progress arrives as 0..100, so the value is passed to the bar unchanged.
        this.activity.binding.progressBar.setProgress(newProgress);
        // The bar hides from 95 percent on, before the page reports 100.
        this.activity.binding.progressBar.setVisibility(newProgress >= 95 ? View.GONE : View.VISIBLE);
    }

    @Override // android.webkit.WebChromeClient
    public final void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
    }
}
