/*
 * Wraps a single pid string; setPid returns this, so the request can be built and set inline in
 * one expression.
 */
package com.selratro.qw.paysdk.http.request.bill;

/**
 * 获取交易单详情
 */
public class BillDetailRequest {
    private String pid;

    public String getPid() {
        return this.pid;
    }

    public BillDetailRequest setPid(String pid) {
        this.pid = pid;
        return this;
    }
}
