package com.calleza.msjz.api.response;

/**
 * Reply of userScanSum / addUserScanHist: data.times is the user's scan count.
 */
public class ScanResponse extends BaseResponse<ScanResponse.Data> {

    public static class Data {
        private String times;

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }
    }
}
