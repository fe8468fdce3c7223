/*
 * Shows the splash layout with system bars hidden through ImmersionBar, then immediately shows an
 * MdAlertDialog. The dialog's listener is an empty anonymous OnDialogListener, which adds no
 * behaviour of its own.
 */
package com.syrovan.glitchvideo.glitchvideomaker.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.syrovan.glitchvideo.glitchvideomaker.R;

import dialog.MdAlertDialog;

public class SplashActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        ImmersionBar bar = ImmersionBar.with(this);
        bar.hideBar(3);
        bar.init();

        MdAlertDialog mdAlertDialog = new MdAlertDialog(this);
        mdAlertDialog.dialogListener = new MdAlertDialog.OnDialogListener() {
        };
        mdAlertDialog.show();
    }
}
