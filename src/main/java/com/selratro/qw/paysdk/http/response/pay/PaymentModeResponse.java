/*
 * Response whose payload is a List of PaymentMode rather than a single object, so callers walk the
 * list to read each entry. Each PaymentMode holds thirteen string fields, filled by void setters.
 * Ten fields are declared at the top, and payAmt, type and unit are declared after the setters.
 * The class implements Serializable with a fixed serialVersionUID, so Java serialization matches
 * streams by that number rather than by one computed from the class shape.
 */
package com.selratro.qw.paysdk.http.response.pay;

import com.selratro.qw.paysdk.http.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class PaymentModeResponse extends BaseResponse<List<PaymentModeResponse.PaymentMode>> {


    /**
     * Non-static inner class, so an instance exists only alongside an enclosing
     * PaymentModeResponse.
     */
    public class PaymentMode implements Serializable{
        /**
         * Java serialization compares this number with the one in a stream, and changing it makes
         * previously written streams fail to load with an InvalidClassException.
         */
        private static final long serialVersionUID = 2533539775493701605L;

        private String amount;
        private String contractId;
        private String exchAmt;
        private String feeAt;
        private String img;
        private String inAt;
        private String inPrdtNo;
        private String outAt;
        private String outPrdtName;
        private String outPrdtNo;

        public String getAmount() {
            return amount;
        }

        public String getContractId() {
            return contractId;
        }

        public String getExchAmt() {
            return exchAmt;
        }

        public String getFeeAt() {
            return feeAt;
        }

        public String getImg() {
            return img;
        }

        public String getInAt() {
            return inAt;
        }

        public String getInPrdtNo() {
            return inPrdtNo;
        }

        public String getOutAt() {
            return outAt;
        }

        public String getOutPrdtName() {
            return outPrdtName;
        }

        public String getOutPrdtNo() {
            return outPrdtNo;
        }

        public String getPayAmt() {
            return payAmt;
        }

        public String getType() {
            return type;
        }

        public String getUnit() {
            return unit;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setContractId(String contractId) {
            this.contractId = contractId;
        }

        public void setExchAmt(String exchAmt) {
            this.exchAmt = exchAmt;
        }

        public void setFeeAt(String feeAt) {
            this.feeAt = feeAt;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setInAt(String inAt) {
            this.inAt = inAt;
        }

        public void setInPrdtNo(String inPrdtNo) {
            this.inPrdtNo = inPrdtNo;
        }

        public void setOutAt(String outAt) {
            this.outAt = outAt;
        }

        public void setOutPrdtName(String outPrdtName) {
            this.outPrdtName = outPrdtName;
        }

        public void setOutPrdtNo(String outPrdtNo) {
            this.outPrdtNo = outPrdtNo;
        }

        public void setPayAmt(String payAmt) {
            this.payAmt = payAmt;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * These three fields belong with the ten declared above. Where a field sits in the source
         * has no effect on its accessors.
         */
        private String payAmt;
        private String type;
        private String unit;

        /**
         * Instance getter that returns the static serialVersionUID constant. It reads no
         * per-object state, so it yields the same value for every instance.
         */
        public long getSerialVersionUID() {
            return serialVersionUID;
        }
    }
}
