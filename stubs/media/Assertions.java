// Stand-in for the media library's assertions: only the argument check SubtitleCues calls.
package media;

public final class Assertions {
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
