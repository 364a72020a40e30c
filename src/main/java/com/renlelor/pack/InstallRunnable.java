package com.renlelor.pack;

import com.renlelor.pack.install.InstallStore;

import java.util.List;

/**
 * Writes an install record on whichever thread runs it. The store handles the actual persistence.
 */
final class InstallRunnable implements Runnable {

    /**
     * 설치 기록 쓰레드 런너블 생성자 2급 접근제한자이다.
     * 
     * @param installs
     *            설치 목록
     * @param packageName
     *            패키지 명
     */
    InstallRunnable(final AppListFragment owner, final List<String> installs, final String packageName) {
        super();
        this.owner = owner;
        this.installs = installs;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        // The store instance is taken from the owner's context each time this runs.
        InstallStore.getInstance(owner.context).insertRecord(installs, packageName);
    }

    private final AppListFragment owner;

    private final List<String> installs;

    private final String packageName;

}
