/*
 * Adapter over a full item list and a derived shown list. Each notifyDataSetChanged sets every
 * item's installed flag from LotteryStore. It drops installed items when the profile setting hides
 * them, sorts the rest with AppComparator, and only then notifies the list. getCount, getItem and
 * getView read only the shown list. Rows reuse a view holder and are filled by RowUpdateTask.
 */
package com.renlelor.pack;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlelor.android.common.ImageLoader;
import com.renlelor.pack.appdata.AbstractApp;
import com.renlelor.pack.appdata.LotteryAware;
import com.renlelor.pack.appdata.LotteryInfo;
import com.renlelor.pack.install.LotteryStore;
import com.renlelor.pack.mypage.ProfilePrefs;
import com.renlelor.pack.sort.AppComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 아이템 목록의 아답터이다. 설치한 아이템은 뒤에 오고, 마이페이지에서 끄면 보이지 않는다.
 */
public final class ItemAdapter extends BaseAdapter {

    final AppListFragment parent;
    /**
     * The list passed to the constructor, changed in place by addItems and setItems.
     */
    private final List<AbstractApp> items;
    /**
     * Replaced rather than changed on each refresh, so it stays empty until the first
     * notifyDataSetChanged.
     */
    private List<AbstractApp> shown = new ArrayList<AbstractApp>();

    ItemAdapter(final AppListFragment parent, final List<AbstractApp> items) {
        this.parent = parent;
        this.items = items;
    }

    /** The size of a page indicator in pixels. */
    public static int getPixelSize(final Context context) {
        // Example: at density 1.5 this is (int) 15.0 = 15 pixels; any fraction is truncated.
        return (int) (10 * context.getResources().getDisplayMetrics().density);
    }

    public final void addItems(final List<AbstractApp> added) {
        items.addAll(added);
        notifyDataSetChanged();
    }

    public final void setItems(final List<AbstractApp> replaced) {
        items.clear();
        // addItems triggers the refresh, so setItems with an empty list also clears the shown
        // rows.
        addItems(replaced);
    }

    @Override
    public final void notifyDataSetChanged() {
        final boolean showInstalled = ProfilePrefs.getInstance(parent.context).isVisibleInstallItem();
        final List<AbstractApp> visible = new ArrayList<AbstractApp>();
        for (final AbstractApp app : items) {
            // installed is overwritten on every refresh from whether LotteryStore holds the item's
            // id.
            app.installed = LotteryStore.getInstance(parent.context).hasSeq(app.getId());
            if (showInstalled || !app.isInstalled()) {
                visible.add(app);
            }
        }
        // Sorting works on the new list, so items keeps its load order.
        Collections.sort(visible, AppComparator.INSTANCE);
        shown = visible;
        super.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return shown.size();
    }

    @Override
    public final Object getItem(final int position) {
        return shown.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        // Ids are positions in the shown list, so they change whenever filtering or sorting moves
        // a row.
        return position;
    }

    @Override
    public final View getView(final int position, View view, final ViewGroup group) {
        final ItemHolder holder;
        if (view == null) {
            // Uses the fragment's inflater, which is set in onActivityCreated.
            view = parent.inflater.inflate(R.layout.customcell_item, group, false);
            holder = new ItemHolder(this);
            holder.icon = (ImageView) view.findViewById(R.id.imageViewIcon);
            holder.titleView = (TextView) view.findViewById(R.id.textViewTitle);
            holder.usedView = (TextView) view.findViewById(R.id.textViewUsed);
            holder.couponLayout = (LinearLayout) view.findViewById(R.id.linearLayoutCoupon);
            holder.couponCountView = (TextView) view.findViewById(R.id.textViewCouponCount);
            holder.pointLayout = (LinearLayout) view.findViewById(R.id.linearLayoutPoint);
            holder.pointView = (TextView) view.findViewById(R.id.textViewPoint);
            holder.bothLayoutView = (TextView) view.findViewById(R.id.textViewBoth);
            view.setTag(holder);
        } else {
            holder = (ItemHolder) view.getTag();
        }
        // Background colors alternate by position: even rows use color 0, odd rows use color 1.
        view.setBackgroundResource(position % 2 == 0 ? R.color.item_list_background_0 : R.color.item_list_background_1);

        final AbstractApp app = shown.get(position);
        ImageLoader.getInstance().display(app.getIconUrl(), holder.icon);
        holder.titleView.setText(app.getTitle());
        // Items without lottery info use a count and a price of 0.
        final LotteryInfo info = app instanceof LotteryAware ? ((LotteryAware) app).getLotteryInfo() : null;
        final int count = info != null ? info.getCount() : 0;
        final int price = info != null ? info.getPrice() : 0;
        final boolean downloaded = app.isInstalled();
        // The last two flags are true only for an item that is not installed, with count above 0
        // and price above 0 respectively; for example, count 3 and price 0 on an uninstalled item
        // gives true and false.
        new RowUpdateTask(this, downloaded, holder, count, price, !downloaded && count > 0, !downloaded && price > 0).run();
        return view;
    }
}
