/*
 * Callback pair reporting whether loading a bitmap failed or succeeded, with the bitmap on
 * success.
 */
package io.tornerio.picker.utils;

import android.graphics.Bitmap;

public interface LoadingBitmapListener {

    void loadingBitmapFailed();

    void loadingBitmapSuccess(Bitmap bitmap);

}
