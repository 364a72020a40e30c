/*
 * Queued load request holding a weak reference to its view; cacheable is always true.
 */
package com.renlelor.android.common;

import java.lang.ref.WeakReference;

final class ImageRequest {

    final boolean cacheable;
    WeakReference viewRef;

    ImageRequest(WeakReference weakRef) {
        viewRef = weakRef;
        cacheable = true;
    }
}
