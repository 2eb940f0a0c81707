/*
 * Gives BaseResponse a payload for buying or recharging a card: a recharge token, two limits, the
 * list of PayMode choices and one Property. All of these are exposed through getters only. The
 * list getter returns the stored list itself.
 */
package com.selratro.qw.paysdk.http.response.card;

import com.selratro.qw.paysdk.http.BaseResponse;
import com.selratro.qw.paysdk.entity.PayMode;
import com.selratro.qw.paysdk.entity.Property;

import java.util.List;

/**
 * Pay modes for buying or recharging a card, with the limits in fen.
 */
public class PurchasePayModeResponse extends BaseResponse<PurchasePayModeResponse.PurchasePayMode> {

    public class PurchasePayMode {
        private String rechargeToken;
        /**
         * In fen, so show it through CommonUtils.formatMaxMoney. checkMaxMoney compares two 元
         * values, so convert this limit before comparing it with a typed amount.
         */
        private String maxDepAmt;
        /**
         * In fen, matching the maxBal argument of CommonUtils.checkCardMaxMoney, which adds the
         * card balance in fen to the typed amount converted to fen.
         */
        private String maxBal;
        private List<PayMode> softCardList;
        private Property property;

        public String getRechargeToken() {
            return rechargeToken;
        }

        public String getMaxDepAmt() {
            return maxDepAmt;
        }

        public String getMaxBal() {
            return maxBal;
        }

        public List<PayMode> getSoftCardList() {
            return softCardList;
        }

        public Property getProperty() {
            return property;
        }
    }
}
