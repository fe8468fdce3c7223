/*
 * Tests IntProgression, IntRange and IntProgressionIterator. It covers iteration through the
 * values helper, which collects forEach output into a list, and the normalising of last onto the
 * step. It also covers equality and hashing of ranges, and the exceptions for bad steps and
 * exhausted iterators.
 */
package app.progression;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public final class IntProgressionTest {
    static List<Integer> values(IntProgression progression) {
        List<Integer> values = new ArrayList<>();
        progression.forEach(values::add);
        return values;
    }

    @Test
    public void rangeIteratesItsBounds() {
        IntRange range = new IntRange(1, 4);
        assertEquals(Arrays.asList(1, 2, 3, 4), values(range));
        assertEquals("1..4", range.toString());
    }

    @Test
    public void lastIsNormalisedOntoTheStep() {
        assertEquals(Arrays.asList(0, 3, 6, 9), values(new IntProgression(0, 10, 3)));
        assertEquals(Arrays.asList(10, 6, 2), values(new IntProgression(10, 1, -4)));
        // From -5 by 3 the values are -5, -2, 1, 4; the next, 7, would pass 5, so last becomes 4.
        assertEquals(4, new IntProgression(-5, 5, 3).last);
        // From 5 by -4 the values are 5, 1, -3; the next, -7, is below -6.
        assertEquals(-3, new IntProgression(5, -6, -4).last);
        // Empty progressions keep last as given and yield nothing.
        assertEquals(1, new IntProgression(5, 1, 2).last);
        assertEquals(0, values(new IntProgression(5, 1, 2)).size() + values(new IntProgression(1, 5, -1)).size());
    }

    @Test
    public void rangeEqualityAndHash() {
        // Empty ranges are equal and all hash to -1 whatever their bounds, though toString still
        // shows them.
        assertEquals(new IntRange(1, 0), new IntRange(5, 2));
        assertEquals(-1, new IntRange(5, 2).hashCode());
        assertEquals("5..2", new IntRange(5, 2).toString());
        assertEquals(new IntRange(1, 3), new IntRange(1, 3));
        // 34 fits 31 * first + last: 31 * 1 + 3.
        assertEquals(34, new IntRange(1, 3).hashCode());
        assertNotEquals(new IntRange(1, 3), new IntRange(1, 4));
        assertNotEquals(new IntRange(1, 3), new IntRange(0, 3));
    }

    @Test
    public void badStepsAndExhaustedIteratorsThrow() {
        assertThrows(IllegalArgumentException.class, () -> new IntProgression(0, 5, 0));
        assertThrows(IllegalArgumentException.class, () -> new IntProgression(0, 5, Integer.MIN_VALUE));
        // First 1, last 1, step 1: the iterator yields exactly one value.
        IntProgressionIterator iterator = new IntProgressionIterator(1, 1, 1);
        assertEquals(1, iterator.nextInt());
        assertFalse(iterator.hasNext());
        assertThrows(NoSuchElementException.class, iterator::nextInt);
        // When first already lies past last for a positive step, nextInt throws at once.
        assertThrows(NoSuchElementException.class, () -> new IntProgressionIterator(2, 1, 1).nextInt());
    }
}
