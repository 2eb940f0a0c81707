/*
 * Holds six strings for an identity check: the user, a session, a name, a pid and a validity
 * range. Each setter returns this same instance for chaining. Nothing here validates or trims the
 * values, and unset fields are null.
 */
package com.selratro.virtualcard.http.request;

import com.selratro.virtualcard.http.JsonToString;

/**
 * Body of tsm/sdk/identity/auth (IUser.idAuth).
 */
public class IdAuthRequest extends JsonToString {
    private String extUserId;
    /**
     * No relation between sessionId and extUserId is checked here; the caller must supply both.
     */
    private String sessionId;
    private String name;
    private String pid;
    /**
     * startDate and endDate are free-form strings; neither their format nor their order is
     * enforced in this class.
     */
    private String startDate;
    private String endDate;

    public String getExtUserId() {
        return extUserId;
    }

    public String getSessionId() {
        return sessionId;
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

    public String getEndDate() {
        return endDate;
    }

    public IdAuthRequest setExtUserId(String extUserId) {
        this.extUserId = extUserId;
        return this;
    }

    public IdAuthRequest setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public IdAuthRequest setName(String name) {
        this.name = name;
        return this;
    }

    public IdAuthRequest setPid(String pid) {
        this.pid = pid;
        return this;
    }

    public IdAuthRequest setStartDate(String startDate) {
        this.startDate = startDate;
        return this;
    }

    public IdAuthRequest setEndDate(String endDate) {
        this.endDate = endDate;
        return this;
    }
}
