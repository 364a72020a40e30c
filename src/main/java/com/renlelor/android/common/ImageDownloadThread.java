package com.renlelor.android.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.renlelor.android.common.cache.BitmapCache;
import com.renlelor.android.common.io.IoUtils;
import com.renlelor.android.common.net.HttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Iterator;

final class ImageDownloadThread extends Thread {

    final ImageLoader loader;

    ImageDownloadThread(ImageLoader loader) {
        super();
        this.loader = loader;
        setDaemon(true);
        setPriority(Thread.MIN_PRIORITY);
    }

    private Bitmap downloadBitmap(String URL) {
        InputStream stream = null;
        try {
            Bitmap bitmap = null;
            try {
                stream = new HttpClient(URL).getStream();
                stream = new SkipFullyInputStream(this, stream);
                bitmap = BitmapFactory.decodeStream(stream);
            } catch (IOException e) {
                // I/O error while retrieving the bitmap; null is returned
            } catch (IllegalStateException e) {
                // incorrect URL; null is returned
            }
            return bitmap;
        } finally {
            IoUtils.closeQuietly(stream);
        }
    }

    @Override
    public final void run() {
        try {
            while (loader.shutdownRequested == false) {
                if (loader.pending.isEmpty()) {
                    synchronized (ImageLoader.loadLock) {
                        // checked again under the lock, so a request queued or a shutdown asked for since
                        // is not slept through
                        if (loader.pending.isEmpty() && loader.shutdownRequested == false) {
                            ImageLoader.loadLock.wait();
                        }
                    }
                } else {
                    ImageRequest technique;
                    String path;
                    ImageView imageView;
                    synchronized (ImageLoader.loadLock) {
                        final Iterator iterator = loader.pending.keySet().iterator();
                        if (iterator.hasNext()) {
                            technique = (ImageRequest) loader.pending.remove(iterator.next());
                            WeakReference viewRef = technique.viewRef;
                            if (viewRef == null) continue;
                            imageView = (ImageView) viewRef.get();
                        } else {
                            continue;
                        }
                    }
                    if (imageView != null) {
                        synchronized (ImageLoader.cleanupLock) {
                            if (loader.diskCache == null) {
                                loader.diskCache = new BitmapCache(imageView.getContext(), "imageCache");
                            }
                        }
                        path = (String) imageView.getTag(ImageLoader.urlTagKey);

                        Bitmap b1 = loader.diskCache.get(path);
                        Bitmap b2 = b1 != null ? b1 : downloadBitmap(path);
                        // only freshly downloaded bitmaps are stored in the cache
                        if (b1 == null && b2 != null && technique.cacheable) {
                            loader.diskCache.put(path, b2);
                        }
                        ImageLoader.mainHandler.post(new ImageDisplayTask(this, imageView, b2));
                    }
                }
            }
        } catch (InterruptedException e) {
        }
    }
}
