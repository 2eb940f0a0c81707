/*
 * Typed result of an online recharge. RechargeOnline, given to BaseResponse as its type argument,
 * reports the virtual product's balance and validity as two strings with chaining setters.
 */
package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;

/**
 * 在线充值结果
 */

public class RechargeOnlineResponse extends BaseResponse<RechargeOnlineResponse.RechargeOnline> {
    public static class RechargeOnline {
        /**
         * 虚拟产品余额
         */
        private String produceBalance;

        /**
         * 虚拟产品有效期
         */
        private String produceValid;

        public String getProduceBalance() {
            return produceBalance;
        }

        /**
         * The balance is kept as text, so callers must parse it before any arithmetic, and it
         * reads back as null if never set.
         */
        public RechargeOnline setProduceBalance(String produceBalance) {
            this.produceBalance = produceBalance;
            return this;
        }

        public String getProduceValid() {
            return produceValid;
        }

        public RechargeOnline setProduceValid(String produceValid) {
            this.produceValid = produceValid;
            return this;
        }
    }
}
