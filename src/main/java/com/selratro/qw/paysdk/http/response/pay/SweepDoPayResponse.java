/*
 * Carries a paid order's brand, merchant, amount and order time as strings, plus a list of
 * SoftCardProduce entries. getPrdtList returns the stored list itself, so changes made through it
 * alter this object. A field that was never set is null.
 */
package com.selratro.qw.paysdk.http.response.pay;

import com.selratro.qw.paysdk.http.BaseResponse;
import com.selratro.qw.paysdk.entity.SoftCardProduce;

import java.util.List;

/**
 * Paid order of a membership-card payment.
 */
public class SweepDoPayResponse extends BaseResponse<SweepDoPayResponse.SweepDoPay> {

    public class SweepDoPay {
        private String brandName;
        private String amount;
        private String merchantName;
        private String orderTime;
        private List<SoftCardProduce> prdtList;

        public String getBrandName() {
            return brandName;
        }

        public String getAmount() {
            return amount;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public List<SoftCardProduce> getPrdtList() {
            return prdtList;
        }
    }
}
