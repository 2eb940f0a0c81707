/*
 * Stand-in for Tencent TUIKit (the app's customised IM UI library, not served by any registry): custom emoji settings (none are read here).
 */
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}
