/*
 * Typed result of app terminal registration. The nested AppResit is passed as BaseResponse's type
 * argument, so it is the payload type, and it holds the two client-side values.
 */
package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;

/**
 * 应用终端注册
 */

public class AppRegistResponse extends BaseResponse<AppRegistResponse.AppResit> {

    public static class AppResit {
        /**
         * ccks ID( 客户端使用)。
         */
        private String ccks_id;
        /**
         * SE 域(客户端使用)。
         */
        private String se;

        public String getCcks_id() {
            return ccks_id;
        }

        /**
         * Each setter returns this so both values can be set in one chain, and an unset value
         * reads back as null.
         */
        public AppResit setCcks_id(String ccks_id) {
            this.ccks_id = ccks_id;
            return this;
        }

        public String getSe() {
            return se;
        }

        public AppResit setSe(String se) {
            this.se = se;
            return this;
        }
    }
}
