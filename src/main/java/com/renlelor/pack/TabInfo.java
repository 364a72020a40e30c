package com.renlelor.pack;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Per-tab state. fragment stays null until the tab is first shown. args is always null.
 */
final class TabInfo {

    /**
     * 탭 정보 클래스 생성자 2급 접근제한자이다.
     * 
     * @param tag
     *            탭 태그 이름
     * @param clazz
     *            컨텐츠 클래스
     */
    TabInfo(final String tag, final Class<?> clazz) {
        super();
        this.tag = tag;
        this.clazz = clazz;
        args = null;
    }

    final String tag;
    final Class<?> clazz;
    final Bundle args;
    Fragment fragment;

}
