package com.renlelor.pack;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 가격 관리자이다. 싱글톤이다.
 */
public final class PriceManager {

    /**
     * 가격 관리자 생성자 1급 접근제한자이다.
     * 
     * @param context
     *            Context
     */
    private PriceManager(final Context context) {
        super();

        // The point suffix is read once from the first context passed in and reused for every
        // price string.
        pointLabel = context.getString(R.string.point);
    }

    /**
     * 뷰 추가 메소드이다.
     * 
     * @param view
     *            추가할 TextView
     */
    public final void addView(final TextView view) {
        // Duplicates are ignored, so a view is updated once per refresh even if it is added more
        // than once.
        if (!views.contains(view)) {
            views.add(view);
        }
    }

    /**
     * 뷰 제거 메소드이다.
     * 
     * @param view
     *            제거할 TextView
     */
    public final void removeView(final TextView view) {
        if (views.contains(view)) {
            views.remove(view);
        }
    }

    /**
     * 가격 조회 및 저장 메소드이다.
     */
    public final synchronized void refreshPrice() {
        // Each call starts a new fetch task, and the views update when that task completes.
        new PriceFetchTask(this).execute();
    }

    /**
     * 가격 관리자 인스턴스를 가져온다.
     * 
     * @param context
     *            Context
     * @return 인스턴스
     */
    public static PriceManager getInstance(final Context context) {
        // The instance is created lazily on first use. Later context arguments are ignored.
        if (instance == null) {
            instance = new PriceManager(context);
        }
        return instance;
    }

    /**
     * 가격 텍스트의 변경 메소드이다.
     */
    final synchronized void updateViews() {
        for (final TextView subject : views) {
            if (subject != null) {
                // price may still be null if no fetch has succeeded yet.
                subject.setText(price);
            }
        }
    }

    public String price;

    private static volatile PriceManager instance;

    private final List<TextView> views = new ArrayList<TextView>();

    final String pointLabel;

}
