/*
 * Worker thread of the image loader. It sleeps on loadLock while the pending map is empty, then
 * takes the oldest queued request and resolves its view through the weak reference. It reads the
 * URL from the view's tag and looks it up in the disk cache, downloading it on a miss. Fresh
 * downloads are stored, and the result is posted to the main thread. The disk cache is created
 * lazily under cacheLock by whichever worker first meets a live view. The loop ends when
 * shutdownRequested is seen or the wait is interrupted.
 */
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
        this.loader = loader;
        // A daemon worker does not keep the process alive, and minimum priority keeps downloads
        // from competing with the UI thread.
        setDaemon(true);
        setPriority(Thread.MIN_PRIORITY);
    }

    private Bitmap downloadBitmap(String url) {
        InputStream stream = null;
        try {
            Bitmap bitmap = null;
            try {
                stream = new HttpClient(url).getStream();
                // Wrapped so that skip() keeps going until the requested count or end of stream,
                // instead of stopping at a partial network skip while the decoder reads.
                stream = new SkipFullyInputStream(stream);
                bitmap = BitmapFactory.decodeStream(stream);
            } catch (IOException e) {
                // I/O error while retrieving the bitmap; null is returned
            } catch (IllegalStateException e) {
                // incorrect URL; null is returned
            }
            // Stays null on an I/O or URL error, so the caller can tell a failed download from a
            // decoded image.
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
                    ImageRequest request;
                    String path;
                    ImageView imageView;
                    synchronized (ImageLoader.loadLock) {
                        final Iterator iterator = loader.pending.keySet().iterator();
                        if (iterator.hasNext()) {
                            request = (ImageRequest) loader.pending.remove(iterator.next());
                            WeakReference viewRef = request.viewRef;
                            // A request without a reference is dropped, and the loop goes back to
                            // the queue.
                            if (viewRef == null) continue;
                            imageView = (ImageView) viewRef.get();
                        } else {
                            continue;
                        }
                    }
                    // A view already collected is skipped without any download.
                    if (imageView != null) {
                        synchronized (ImageLoader.cacheLock) {
                            if (loader.diskCache == null) {
                                loader.diskCache = new BitmapCache(imageView.getContext(), "imageCache");
                            }
                        }
                        // The URL is read from the view's tag at this point, not from the request,
                        // so a later display call on the same view makes the worker load the newer
                        // URL.
                        path = (String) imageView.getTag(ImageLoader.urlTagKey);

                        Bitmap cached = loader.diskCache.get(path);
                        Bitmap bitmap = cached != null ? cached : downloadBitmap(path);
                        // only freshly downloaded bitmaps are stored in the cache
                        if (cached == null && bitmap != null && request.cacheable) {
                            loader.diskCache.put(path, bitmap);
                        }
                        // The bitmap is posted even when it is null, so a failed load shows no
                        // image rather than an earlier one.
                        ImageLoader.mainHandler.post(new ImageDisplayTask(imageView, bitmap));
                    }
                }
            }
        } catch (InterruptedException e) {
        }
    }
}
