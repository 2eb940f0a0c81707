package com.selratro.ccks.vcard.cardmake.virtualCard.entity;

/**
 * One DGI of a DP file: its name and its content (hex).
 */
public class DgiEntity {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "DgiEntity{name='" + name + "'}";
    }
}
