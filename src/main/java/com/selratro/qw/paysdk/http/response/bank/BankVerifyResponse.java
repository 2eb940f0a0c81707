/*
 * Binds BaseHttpResponse to BankVerify, a holder of six bank-card strings: bank abbreviation,
 * holder, card ID, card type, ID card number and issuing bank name. All setters return void, so
 * values are set one statement at a time.
 */
package com.selratro.qw.paysdk.http.response.bank;

import com.selratro.qw.paysdk.http.BaseHttpResponse;

public class BankVerifyResponse extends BaseHttpResponse<BankVerifyResponse.BankVerify> {

    /**
     * Declared non-static, so a BankVerify can only exist inside a BankVerifyResponse instance,
     * created as response.new BankVerify() from outside the class.
     */
    public class BankVerify{
        private String bankAbbr;//银行简称

        private String cardHolder;//持有人

        /**
         * cardId and cardType are plain strings with no format or length checks.
         */
        private String cardId;

        private String cardType;

        private String idCardNo;//身份证号码

        private String issuingBank;//发卡行名称

    public String getBankAbbr() {
        return bankAbbr;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardType() {
        return cardType;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getIssuingBank() {
        return issuingBank;
    }

    public void setBankAbbr(String bankAbbr) {
        this.bankAbbr = bankAbbr;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setIssuingBank(String issuingBank) {
        this.issuingBank = issuingBank;
    }
}
}
