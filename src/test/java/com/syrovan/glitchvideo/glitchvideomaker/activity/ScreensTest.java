/*
 * Robolectric tests for the secondary screens, reusing HomeTest's static helpers. InfoActivity's
 * buttons open two asset pages in NetWorkActivity, open the store page after a confirm dialog, and
 * close the screen. NetWorkActivity loads the given title and URL, hides its progress bar from
 * 95%, goes back through WebView history before finishing, and passes only .apk downloads to a
 * VIEW intent. MyCreation lists saved outputs like the home screen, builds a fresh adapter on
 * resume and finishes from the up item.
 */
package com.syrovan.glitchvideo.glitchvideomaker.activity;

import static com.syrovan.glitchvideo.glitchvideomaker.activity.HomeTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.syrovan.glitchvideo.glitchvideomaker.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

public class ScreensTest extends EditorTestBase {
    @Test
    public void infoLinks() {
        var info = start(InfoActivity.class, null);
        click(info, R.id.button_feedback);
        assertEquals("file:///android_asset/proxy.html", opened(info, NetWorkActivity.class).getStringExtra("param_url"));
        click(info, R.id.iv_backthree);
        assertEquals("file:///android_asset/agreement.html", opened(info, NetWorkActivity.class).getStringExtra("param_url"));
        // The rating button first shows a dialog; only its positive answer opens the store page
        // for this package.
        click(info, R.id.iv_rateus);
        press(AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + info.getPackageName(), store.getDataString());
        click(info, R.id.button_backhand);
        click(info, R.id.iv_back);
        assertTrue(info.isFinishing());
    }

    static NetWorkActivity page() {
        // Each call builds a new page with a title and URL extra, since earlier ones have
        // finished.
        return start(NetWorkActivity.class, new Intent().putExtra("param_title", "Help").putExtra("param_url", "file:///h.html"));
    }

    @Test
    public void webPage() {
        NetWorkActivity page = page();
        WebView web = page.binding.webView;
        ShadowWebView shadow = shadowOf(web);
        assertEquals("Help", page.binding.titleText.getText().toString());
        assertEquals("file:///h.html", shadow.getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // 94 keeps the bar and 95 hides it, so the bar goes away from 95% on.
        shadow.getWebChromeClient().onProgressChanged(web, 94);
        assertEquals(View.VISIBLE, page.binding.progressBar.getVisibility());
        shadow.getWebChromeClient().onProgressChanged(web, 95);
        assertEquals(View.GONE, page.binding.progressBar.getVisibility());
        shadow.setCanGoBack(true);
        // With history, both the back button and system back call goBack instead of finishing,
        // giving two calls.
        page.binding.backButton.performClick();
        page.onBackPressed();
        assertEquals(2, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
        var download = shadow.getDownloadListener();
        // Only the .apk URL starts an ACTION_VIEW intent for that URL; the .zip starts nothing.
        download.onDownloadStart("http://h/a.zip", "", "", "", 1);
        assertNull(shadowOf(page).getNextStartedActivity());
        download.onDownloadStart("http://h/a.apk", "", "", "", 1);
        Intent apk = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " http://h/a.apk", apk.getAction() + " " + apk.getDataString());
        // Without history, back finishes the page, whether pressed on the button or as system back
        // on a fresh page.
        shadow.setCanGoBack(false);
        page.binding.backButton.performClick();
        assertTrue(page.isFinishing());
        page = page();
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void creationsGrid() throws Exception {
        // Same files as the home test: c.txt is left out and the newest is listed first.
        clean();
        saved("a.mp4", 0);
        saved("b.gif", 1);
        saved("c.txt", 2);
        var controller = Robolectric.buildActivity(MyCreation.class).setup();
        var mine = controller.get();
        assertEquals(2, mine.recyclerView.getNumColumns());
        assertEquals(2, mine.recyclerView.getCount());
        var adapter = mine.recyclerView.getAdapter();
        saved("d.mp4", 3);
        controller.pause().resume();
        // Resume sets a new adapter instead of refreshing the old one.
        assertNotSame(adapter, mine.recyclerView.getAdapter());
        assertTrue(texts(cell(mine.recyclerView, 0)).startsWith("d.mp4|"));
        assertEquals(3, mine.recyclerView.getCount());
        ActionBar bar = mine.getActionBar();
        assertTrue(bar.isShowing());
        // Masking the display options checks only the home-as-up bit, whatever other options are
        // set.
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertEquals(mine.getColor(R.color.colorAccent), mine.getWindow().getStatusBarColor());
        shadowOf(mine).clickMenuItem(android.R.id.home);
        assertTrue(mine.isFinishing());
    }
}
