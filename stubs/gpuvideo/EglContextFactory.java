// Stand-in for the GPU video library's EGL context factory: a plain EGL2 context.
package gpuvideo;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public final class EglContextFactory implements GLSurfaceView.EGLContextFactory {
    @Override
    public final EGLContext createContext(final EGL10 egl, final EGLDisplay display, final EGLConfig config) {
        return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, new int[] { 0x3098, 2, EGL10.EGL_NONE });
    }

    @Override
    public final void destroyContext(final EGL10 egl, final EGLDisplay display, final EGLContext context) {
        // Ignores a false result, where GLSurfaceView's default factory throws.
        egl.eglDestroyContext(display, context);
    }
}
