/*
 * Handles a pick from the market choice dialog. The clicked position selects a market from the
 * list, and the install is handed to AppListFragment.installFromMarket before the dialog closes.
 */
package com.renlelor.pack;

import android.content.DialogInterface;

import com.renlelor.pack.appdata.AbstractMarket;
import com.renlelor.pack.appdata.AppWithMarkets;

import java.util.List;

final class MarketSelectListener implements DialogInterface.OnClickListener {

    /**
     * 마켓선택 리스너 생성자 2급 접근제한자이다.
     * 
     * @param app
     *            AppWithMarkets
     * @param markets
     *            선택 마켓들
     * @param installFlag
     *            설치 여부
     */
    MarketSelectListener(final AppListFragment owner, final AppWithMarkets app, final List<AbstractMarket> markets, final boolean installFlag) {
        super();
        this.owner = owner;
        this.app = app;
        this.markets = markets;
        this.installFlag = installFlag;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The which value is the clicked item index. This holds only if markets has the same order
        // as the dialog's items, and a which outside the list throws IndexOutOfBoundsException.
        AppListFragment.installFromMarket(owner, app, markets.get(which), installFlag);
        dialog.dismiss();
    }

    private final AppListFragment owner;

    private final AppWithMarkets app;

    private final List<AbstractMarket> markets;

    private final boolean installFlag;

}
