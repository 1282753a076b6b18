/*
 * Stand-in for the account SDK's result callback, which is not here.
 */
package com.sqwan.msdk.api;

import android.os.Bundle;

public interface SQResultListener {
    void onSuccess(Bundle bundle);

    void onFailture(int code, String message);
}
