// Stand-in for the GPU video library's filter change, run on the GL thread.
package gpuvideo;

public final class SetFilterEvent implements Runnable {
    public final GlRenderer renderer;
    public final GlFilter filter;

    public SetFilterEvent(final GlRenderer renderer, final GlFilter filter) {
        this.renderer = renderer;
        this.filter = filter;
    }

    @Override
    public final void run() {
        final GlFilter old = this.renderer.filter;
        if (old != null) {
            old.release();
        }
        this.renderer.filter = this.filter;
    }
}
