/*
 * Sorts files by modification time, newest first.
 */
package comparator;

import java.io.File;
import java.util.Comparator;

public final class FileComparators {
    /**
     * Newest file first, by lastModified.
     */
    public static final Comparator<File> DESCENDING = new Comparator<File>() {
        @Override
        public int compare(File first, File second) {
            // Long.compare avoids the overflow a subtraction could cause. For times 200 and 100,
            // the file at 200 sorts first.
            return Long.compare(second.lastModified(), first.lastModified());
        }
    };
}
