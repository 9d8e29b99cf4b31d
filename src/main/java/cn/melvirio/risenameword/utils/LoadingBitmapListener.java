/*
 * Callers get the loaded Bitmap on success, or a call without arguments on failure.
 */
package cn.melvirio.risenameword.utils;

import android.graphics.Bitmap;

public interface LoadingBitmapListener {
    public void loadingBitmapSuccess(Bitmap bitmap);

    public void loadingBitmapFailed();
}
