/*
 * Stand-in for the maning MLKit scanner (com.maning.mlkitscanner, not served by any registry): how the scan screen looks and behaves. Only what the stand-in uses is kept beyond the
 * setters: beep, vibration, the hint, the overlay layout and its callback, the open/exit
 * animations.
 */
package com.maning.mlkitscanner.scan.model;

import com.maning.mlkitscanner.scan.callback.MNCustomViewBindCallback;

/**
 * Builds the scan screen's settings; only beep, vibration, hint text, the open/exit animations and
 * the overlay layout with its callback are stored. The other Builder setters (photo album, light
 * controller, hint colour and size, scan colour, zoom, laser style, background, full screen,
 * result points, status bar and frame scale) return the builder without keeping their argument. So
 * unlike the library, where these style the scan screen, they change nothing here.
 */
public class MNScanConfig {
    public enum LaserStyle {
        Line, Grid
    }

    private boolean showVibrate;
    private boolean showBeep;
    private String scanHintText;
    private int activityOpenAnime;
    private int activityExitAnime;
    private int customShadeViewLayoutID;
    private MNCustomViewBindCallback customViewBindCallback;

    public boolean isShowVibrate() {
        return showVibrate;
    }

    public boolean isShowBeep() {
        return showBeep;
    }

    public String getScanHintText() {
        return scanHintText;
    }

    public int getActivityOpenAnime() {
        return activityOpenAnime;
    }

    public int getActivityExitAnime() {
        return activityExitAnime;
    }

    public int getCustomShadeViewLayoutID() {
        return customShadeViewLayoutID;
    }

    public MNCustomViewBindCallback getCustomViewBindCallback() {
        return customViewBindCallback;
    }

    public static class Builder {
        private final MNScanConfig config = new MNScanConfig();

        public Builder isShowVibrate(boolean showVibrate) {
            config.showVibrate = showVibrate;
            return this;
        }

        public Builder isShowBeep(boolean showBeep) {
            config.showBeep = showBeep;
            return this;
        }

        public Builder isShowPhotoAlbum(boolean show) {
            return this;
        }

        public Builder isShowLightController(boolean show) {
            return this;
        }

        public Builder setActivityOpenAnime(int anim) {
            config.activityOpenAnime = anim;
            return this;
        }

        public Builder setActivityExitAnime(int anim) {
            config.activityExitAnime = anim;
            return this;
        }

        public Builder setScanHintText(String text) {
            config.scanHintText = text;
            return this;
        }

        public Builder setScanHintTextColor(String color) {
            return this;
        }

        public Builder setScanHintTextSize(int size) {
            return this;
        }

        public Builder setScanColor(String color) {
            return this;
        }

        public Builder setSupportZoom(boolean supportZoom) {
            return this;
        }

        public Builder setLaserStyle(LaserStyle laserStyle) {
            return this;
        }

        public Builder setBgColor(String color) {
            return this;
        }

        public Builder setFullScreenScan(boolean fullScreen) {
            return this;
        }

        public Builder setResultPointConfigs(int size, int strokeWidth, int strokeRadius, String strokeColor, String bgColor) {
            return this;
        }

        public Builder setStatusBarConfigs(String color, boolean darkText) {
            return this;
        }

        public Builder setScanFrameSizeScale(float scale) {
            return this;
        }

        public Builder setCustomShadeViewLayoutID(int layoutId, MNCustomViewBindCallback callback) {
            config.customShadeViewLayoutID = layoutId;
            config.customViewBindCallback = callback;
            return this;
        }

        public MNScanConfig build() {
            return config;
        }
    }
}
