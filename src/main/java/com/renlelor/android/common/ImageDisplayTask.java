/*
 * Runnable posted to the main thread's handler that puts a loaded bitmap on its view, where a null
 * bitmap leaves the view without an image.
 */
package com.renlelor.android.common;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ImageDisplayTask implements Runnable {

    private final Bitmap bitmap;
    private final ImageView view;

    ImageDisplayTask(ImageView imageView, Bitmap bitmap) {
        this.view = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        this.view.setImageBitmap(bitmap);
    }
}
