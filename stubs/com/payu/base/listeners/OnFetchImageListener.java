// Stand-in for the payment provider's base SDK (outside code that is not fetched): receives an
// option's logo.
package com.payu.base.listeners;

import android.graphics.Bitmap;

public interface OnFetchImageListener {
    void onImageGenerated(Bitmap bitmap);
}
