package com.renlelor.android.common;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.renlelor.android.common.cache.BitmapCache;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class ImageLoader {

    static final String tag = ImageLoader.class.getSimpleName();
    static final Object loadLock = new Object(), cacheLock = new Object();
    /**
     * Bound to the Looper of the thread that first loads ImageLoader; results are posted there.
     */
    static final Handler mainHandler = new Handler();
    static ImageLoader instance = null;
    // A view's tag key must be an id of the app's range (a view's hash code is not always one).
    static final int urlTagKey = 0x7f7f0000;
    BitmapCache diskCache;
    /**
     * Two download workers share the one pending map and lock.
     */
    Thread[] workers = new ImageDownloadThread[2];
    boolean shutdownRequested = false;
    /**
     * Keyed by the view's hash code, so a new request for the same view replaces the queued one
     * but keeps its position.
     */
    final Map pending = Collections.synchronizedMap(new LinkedHashMap());

    private ImageLoader() {
        for (int i = 0; i < 2; i++) {
            workers[i] = new ImageDownloadThread(this);
            workers[i].start();
        }
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public static void shutdown() {
        if (instance != null) {
            ImageLoader loader = instance;
            loader.shutdownRequested = true;
            // Runs on its own thread because joining the workers can take up to ten seconds each.
            new Thread(new LoaderShutdownTask(loader)).start();
        }
    }

    public final Bitmap getCachedBitmap(String pathOrUrl) {
        // The disk cache is opened with the first image a worker loads; before that none is looked up.
        return diskCache != null ? diskCache.get(pathOrUrl) : null;
    }

    public final void display(String pathOrUrl, ImageView imageView) {
        if (imageView != null && TextUtils.isEmpty(pathOrUrl) == false) {
            synchronized (loadLock) {
                pending.remove(imageView.toString());
                if (imageView.getDrawable() == null) {
                    // nothing shown yet
                } else if (pathOrUrl.equals(imageView.getTag(urlTagKey))) {
                    // the same image is already shown
                    return;
                } else {
                    imageView.setImageBitmap(null);
                }

                imageView.setTag(urlTagKey, pathOrUrl);
                // The view is held weakly, so a queued request does not keep a discarded view
                // alive.
                pending.put(imageView.hashCode(), new ImageRequest(new WeakReference(imageView)));
                loadLock.notify();
            }
        }
    }
}
