/*
 * Holds the four String values name, pid, startDate and endDate that IUser.idAuth takes together
 * with a session id, an NFC Tag and PIN bytes.
 */
package com.selratro.virtualcard;

public class AuthData {

    private String name;
    private String pid;
    private String startDate;
    private String endDate;

    /**
     * Leaves every field null so the chained setters can fill them in afterwards.
     */
    public AuthData() {

    }

    public String getEndDate() {
        return endDate;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public String getStartDate() {
        return startDate;
    }

    public AuthData setEndDate(String endDate) {
        this.endDate = endDate;
        return this;
    }

    public AuthData setName(String name) {
        this.name = name;
        return this;
    }

    public AuthData setPid(String pid) {
        this.pid = pid;
        return this;
    }

    public AuthData setStartDate(String startDate) {
        this.startDate = startDate;
        return this;
    }

    /**
     * Sets all four fields at once; the dates stay plain strings with no format check.
     */
    public AuthData(String name, String pid, String startDate, String endDate) {
        this.name = name;
        this.pid = pid;
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
