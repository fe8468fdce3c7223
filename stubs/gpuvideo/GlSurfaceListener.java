// Stand-in for the GPU video library's surface listener.
package gpuvideo;

public interface GlSurfaceListener {
    void onOutputSizeChanged(int width, int height);

    void onSurfaceReady();

    void onVideoSizeChanged(int width, int height, int rotation, float pixelRatio);
}
