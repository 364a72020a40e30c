package com.renlelor.android.common.cache;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * <pre>
 * 비트맵 이미지의 캐시에 대한 설정을 담당하는 클래스.
 *
 * - 어떤 디렉토리를 디스크에 사용할 것인지
 * - 디스크에 사용할 사용량 제한 값
 * - 메모리에 사용할 사용량 제한값
 * - 압축율 설정, 압축 포맷 설정
 * - 메모리/디스크 사용여부설정, 디스크 초기화 여부 설정
 * - 이미지 비트맵 recycle 여부 설정
 * </pre>
 *
 */
public final class CacheConfig {

    // instance fields
    // ----------------------------------------------------------------------------------------

    /** * 디스크에서 사용되는 캐시 디렉토리 */
    public File cacheDir;
    /** * 메모리에서 사용되는 최대 사이즈  */
    public int memoryCacheSize = 1024 * 1024 * 5;
    /** * 디스크에서 사용되는 최대 사이즈  */
    public long diskCacheSize = 1024 * 1024 * 10;
    /** * 사용되는 압축 포맷  */
    public Bitmap.CompressFormat compressFormat = BitmapCache.DEFAULT_COMPRESS_FORMAT;
    /** * 사용되는 압축율  */
    public int compressQuality = 70;
    /** * 메모리를 사용할지 여부  */
    public boolean memoryCacheEnabled = true;
    /** * 디스크를 사용할지 여부  */
    public boolean diskCacheEnabled = true;
    /** * 캐시 클리어상태로 시작할지 여부  */
    public boolean clearOnInit = false;
    /** * 이미지가 Recycle될지 여부  */
    public boolean recycleBitmaps = true;

    // constructors
    // ----------------------------------------------------------------------------------------

    public CacheConfig(final Context context, final String cacheName) {

        // 기본으로 어떤 디렉토리를 사용할지 정해준다.
        cacheDir = BitmapCache.getDiskCacheDir(context, cacheName);
    }
}
