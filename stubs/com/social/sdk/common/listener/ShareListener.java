/*
 * Stand-in for the sharing SDK's result callback, which is not here.
 */
package com.social.sdk.common.listener;

import com.social.sdk.platform.PlatformType;

public interface ShareListener {
    void onSuccess(PlatformType platformType);

    void onFailure(PlatformType platformType, String message);

    void onCancel(PlatformType platformType);
}
