package com.renlelor.android.common;

import java.lang.ref.WeakReference;

final class ImageRequest {

    final ImageLoader loader;
    final boolean cacheable;
    WeakReference viewRef;

    ImageRequest(ImageLoader imageLoader, WeakReference weakRef) {
        loader = imageLoader;
        viewRef = weakRef;
        cacheable = true;
    }
}
