// Stand-in for the GPU video library's renderer: holds the filter and clears each frame; it draws no video.
package gpuvideo;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class GlRenderer implements GLSurfaceView.Renderer {
    public final GLSurfaceView glSurfaceView;
    public GlFilter filter;
    public FrameSource frameSource;

    public GlRenderer(final GLSurfaceView glSurfaceView) {
        this.glSurfaceView = glSurfaceView;
    }

    @Override
    public final void onSurfaceCreated(final GL10 gl, final EGLConfig config) {
        // The surface texture is bound to texture name 0, not to a generated GL texture, and is
        // never updated per frame.
        this.frameSource = new FrameSource(new SurfaceTexture(0));
    }

    @Override
    public final void onSurfaceChanged(final GL10 gl, final int width, final int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public final void onDrawFrame(final GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    public static final class FrameSource {
        public final SurfaceTexture surfaceTexture;

        public FrameSource(final SurfaceTexture surfaceTexture) {
            this.surfaceTexture = surfaceTexture;
        }
    }
}
