// Stand-in for the helper library's media scan: hands a saved file to the media scanner.
package helper;

import android.app.Activity;
import android.media.MediaScannerConnection;

public final class MediaScanHelper {
    public static void scanFile(final Activity activity, final String path) {
        MediaScannerConnection.scanFile(activity, new String[] { path }, null, null);
    }
}
