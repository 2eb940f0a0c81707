/*
 * Response whose payload wraps a single list of MemberShipCard entries, exposed through a getter
 * and setter with no copying or null handling.
 */
package com.selratro.qw.paysdk.http.response.membership;

import com.selratro.qw.paysdk.entity.MemberShipCard;
import com.selratro.qw.paysdk.http.BaseResponse;

import java.util.List;

public class MemberShipCardResponse extends BaseResponse<MemberShipCardResponse.MemberShipCardRes> {


    public class MemberShipCardRes {

        private List<MemberShipCard> cardList;

        public List<MemberShipCard> getCardList() {
            return cardList;
        }

        /**
         * Keeps the caller's list reference as given, so later changes to that list show through
         * getCardList.
         */
        public void setCardList(List<MemberShipCard> cardList) {
            this.cardList = cardList;
        }

    }
}
