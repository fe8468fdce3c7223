// Stand-in for the GPU video library's GL filter; the renderer stand-in draws no effect.
package gpuvideo;

public class GlFilter {
    /**
     * This frees nothing, unlike the library's filter, which deletes its GL program and shaders.
     */
    public void release() {
    }
}
