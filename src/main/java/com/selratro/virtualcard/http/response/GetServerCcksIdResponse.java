/*
 * The reply's data is a GetServerCcksId holding a list of ServerCcks, each pairing a domain name
 * with the server's ccks id for that domain. The list stays null until it is set.
 */
package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;
import com.selratro.virtualcard.http.ServerCcks;

import java.util.List;

/**
 * 获取服务端ccksId
 */
public class GetServerCcksIdResponse extends BaseResponse<GetServerCcksIdResponse.GetServerCcksId> {

    public static class GetServerCcksId {

        /**
         * 各安全域对应的服务端ccksId
         */
        private List<ServerCcks> serverList;

        public List<ServerCcks> getServerList() {
            return serverList;
        }

        public GetServerCcksId setServerList(List<ServerCcks> serverList) {
            this.serverList = serverList;
            return this;
        }
    }
}
