/*
 * Fetches the current lottery price in the background and pushes it to PriceManager. On the UI
 * thread the reply is parsed, formatted with the point label, stored in manager.price, and then
 * written to every registered view.
 */
package com.renlelor.pack;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;
import java.text.NumberFormat;

import org.json.JSONException;
import org.json.JSONObject;

import com.renlelor.android.common.net.HttpClient;

final class PriceFetchTask extends AsyncTask<Object, Void, String> {

    /**
     * 가격 조회 작업 생성자 2급 접근제한자이다.
     * 
     * @param manager
     *            PriceManager
     */
    PriceFetchTask(final PriceManager manager) {
        super();
        this.manager = manager;
    }

    /**
     * 가격 조회 요청 작업을 수행한다.
     * 
     * @return JSON 문자열
     */
    private static String fetchPrice() {
        try {
            return new HttpClient("https://appserver.example/GetLotteryPrice.action").get();
        } catch (final IOException e) {
            return null;
        }
    }

    @Override
    protected final String doInBackground(final Object... params) {
        return fetchPrice();
    }

    @Override
    protected final void onPostExecute(final String result) {
        super.onPostExecute(result);

        // 결과 처리하기
        if (TextUtils.isEmpty(result)) {
            return;
        }
        final String jsonText = result.trim().replace("\r\n", "");

        try {
            final JSONObject jo = new JSONObject(jsonText);
            final Long price = jo.getLong("LOTTERY_PRICE");
            final NumberFormat format = NumberFormat.getNumberInstance();
            // Uses the default locale's grouping. For example, 12345 becomes "12,345" where commas
            // group digits, then the point label is appended.
            final String formatted = String.valueOf(format.format(price));
            manager.price = new StringBuilder(formatted).append(manager.pointLabel).toString();
        } catch (final JSONException e) {
            // A missing or non-numeric LOTTERY_PRICE returns before updateViews, so the views keep
            // showing the old price.
            return;
        }
        manager.updateViews();
    }

    private final PriceManager manager;

}
