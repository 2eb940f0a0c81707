package com.calleza.msjz.api.response;

/**
 * Reply of scanSkip: the page to open for the scanned code and its code type.
 */
public class ScanSkipResponse extends BaseResponse<ScanSkipResponse.Data> {

    public static class Data {
        private String url;
        private int type;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
