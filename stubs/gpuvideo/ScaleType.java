// Stand-in for the GPU video library's scale types.
package gpuvideo;

public enum ScaleType {
    RESIZE_FIT_WIDTH,
    RESIZE_FIT_HEIGHT,
    RESIZE_NONE
}
