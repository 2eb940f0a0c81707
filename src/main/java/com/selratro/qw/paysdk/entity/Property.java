/*
 * Groups a list of ExtInfo entries with fee, mode, inAt and outAt strings. Access is through plain
 * getters and void setters.
 */
package com.selratro.qw.paysdk.entity;

import java.util.List;

public class Property {


    /**
     * 扩展信息
     */
    private List<ExtInfo> extInfo;
    //费用
    private String feeAt;
    // 手续费是否加在原来金额之上的一个标识
    private String feeFlag;
    private String inAt;
    //模式
    private String modelType;
    private String outAt;

    /**
     * Returns the stored list itself, so changes made by the caller affect this object. It is null
     * until setExtInfo is called.
     */
    public List<ExtInfo> getExtInfo() {
        return extInfo;
    }

    public String getFeeAt() {
        return feeAt;
    }

    /**
     * feeFlag is a string, so checks against it compare text. Nothing here applies the fee to any
     * amount.
     */
    public String getFeeFlag() {
        return feeFlag;
    }

    public String getInAt() {
        return inAt;
    }

    public String getModelType() {
        return modelType;
    }

    public String getOutAt() {
        return outAt;
    }

    public void setExtInfo(List<ExtInfo> extInfo) {
        this.extInfo = extInfo;
    }

    public void setFeeAt(String feeAt) {
        this.feeAt = feeAt;
    }

    public void setFeeFlag(String feeFlag) {
        this.feeFlag = feeFlag;
    }

    public void setInAt(String inAt) {
        this.inAt = inAt;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public void setOutAt(String outAt) {
        this.outAt = outAt;
    }
}
