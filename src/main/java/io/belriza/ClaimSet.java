/*
 * Holds up to two claim strings in the order they were added, plus a completion flag that callers
 * set separately. Iteration yields the first slot and then the second.
 */
package io.belriza;

import java.util.Iterator;
import java.util.NoSuchElementException;

class ClaimSet implements Iterable<String> {
    private String firstClaim = null;
    private String secondClaim = null;
    private boolean complete = false;

    /**
     * A null claim leaves its slot empty, so the next call fills that same slot again; a third
     * non-null claim throws
     */
    void addClaim(String claim) {
        if (firstClaim == null) {
            firstClaim = claim;
        } else if (secondClaim == null) {
            secondClaim = claim;
        } else {
            throw new IllegalStateException("Can not set more than two claims");
        }
    }

    boolean isComplete() {
        return complete;
    }

    void markComplete() {
        this.complete = true;
    }

    @Override
    public Iterator<String> iterator() {
        return new ClaimIterator();
    }

    private class ClaimIterator implements Iterator<String> {
        private int position = 0;

        /**
         * The position selects the slot to check: 0 is the first, 1 is the second, and anything
         * higher ends iteration. Because the first slot always fills before the second, an empty
         * first slot means there are no elements
         */
        @Override
        public boolean hasNext() {
            switch (position) {
                case 0:
                    return firstClaim != null;
                case 1:
                    return secondClaim != null;
                default:
                    return false;
            }
        }

        /**
         * The position advances only when a value is returned. With one claim, the first next()
         * returns it and sets position to 1; a second next() finds the second slot empty and
         * throws NoSuchElementException
         */
        @Override
        public String next() {
            switch (position) {
                case 0:
                    if (firstClaim != null) {
                        position++;
                        return firstClaim;
                    }
                    break;
                case 1:
                    if (secondClaim != null) {
                        position++;
                        return secondClaim;
                    }
                    break;
            }

            throw new NoSuchElementException();
        }
    }
}
