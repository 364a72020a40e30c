package com.renlelor.android.common.net;

/**
 * <pre>
 *
 * </pre>
 *
 */
public enum NetworkType {
    /** 알 수 없는 네트워크 또는 네트워크에 접속할 수 없는 상태 */
    NONE,
    /** 와이파이 */
    WIFI,
    /** LTE */
    LTE,
    /** 휴대폰망 */
    MOBILE,
    /** 와이맥스 */
    WIMAX
}
