/*
 * Holds the user's card number with its stdType, aid, brandId and brhId strings in a non-static
 * inner class with read-only getters. For display, CommonUtils.subCardId or hideCardNo can shorten
 * cardNum.
 */
package com.selratro.qw.paysdk.http.response.card;

import com.selratro.qw.paysdk.http.BaseResponse;

/**
 * The user's soft card.
 */
public class QueryCardNumResponse extends BaseResponse<QueryCardNumResponse.QueryCardNum> {

    public class QueryCardNum {
        private String cardNum;
        private String stdType;
        private String aid;
        private String brandId;
        private String brhId;

        public String getCardNum() {
            return cardNum;
        }

        public String getStdType() {
            return stdType;
        }

        public String getAid() {
            return aid;
        }

        public String getBrandId() {
            return brandId;
        }

        public String getBrhId() {
            return brhId;
        }
    }
}
