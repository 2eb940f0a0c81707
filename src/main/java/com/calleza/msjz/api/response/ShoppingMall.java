package com.calleza.msjz.api.response;

/**
 * One mall of the mall list: its name, logo and the page it opens.
 */
public class ShoppingMall {
    private String mallName;
    private String imageUrl;
    private String link;

    public String getMallName() {
        return mallName;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
