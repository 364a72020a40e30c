/*
 * Fetches banners in the background through the fragment's loadPopups. On the UI thread it adds
 * one image per banner to the fragment's flipper and one indicator to the layout stored in the
 * flipper's tag. It then stores the image views on the fragment and starts a new static
 * BannerHandler over them.
 */
package com.renlelor.pack;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renlelor.android.common.ImageLoader;
import com.renlelor.pack.popup.AbstractPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the banners into the list's flipper, each image tagged with its popup, and starts their
 * rotation.
 */
final class ListReadTask extends AsyncTask<Object, Void, List> {

    final PopupListFragment fragment;
    private final Context context;

    ListReadTask(final PopupListFragment fragment, final Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    protected final List doInBackground(final Object... params) {
        // RecommendGameFragment asks for viewtype 2, and every other fragment asks for 1.
        final int viewType = fragment instanceof RecommendGameFragment ? 2 : 1;
        return fragment.loadPopups("https://appserver.example/SearchBanner.action?viewtype=" + viewType);
    }

    @Override
    protected final void onPostExecute(final List banners) {
        // Returns without starting a handler when the fragment has no flipper or there are no
        // banners.
        if (fragment.bannerFlipper == null || banners.isEmpty()) {
            return;
        }
        final LinearLayout indicators = (LinearLayout) fragment.bannerFlipper.getTag();
        final int size = ItemAdapter.getPixelSize(context);
        final List<View> views = new ArrayList<View>();
        for (final Object banner : banners) {
            final ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            // Each image keeps its banner object as its tag.
            image.setTag(banner);
            ImageLoader.getInstance().display(((AbstractPopup) banner).getImageUrl(), image);
            fragment.bannerFlipper.addView(image);
            views.add(image);
            final ImageView indicator = new ImageView(context);
            indicator.setImageResource(R.drawable.indicator_popup);
            indicator.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            // Only the first indicator starts selected, because views has size 1 just after the
            // first image is added.
            indicator.setSelected(views.size() == 1);
            indicators.addView(indicator);
        }
        fragment.popups = views;
        PopupListFragment.handler = new BannerHandler(fragment.bannerFlipper, views);
        // The first message is sent after 5000 ms; the handler assigned here replaces any earlier
        // one.
        PopupListFragment.handler.sendEmptyMessageDelayed(1, 5000L);
    }
}
