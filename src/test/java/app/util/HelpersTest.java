/*
 * Checks two small helpers: GridKey's value equality and hashing, and TimestampComparator, which
 * orders maps by their timestamp entry.
 */
package app.util;

import static org.junit.Assert.*;

import app.ui.listener.TimestampComparator;
import app.util.key.GridKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public final class HelpersTest {
    @Test
    public void gridKeyComparesRowThenColumn() {
        assertEquals(new GridKey(1, 2), new GridKey(1, 2));
        assertEquals(new GridKey(1, 2).hashCode(), new GridKey(1, 2).hashCode());
        assertNotEquals(new GridKey(1, 2), new GridKey(2, 1));
        // Swapped coordinates must hash differently too, so the hash depends on which value is the
        // row.
        assertNotEquals(new GridKey(1, 2).hashCode(), new GridKey(2, 1).hashCode());
        assertNotEquals(new GridKey(1, 2), "1,2");
    }

    @Test
    public void timestampComparatorSortsNewestFirst() {
        List<HashMap> maps = new ArrayList<>();
        for (String timestamp : Arrays.asList("2021", "2023", "2020")) {
            HashMap map = new HashMap();
            map.put("timestamp", timestamp);
            maps.add(map);
        }
        // Sorts in place; the largest timestamp string comes first and the smallest last.
        maps.sort(new TimestampComparator());
        assertEquals("2023", maps.get(0).get("timestamp"));
        assertEquals("2020", maps.get(2).get("timestamp"));
    }
}
