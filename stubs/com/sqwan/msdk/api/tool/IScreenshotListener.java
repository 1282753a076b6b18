/*
 * Stand-in for the account SDK's screenshot callback, which is not here.
 */
package com.sqwan.msdk.api.tool;

import android.graphics.Bitmap;

public interface IScreenshotListener {
    Bitmap createScreenshot();
}
