/*
 * Stand-in for the sharing SDK, which is not here. No sharing app is installed on this host, so
 * isInstall answers false and share reports a failure.
 */
package com.social.sdk;

import android.app.Activity;

import com.social.sdk.common.listener.ShareListener;
import com.social.sdk.platform.PlatformType;
import com.social.sdk.share.media.ShareImageMedia;

public class SocialApi {
    private static final SocialApi INSTANCE = new SocialApi();

    public static SocialApi getInstance() {
        return INSTANCE;
    }

    public boolean isInstall(PlatformType platform) {
        return false;
    }

    public void share(Activity activity, PlatformType platform, ShareImageMedia media, ShareListener listener) {
        listener.onFailure(platform, platform + " is not installed");
    }
}
