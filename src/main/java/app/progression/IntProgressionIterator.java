/*
 * Walks the values of an IntProgression, relying on end being exactly reachable from first by
 * step, as the IntProgression constructor arranges. The end value itself is returned once; after
 * that, hasNext reports false and nextInt throws NoSuchElementException.
 */
package app.progression;

import java.util.NoSuchElementException;

import collections.PrimitiveIntIterator;

public final class IntProgressionIterator extends PrimitiveIntIterator
{
    public final int end;
    public boolean hasRemaining;
    public int next;
    public final int step;

    @Override
    public final int nextInt() {
        final int next = this.next;
        // Reaching end returns it and clears hasRemaining. With first 1, end 7 and step 3, the
        // calls yield 1, 4, 7, and the next one throws.
        if (next == this.end) {
            if (this.hasRemaining) {
                this.hasRemaining = false;
            }
            else {
                throw new NoSuchElementException();
            }
        }
        else {
            this.next = this.step + next;
        }
        return next;
    }

    @Override
    public final boolean hasNext() {
        return this.hasRemaining;
    }

    public IntProgressionIterator(final int first, final int end, final int step) {
        this.step = step;
        this.end = end;
        boolean remaining = true;
        if (step > 0) {
            if (first > end) {
                remaining = false;
            }
        }
        else if (first < end) {
            remaining = false;
        }
        this.hasRemaining = remaining;
        // An empty progression starts with next at end and hasRemaining false, so the first
        // nextInt throws. When first equals end, exactly one value is produced.
        this.next = (remaining ? first : end);
    }
}
