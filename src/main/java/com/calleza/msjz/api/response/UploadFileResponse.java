package com.calleza.msjz.api.response;

/**
 * One uploaded file: the address it can be loaded from.
 */
public class UploadFileResponse {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
