package com.renlelor.pack;

/**
 * Posted so that MainActivity's refresh runs later on whichever thread handles it.
 */
final class MainRefreshRunnable implements Runnable {

    /**
     * 메인 화면을 새로고침하기 위한 런너블 생성자 2급 접근제한자이다.
     * 
     * @param activity
     *            MainActivity
     */
    MainRefreshRunnable(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.refreshWinningsPrice(activity);
    }

    private final MainActivity activity;

}
