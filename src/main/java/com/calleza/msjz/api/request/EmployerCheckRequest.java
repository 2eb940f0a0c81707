package com.calleza.msjz.api.request;

/**
 * Body of checkEmployer: the phone number to look up.
 */
public class EmployerCheckRequest {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
