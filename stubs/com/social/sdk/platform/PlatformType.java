/*
 * Stand-in for the sharing SDK's platforms, which are not here.
 */
package com.social.sdk.platform;

public enum PlatformType {
    WECHAT, WECHAT_CIRCLE
}
