/*
 * GLSurfaceView that renders video through a GlRenderer, created with custom EGL context and
 * config choosers. Filter changes are queued to the GL thread as SetFilterEvent objects instead of
 * being applied on the calling thread. Pausing releases the renderer's current filter and the
 * frame source's SurfaceTexture. Of the GlSurfaceListener callbacks, only a video size change does
 * anything: it requests a new layout. onMeasure keeps the size chosen by the superclass.
 */
package com.syrovan.startpointseekbar.player;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Size;

import gpuvideo.EglConfigChooser;
import gpuvideo.EglContextFactory;
import gpuvideo.GlFilter;
import gpuvideo.GlRenderer;
import gpuvideo.GlSurfaceListener;
import gpuvideo.ScaleType;
import gpuvideo.SetFilterEvent;
import player.PlaybackControl;

public class GPUPlayerView extends GLSurfaceView implements GlSurfaceListener{

    /**
     * Created in the constructor with this view as its surface, and installed as the GLSurfaceView
     * renderer.
     */
    public final GlRenderer renderer;
    public PlaybackControl player;
    public Size videoSize;
    public Size surfaceSize;

    @Override
    public final void onPause() {
        // Pauses the GL thread first, then frees the filter and the texture the video frames were
        // written to.
        super.onPause();
        GlFilter glFilter = renderer.filter;
        if (glFilter != null) {
            glFilter.release();
        }
        if(renderer.frameSource!=null) {
            renderer.frameSource.surfaceTexture.release();
        }
    }

    public GPUPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The EGL factory and chooser must be set before setRenderer, which GLSurfaceView
        // enforces.
        setEGLContextFactory(new EglContextFactory());
        setEGLConfigChooser(new EglConfigChooser());
        renderer = new GlRenderer(this);
        setRenderer(renderer);
    }

    @Override
    public final void onOutputSizeChanged(int width, int height) {}

    @Override
    public final void onSurfaceReady() {}

    @Override
    public final void onVideoSizeChanged(int width, int height, int rotation, float pixelRatio) {
       // Only re-measures; the new video dimensions are not stored.
       requestLayout();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        videoSize.getWidth();
        videoSize.getHeight();
        surfaceSize.getWidth();
        surfaceSize.getHeight();

        setMeasuredDimension(width, height);
    }

    public void setGlFilter(GlFilter glFilter) {
        GlRenderer glRenderer = renderer;
        // queueEvent runs the filter swap on the GL render thread, where the renderer's GL state
        // can be changed.
        glRenderer.glSurfaceView.queueEvent(new SetFilterEvent(renderer, glFilter));
    }

    /**
     * @param scaleType ignored; only a new layout pass is requested.
     */
    public void setPlayerScaleType(ScaleType scaleType) {
       requestLayout();
    }
}
