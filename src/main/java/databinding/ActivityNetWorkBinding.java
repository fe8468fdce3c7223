/*
 * Holds the views of a screen with a back button, title, web view and progress bar. The
 * constructor looks nothing up; it stores exactly the views it is given.
 */
package databinding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActivityNetWorkBinding {
    public final ConstraintLayout root;
    public final ImageView backButton;
    public final TextView titleText;
    public final WebView webView;
    public final ProgressBar progressBar;

    public ActivityNetWorkBinding(ConstraintLayout root, ImageView backButton, TextView titleText, WebView webView, ProgressBar progressBar) {
        this.root = root;
        this.backButton = backButton;
        this.titleText = titleText;
        this.webView = webView;
        this.progressBar = progressBar;
    }
}
