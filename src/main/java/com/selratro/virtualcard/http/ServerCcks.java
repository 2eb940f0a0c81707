package com.selratro.virtualcard.http;

/**
 * One entry of the server list from getServerCcksId: the server's ccks id for a domain.
 */
public class ServerCcks extends JsonToString {
    private String domainName;
    private String serverCcksId;

    public String getDomainName() {
        return domainName;
    }

    public String getServerCcksId() {
        return serverCcksId;
    }

    public ServerCcks setDomainName(String domainName) {
        this.domainName = domainName;
        return this;
    }

    public ServerCcks setServerCcksId(String serverCcksId) {
        this.serverCcksId = serverCcksId;
        return this;
    }
}
