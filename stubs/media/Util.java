// Stand-in for the media library's util class: only the clamp the PGS decoder calls.
package media;

public final class Util {
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
