/*
 * Holds a start and an end index, both -1 until set. The setters store any value without checking
 * that start is at most end.
 */
package com.sollanor.chasto.views;

public final class Range {
    private int start = -1;
    private int end = -1;

    public final int getEnd() {
        return this.end;
    }

    public final int getStart() {
        return this.start;
    }

    public final void setEnd(int end) {
        this.end = end;
    }

    public final void setStart(int start) {
        this.start = start;
    }
}
