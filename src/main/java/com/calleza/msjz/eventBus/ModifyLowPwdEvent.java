package com.calleza.msjz.eventBus;

/**
 * Posted when the login password was changed: carries the new password.
 */
public class ModifyLowPwdEvent {
    private String newPwd;

    public String getNewPwd() {
        return newPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }
}
