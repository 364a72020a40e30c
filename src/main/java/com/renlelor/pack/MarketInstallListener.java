package com.renlelor.pack;

import android.content.DialogInterface;

import com.renlelor.android.common.MarketPrefs;
import com.renlelor.pack.appdata.AbstractMarket;
import com.renlelor.pack.appdata.market.MarketTStoreDirect;

/**
 * Saves the chosen market's account id, then counts the install in the background.
 */
final class MarketInstallListener implements DialogInterface.OnClickListener {

    /**
     * 마켓설치 리스너 생성자 2급 접근제한자이다.
     * 
     * @param market
     *            마켓
     * @param store
     *            T Store 직접 연결 마켓
     * @param code
     *            앱 코드
     * @param flag
     *            앱 구분
     */
    MarketInstallListener(final AppListFragment owner, final AbstractMarket market, final MarketTStoreDirect store, final String code, final boolean flag) {
        super();
        this.owner = owner;
        this.market = market;
        this.store = store;
        this.code = code;
        this.flag = flag;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The T Store account id is stored under this market's id.
        MarketPrefs.saveAccountId(owner.context, market.getId(), store.getAccountId());

        // 카운트한다
        new Thread(new CountThreadRunnable(this, code, flag)).start();
    }

    final AppListFragment owner;

    private final AbstractMarket market;

    private final MarketTStoreDirect store;

    private final String code;

    private final boolean flag;

}
