package com.calleza.msjz.api.response;

/**
 * Reply of checkEmployer: flag "0" the phone belongs to an employer.
 */
public class EmployerCheckResponse extends BaseResponse<EmployerCheckResponse.Data> {

    public static class Data {
        private String flag;

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
    }
}
