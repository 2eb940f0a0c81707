/*
 * Holds one time filter option: a time label, a checked flag, and start and end strings. The only
 * constructor needs all four values, and the chainable setters change them later.
 */
package com.selratro.qw.paysdk.entity;

public class TimeFilter {
    private String time;
    private boolean check;
    private String start;
    private String end;

    public TimeFilter(String time, boolean check, String start, String end) {
        this.time = time;
        this.check = check;
        this.start = start;
        this.end = end;
    }

    public String getEnd() {
        return end;
    }

    public String getStart() {
        return start;
    }

    public String getTime() {
        return time;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Returns this, so filter.setCheck(true).setStart(s) updates both values in one chain.
     */
    public TimeFilter setCheck(boolean check) {
        this.check = check;
        return this;
    }

    public TimeFilter setEnd(String end) {
        this.end = end;
        return this;
    }

    public TimeFilter setStart(String start) {
        this.start = start;
        return this;
    }

    public TimeFilter setTime(String time) {
        this.time = time;
        return this;
    }
}
