package com.renlelor.pack;

/**
 * Sends a COUNT request for one product on whichever thread runs it.
 */
final class CountRunnable implements Runnable {

    /**
     * 카운트 쓰레드 런너블 생성자 2급 접근제한자이다.
     * 
     * @param code
     *            상품 코드
     * @param flag
     *            상품 종류 구분
     */
    CountRunnable(final AppListFragment owner, final String code, final boolean flag) {
        super();
        this.owner = owner;
        this.code = code;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // This is a blocking network call, so run it off the UI thread.
        AppListFragment.sendRequest(owner.context, RequestType.COUNT, code, flag);
    }

    private final AppListFragment owner;

    private final String code;

    private final boolean flag;
    
}
