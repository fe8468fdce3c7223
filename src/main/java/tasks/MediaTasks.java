/*
 * Holds only the VideoSaveListener interface, the one-method callback SaveJob calls when an export
 * succeeds.
 */
package tasks;

public final class MediaTasks {
    public interface VideoSaveListener {
        void onCompleted();
    }
}
