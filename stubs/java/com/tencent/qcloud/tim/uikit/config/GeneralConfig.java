/*
 * Stand-in for Tencent TUIKit (the app's customised IM UI library, not served by any registry): general settings (none are read here).
 */
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
}
