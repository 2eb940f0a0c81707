/*
 * Typed result of user registration. IUserService also returns it from applyAnySe and
 * changeDevice, so registration, security-domain reset and new-device login share this shape.
 * UserRegist, BaseResponse's type argument, holds the ccks id, SE domain, user ID, issuing domain,
 * an SMS-sent marker, a boolean flag and a nested OutUserInfoRes. OutUserInfoRes is a separate
 * static class that carries the result, ifAuth, phone and cUserId strings.
 */
package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;

/**
 * 用户注册
 */

public class UserRegistResponse extends BaseResponse<UserRegistResponse.UserRegist> {

    /**
     * The first four setters return this for chaining, but setNewSendSms, setFlag and
     * setOutUserInfoRes return void, so a chain has to end before any of them.
     */
    public static class UserRegist {
        /**
         * ccks ID( 客户端使用)。
         */
        private String ccks_id;
        /**
         * SE 域(客户端使用)。
         */
        private String se;
        /**
         * 用户 ID
         */
        private String userId;
        /**
         * 发卡域
         */
        private String domain;

        /**
         * 新手机号短信是否已经发送(true或false)
         */
        private String newSendSms;

        /**
         * 是否需要新手机号鉴权
         */
        private boolean flag;

        /**
         * Stays null unless it is set, so callers must check it before reading phone or cUserId
         * from it.
         */
        private OutUserInfoRes outUserInfoRes;

        public String getCcks_id() {
            return ccks_id;
        }

        public UserRegist setCcks_id(String ccks_id) {
            this.ccks_id = ccks_id;
            return this;
        }

        public String getDomain() {
            return domain;
        }

        public UserRegist setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public String getSe() {
            return se;
        }

        public UserRegist setSe(String se) {
            this.se = se;
            return this;
        }

        public String getUserId() {
            return userId;
        }

        public UserRegist setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public String getNewSendSms() {
            return newSendSms;
        }

        /**
         * newSendSms is a String that holds "true" or "false" as text, not a boolean, so it must
         * be compared with equals rather than used as a flag.
         */
        public void setNewSendSms(String newSendSms) {
            this.newSendSms = newSendSms;
        }

        /**
         * flag is a primitive boolean, so it reads false when never set, and that cannot be told
         * apart from an explicit false.
         */
        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public OutUserInfoRes getOutUserInfoRes() {
            return outUserInfoRes;
        }

        public void setOutUserInfoRes(OutUserInfoRes outUserInfoRes) {
            this.outUserInfoRes = outUserInfoRes;
        }
    }

    /**
     * Plain holder with void setters; each of its four fields starts as null.
     */
    public static class OutUserInfoRes {
        private String result;
        private String ifAuth;
        private String phone;
        private String cUserId;

        public String getIfAuth() {
            return ifAuth;
        }

        public void setIfAuth(String ifAuth) {
            this.ifAuth = ifAuth;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        /**
         * The accessor names follow the field cUserId literally, which gives getcUserId and
         * setcUserId with a lower-case c.
         */
        public String getcUserId() {
            return cUserId;
        }

        public void setcUserId(String cUserId) {
            this.cUserId = cUserId;
        }
    }
}
