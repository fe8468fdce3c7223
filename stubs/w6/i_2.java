// Stand-in for the helper library's media scan: hands a saved file to the media scanner.
package w6;

import android.app.Activity;
import android.media.MediaScannerConnection;

public final class i_2 {
    public static void b(final Activity activity, final String path) {
        MediaScannerConnection.scanFile(activity, new String[] { path }, null, null);
    }
}
