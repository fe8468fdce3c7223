/*
 * Shows the info screen with system bars hidden through ImmersionBar, then attaches click
 * listeners to five views. Each listener gets this activity and an index (0, 1 or 2), so one
 * listener class serves several views.
 */
package com.syrovan.glitchvideo.glitchvideomaker.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.syrovan.glitchvideo.glitchvideomaker.R;

import app.ui.listener.InfoActionClickListener;
import app.ui.listener.InfoClickListener;

public class InfoActivity extends AppCompatActivity {
    public static final int DEFAULT_POSITION = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        ImmersionBar bar = ImmersionBar.with(this);
        bar.hideBar(1);
        bar.init();
        // InfoClickListener and InfoActionClickListener are each created with indices 0 and 1, so
        // views with the same index differ only by listener class.
        findViewById(R.id.iv_back).setOnClickListener(new InfoClickListener(this, DEFAULT_POSITION));
        findViewById(R.id.button_feedback).setOnClickListener(new InfoActionClickListener(this, DEFAULT_POSITION));
        findViewById(R.id.iv_backthree).setOnClickListener(new InfoClickListener(this, 1));
        findViewById(R.id.button_backhand).setOnClickListener(new InfoActionClickListener(this, 1));
        findViewById(R.id.iv_rateus).setOnClickListener(new InfoClickListener(this, 2));
    }
}
