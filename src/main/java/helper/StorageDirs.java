/*
 * Holds one shared output folder, a Glitch subfolder of the public Movies directory, resolved once
 * when the class loads.
 */
package helper;

import android.os.Environment;

import java.io.File;

public final class StorageDirs {
    /**
     * Folder of the saved videos, listed by the home and creation screens.
     */
    public static final File outputDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Glitch");
}
