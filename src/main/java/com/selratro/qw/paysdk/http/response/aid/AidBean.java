/*
 * Serializable pair of strings, an AID and a standard type. Both setters return the bean, so both
 * can be set in one chained expression.
 */
package com.selratro.qw.paysdk.http.response.aid;

import java.io.Serializable;

public class AidBean implements Serializable {

    /** Serial **/
    private static final long serialVersionUID = 5256329684237709552L;

    /**
     * 电子现金AID
     */
    private String aid;

    /**
     * 标准类型
     */
    private String stdType;

    public String getAid() {
        return aid;
    }

    public String getStdType() {
        return stdType;
    }

    public AidBean setAid(String aid) {
        this.aid = aid;
        return this;
    }

    public AidBean setStdType(String stdType) {
        this.stdType = stdType;
        return this;
    }
}
