// Stand-in for the GPU video library's GL filter; the renderer stand-in draws no effect.
package f7;

public class GlFilter {
    public void release() {
    }
}
