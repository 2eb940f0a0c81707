/*
 * Holds a CodeInfo and a CheckInfo together so the pair can be passed or returned as one object;
 * both fields stay null until their setters run.
 */
package com.calleza.msjz.bean;

import com.selratro.jzsy.code.CodeInfo;
import com.selratro.jzsy.utils.CheckInfo;

public class EccCardCodeAndCheck {
    private CodeInfo codeInfo;
    private CheckInfo checkInfo;

    public CheckInfo getCheckInfo() {
        return checkInfo;
    }

    public CodeInfo getCodeInfo() {
        return codeInfo;
    }

    public void setCheckInfo(CheckInfo checkInfo) {
        this.checkInfo = checkInfo;
    }

    public void setCodeInfo(CodeInfo codeInfo) {
        this.codeInfo = codeInfo;
    }
}
