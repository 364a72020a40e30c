/*
 * Fetches one page of a PopupListFragment's list over HTTP on a background thread and adds it to
 * that fragment's adapter. The task works on the fragment's shared state. onPreExecute takes the
 * fragment's lock and doInBackground builds the request from listUrl and page. onPostExecute
 * releases the lock, then either advances page and nextPage or, on an empty page, marks the list
 * finished. parseItems turns a listdata array into items, using markets for each market array;
 * SearchActivity also calls it.
 */
package com.renlelor.pack;

import android.content.Context;
import android.os.AsyncTask;

import com.renlelor.android.common.net.HttpClient;
import com.renlelor.pack.appdata.AbstractApp;
import com.renlelor.pack.appdata.AbstractMarket;
import com.renlelor.pack.appdata.App;
import com.renlelor.pack.appdata.AppBuilder;
import com.renlelor.pack.appdata.AppTypeShortcut;
import com.renlelor.pack.appdata.AppVideo;
import com.renlelor.pack.appdata.AppWeb;
import com.renlelor.pack.appdata.LotteryInfo;
import com.renlelor.pack.appdata.market.MarketDownload;
import com.renlelor.pack.appdata.market.MarketGoogle;
import com.renlelor.pack.appdata.market.MarketOlleh;
import com.renlelor.pack.appdata.market.MarketOz;
import com.renlelor.pack.appdata.market.MarketTStore;
import com.renlelor.pack.appdata.market.MarketTStoreDirect;
import com.renlelor.pack.appdata.market.MarketTStoreDirect2;
import com.renlelor.pack.appdata.market.MarketType;
import com.renlelor.pack.appdata.market.MarketTypeLookup;
import com.renlelor.shortcut.Installer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the list's next page into its adapter; an empty page ends the list.
 */
public final class MoreLoadTask extends AsyncTask<Object, Void, List<AbstractApp>> {

    /**
     * The list this task feeds; the callbacks read and write its lock, listUrl, page, nextPage,
     * adapter, listView and footerView.
     */
    final PopupListFragment fragment;
    private final Context context;

