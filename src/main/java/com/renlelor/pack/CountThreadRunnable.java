package com.renlelor.pack;

/**
 * Sends a COUNT request using the context of the listener's owner.
 */
final class CountThreadRunnable implements Runnable {

    /**
     * 카운트 쓰레드 런너블 생성자 2급 접근제한자이다.
     * 
     * @param code
     *            상품 코드
     * @param flag
     *            상품 구분
     */
    CountThreadRunnable(final MarketInstallListener owner, final String code, final boolean flag) {
        super();
        this.owner = owner;
        this.code = code;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // A blocking network call, meant to run on a worker thread.
        AppListFragment.sendRequest(owner.owner.context, RequestType.COUNT, code, flag);
    }

    private final MarketInstallListener owner;

    private final String code;

    private final boolean flag;

}
