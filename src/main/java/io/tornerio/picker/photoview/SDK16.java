package io.tornerio.picker.photoview;

import android.annotation.TargetApi;
import android.view.View;

/**
 * Container class for features only available with API 16 or higher.
 */
@TargetApi(16)
class SDK16 {

    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
