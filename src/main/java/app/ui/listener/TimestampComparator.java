/*
 * Orders HashMap entries by their "timestamp" string values in descending lexicographic order, for
 * example "20" before "19".
 */
package app.ui.listener;

import java.util.Comparator;
import java.util.HashMap;

public final class TimestampComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        HashMap hashMap = (HashMap) first;
        HashMap otherMap = (HashMap) second;
        // Entries must be HashMaps whose "timestamp" is a String. A missing key gives null and
        // fails with a NullPointerException in compareTo.
        String timestamp = (String) hashMap.get("timestamp");
        String otherTimestamp = (String) otherMap.get("timestamp");
        // The sort order is fixed to descending
        if ("dsc".toLowerCase().contentEquals("asc")) {
            return timestamp.compareTo(otherTimestamp);
        }
        return otherTimestamp.compareTo(timestamp);
    }
}
