// Stand-in for the GPU video library's surface listener.
package i5;

public interface GlSurfaceListener {
    void onOutputSizeChanged(int width, int height);

    void onSurfaceReady();

    void onVideoSizeChanged(int width, int height, int rotation, float pixelRatio);
}
