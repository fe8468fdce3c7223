/*
 * Represents an arithmetic sequence of ints from first toward last by step, walked by
 * IntProgressionIterator. The constructor rejects a zero step and Integer.MIN_VALUE, and it moves
 * last back to the final value the sequence actually reaches, so the iterator can stop by testing
 * equality against it. A progression whose first already lies past last in the step's direction is
 * empty and keeps last as given.
 */
package app.progression;

import java.util.Iterator;

public class IntProgression implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(final int first, int last, final int step) {
        if (step != 0) {
            if (step != Integer.MIN_VALUE) {
                this.first = first;
                if (step > 0) {
                    if (first < last) {
                        // Works on remainders shifted into 0..step-1 instead of forming last -
                        // first. With first 1, last 9 and step 3, lastMod is 0, firstMod is 1 and
                        // offset goes from -1 to 2, so last becomes 7 and the values are 1, 4, 7.
                        int lastMod = last % step;
                        if (lastMod < 0) {
                            lastMod = lastMod + step;
                        }
                        int firstMod = first % step;
                        if (firstMod < 0) {
                            firstMod = firstMod + step;
                        }
                        int offset = (lastMod - firstMod) % step;
                        if (offset < 0) {
                            offset = offset + step;
                        }
                        last -= offset;
                    }
                }
                else {
                    if (step >= 0) {
                        throw new IllegalArgumentException("Step is zero.");
                    }
                    // Mirror case for a negative step, which moves last up. With first 10, last 2
                    // and step -3, firstMod is 1, lastMod is 2 and offset goes from -1 to 2, so
                    // last becomes 4 and the values are 10, 7, 4.
                    if (first > last) {
                        final int span = -step;
                        int firstMod;
                        if ((firstMod = first % span) < 0) {
                            firstMod = first % span + span;
                        }
                        int lastMod;
                        if ((lastMod = last % span) < 0) {
                            lastMod = last % span + span;
                        }
                        final int offset = (firstMod - lastMod) % span;
                        last += (offset < 0) ? (offset + span) : offset;
                    }
                }
                this.last = last;
                this.step = step;
                return;
            }
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        throw new IllegalArgumentException("Step must be non-zero.");
    }

    @Override
    public final Iterator iterator() {
        // Each call starts a new iterator from first.
        return new IntProgressionIterator(this.first, this.last, this.step);
    }
}
