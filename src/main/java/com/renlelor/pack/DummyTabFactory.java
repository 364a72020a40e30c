package com.renlelor.pack;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Gives each tab an empty view; the tab's fragment is shown in the container instead.
 */
final class DummyTabFactory implements TabHost.TabContentFactory {

    private final Context context;

    DummyTabFactory(final Context context) {
        this.context = context;
    }

    @Override
    public final View createTabContent(final String tag) {
        final View view = new View(context);
        // Zero minimums keep the placeholder from taking space above the fragment container.
        view.setMinimumWidth(0);
        view.setMinimumHeight(0);
        return view;
    }
}