    MoreLoadTask(final PopupListFragment fragment, final Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    /** The items of a list answer; one with an unknown kind or market is left out. */
    public static List<AbstractApp> parseItems(final JSONArray list) throws JSONException {
        // Items keep the array's order. A missing SEQ, IMG, TITLE or TYPE, or a field its kind
        // needs, throws JSONException and loses the whole page. An unknown TYPE only skips that
        // entry, and an unknown market code drops only that market, not the item.
        final List<AbstractApp> items = new ArrayList<AbstractApp>();
        for (int i = 0; i < list.length(); i++) {
            final JSONObject o = list.getJSONObject(i);
            final String id = o.getString("SEQ");
            final String icon = o.getString("IMG");
            final String title = o.getString("TITLE");
            final String category = o.optString("CATEGORY");
            // RANK, LOTTERYCOUNT and LOTTERYPRICE fall back to 0 when absent.
            final int rank = o.optInt("RANK");
            final LotteryInfo lottery = new LotteryInfo(o.optInt("LOTTERYCOUNT"), o.optInt("LOTTERYPRICE"));
            final String type = o.getString("TYPE");
            if ("APP".equals(type)) {
                // The package name is passed twice: as a one-entry list copied into a mutable
                // ArrayList, and as the main package argument.
                final List<String> packages = Collections.singletonList(o.getString("PACKAGENAME"));
                final AppBuilder builder = new AppBuilder(id, title, icon, new ArrayList<String>(packages), category, rank,
                        o.getString("PACKAGENAME"), markets(o.optJSONArray("MARKETS")), markets(o.optJSONArray("ALTMARKETS")), lottery);
                // An app without a FREE flag counts as free.
                builder.free = o.optBoolean("FREE", true);
                items.add(new App(builder));
            } else if ("WEB".equals(type)) {
                items.add(new AppWeb(id, icon, title, category, rank, o.getString("URL")));
            } else if ("VIDEO".equals(type)) {
                items.add(new AppVideo(id, icon, title, category, rank, o.getString("URL"), new ArrayList<String>(), lottery));
            } else if ("SHORTCUT".equals(type)) {
                // SHORTCUTS is required here; each entry needs both NAME and URL, and the
                // shortcuts keep their array order.
                final JSONArray array = o.getJSONArray("SHORTCUTS");
                final List<Installer> shortcuts = new ArrayList<Installer>();
                for (int j = 0; j < array.length(); j++) {
                    shortcuts.add(new Installer(array.getJSONObject(j).getString("NAME"), array.getJSONObject(j).getString("URL")));
                }
                items.add(new AppTypeShortcut(id, icon, title, category, rank, shortcuts, lottery));
            }
        }
        return items;
    }

    /**
     * A null array gives an empty list because the loop condition tests it, so an item without
     * MARKETS or ALTMARKETS still gets lists.
     */
    private static List<AbstractMarket> markets(final JSONArray array) throws JSONException {
        final List<AbstractMarket> markets = new ArrayList<AbstractMarket>();
        for (int i = 0; array != null && i < array.length(); i++) {
            final JSONObject o = array.getJSONObject(i);
            final MarketType type = MarketTypeLookup.fromCode(o.getInt("MARKETTYPE"));
            // MARKETID is read before the type check, so an entry without it throws even when its
            // code is unknown.
            final String id = o.getString("MARKETID");
            if (type == null) {
                continue;
            }
            switch (type) {
            case TSTORE:
                markets.add(new MarketTStore(id));
                break;
            case OLLEH:
                markets.add(new MarketOlleh(id, o.optString("MEMO"), false));
                break;
            case OZ:
                markets.add(new MarketOz(id));
                break;
            case INSTALL:
                markets.add(new MarketDownload(id));
                break;
            case TSTORE_DIRECT:
                // PRICE defaults to 0 and MEMO to the empty string when absent.
                markets.add(new MarketTStoreDirect(id, o.optString("MEMO"), o.optDouble("PRICE", 0)));
                break;
            case TSTORE_DIRECT2:
                markets.add(new MarketTStoreDirect2(id, o.optString("MEMO"), o.optDouble("PRICE", 0)));
                break;
            default:
                markets.add(new MarketGoogle(id));
                break;
            }
        }
        return markets;
    }

    /**
     * A cancelled AsyncTask gets onCancelled instead of onPostExecute, so the unlock there only
     * follows a tryLock that succeeded.
     */
    @Override
    protected final void onPreExecute() {
        // one page at a time: refused while the lock is held, also by the main thread itself
        if (fragment.lock.isLocked() || !fragment.lock.tryLock()) {
            cancel(true);
        }
    }

    @Override
    protected final List<AbstractApp> doInBackground(final Object... params) {
        try {
            // The page number is appended as text, so page 3 asks for listUrl followed by "3".
            final String text = new HttpClient(fragment.listUrl + fragment.page).get();
            final JSONObject json = new JSONObject(text.trim().replace("\r\n", ""));
            // A RESULT other than 0 gives an empty list, which onPostExecute handles like a last
            // page and ends the list.
            return json.getInt("RESULT") == 0 ? parseItems(json.getJSONArray("listdata")) : new ArrayList<AbstractApp>();
        } catch (final IOException e) {
            return null;
        } catch (final JSONException e) {
            return null;
        } catch (final NullPointerException e) {
            return null;
        }
    }

    @Override
    protected final void onPostExecute(final List<AbstractApp> items) {
        // The lock is released first, so a failed or final load does not block the next request.
        fragment.lock.unlock();
        if (items == null) {
            // On failure page is not advanced, so the next run asks for the same page again.
            return;
        }
        if (items.isEmpty()) {
            // An empty page ends paging: the fragment is marked finished and its footer view
            // removed.
            PopupListFragment.markFinished(fragment);
            fragment.listView.removeFooterView(fragment.footerView);
            return;
        }
        fragment.adapter.addItems(items);
        // page advances only after the items are added, and nextPage is rebuilt from it; for
        // example page 2 becomes 3 and nextPage becomes listUrl plus "3".
        fragment.page++;
        fragment.nextPage = fragment.listUrl + fragment.page;
    }
}
