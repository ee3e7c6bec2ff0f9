/*
 * Holds a string, its start and end bounds and a split function, and hands out a new
 * StringSplitIterator over them each time it is iterated, so every pass starts over.
 */
package app.text;

import e6.p_2;

import java.util.Iterator;

public final class StringSplitSequence implements k6.b_2 {
    public final CharSequence text;
    public final int start;
    public final int end;
    public final p_2 splitter;

    public StringSplitSequence(String text, int start, int end, SplitFunction splitter) {
        this.text = text;
        this.start = start;
        this.end = end;
        this.splitter = splitter;
    }

    @Override
    public final Iterator iterator() {
        return new StringSplitIterator(this);
    }
}
