package com.selratro.qw.paysdk.http.response.bank;

import com.selratro.qw.paysdk.http.BaseResponse;
import com.selratro.qw.paysdk.entity.BankCard;

import java.util.List;

/**
 * Bank cards bound to the user, default card first.
 */
public class BankListResponse extends BaseResponse<BankListResponse.BankList> {

    public class BankList {
        private List<BankCard> bankList;

        public List<BankCard> getBankList() {
            return bankList;
        }
    }
}
