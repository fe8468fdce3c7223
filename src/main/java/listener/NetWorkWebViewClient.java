/*
 * Answers the WebView's url-loading question with a fixed false, so each navigation request is
 * loaded by that view rather than dispatched elsewhere. The stored activity plays no part in that
 * answer.
 */
package listener;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syrovan.glitchvideo.glitchvideomaker.activity.NetWorkActivity;

/**
 * Keeps every link inside the WebView instead of handing it to a browser.
 */
public final class NetWorkWebViewClient extends WebViewClient {
    public final NetWorkActivity activity;

    public NetWorkWebViewClient(NetWorkActivity netWorkActivity) {
        this.activity = netWorkActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // false lets the WebView load the url itself
        return false;
    }
}
