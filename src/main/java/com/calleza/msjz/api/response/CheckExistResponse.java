package com.calleza.msjz.api.response;

/**
 * Reply of userCheck: flag "1" the number is not registered, "2" it is.
 */
public class CheckExistResponse extends BaseResponse<CheckExistResponse.Data> {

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
