/*
 * Caches bitmaps by URL in two layers that CacheConfig switches on or off: an LruCache in memory
 * and a directory of compressed files. get checks memory first, then decodes the disk file and
 * puts the result into memory. put writes to both layers. A disk file's name is the URL-encoded
 * URL, so each URL maps to exactly one file.
 */
package com.renlelor.android.common.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.renlelor.android.common.io.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Bitmaps by URL in memory and on disk, as its {@link CacheConfig} sets.
 */
public final class BitmapCache {

    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;

    private final CacheConfig config;
    private LruCache<String, Bitmap> memoryCache;

    public BitmapCache(Context context, String cacheName) {
        config = new CacheConfig(context, cacheName);
        if (config.memoryCacheEnabled) {
            // The limit is counted in bytes because sizeOf returns each bitmap's byte count, so
            // memoryCacheSize is a byte budget, not an entry count.
            memoryCache = new LruCache<String, Bitmap>(config.memoryCacheSize) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getByteCount();
                }
            };
        }
        if (config.diskCacheEnabled) {
            // With clearOnInit, each entry already in the directory is deleted before use; mkdirs
            // then recreates the directory if it is missing and does nothing when it is present.
            if (config.clearOnInit && config.cacheDir.exists()) {
                for (File file : config.cacheDir.listFiles()) {
                    file.delete();
                }
            }
            config.cacheDir.mkdirs();
        }
    }

    public static File getDiskCacheDir(Context context, String cacheName) {
        return new File(context.getCacheDir(), cacheName);
    }

    private File fileFor(String url) {
        try {
            return new File(config.cacheDir, URLEncoder.encode(url, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public Bitmap get(String url) {
        // memoryCache is null when the memory cache is disabled, so every use checks for null
        // first.
        Bitmap bitmap = memoryCache != null ? memoryCache.get(url) : null;
        if (bitmap == null && config.diskCacheEnabled) {
            File file = fileFor(url);
            if (file.exists()) {
                // A file that fails to decode yields null, which is returned and not put into
                // memory.
                bitmap = BitmapFactory.decodeFile(file.getPath());
                if (bitmap != null && memoryCache != null) {
                    memoryCache.put(url, bitmap);
                }
            }
        }
        return bitmap;
    }

    public void put(String url, Bitmap bitmap) {
        if (memoryCache != null) {
            memoryCache.put(url, bitmap);
        }
        if (config.diskCacheEnabled) {
            OutputStream out = null;
            try {
                out = new FileOutputStream(fileFor(url));
                // Uses the configured format and quality; the stream is closed in finally whether
                // or not compress succeeds.
                bitmap.compress(config.compressFormat, config.compressQuality, out);
            } catch (IOException e) {
                // the bitmap stays in memory only
            } finally {
                IoUtils.closeQuietly(out);
            }
        }
    }
}
