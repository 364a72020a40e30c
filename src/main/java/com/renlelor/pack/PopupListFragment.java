/*
 * Extends AppListFragment with a rotating banner header, a footer that loads more on tap, and
 * paging triggered by scrolling. initListView builds the banner and footer and registers the
 * scroll listener. onResume and onPause send messages 1 and 2 to the static handler to start and
 * stop the rotation. loadPopups turns a cached or downloaded JSON reply into popup objects.
 * onActivityCreated resets the banner, paging and popup state before the superclass runs.
 */
package com.renlelor.pack;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.renlelor.android.common.cache.CacheManager;
import com.renlelor.android.common.net.HttpClient;
import com.renlelor.pack.appdata.market.MarketType;
import com.renlelor.pack.appdata.market.MarketTypeLookup;
import com.renlelor.pack.popup.AbstractPopup;
import com.renlelor.pack.popup.Popup;
import com.renlelor.pack.popup.PopupApp;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PopupListFragment extends AppListFragment implements AbsListView.OnScrollListener {

	/**
	 * Static, so every instance shares it; it is cleared in onActivityCreated, and onResume and
	 * onPause message it only when it is non-null.
	 */
	static Handler handler;
	protected String listUrl;

	ViewFlipper bannerFlipper;
	/**
	 * A single lock per fragment, created once and never replaced on reset.
	 */
	final ReentrantLock lock = new ReentrantLock();

	View footerView = null;
	/**
	 * The page counter and the finished flag are reset to 1 and false each time onActivityCreated
	 * runs.
	 */
	int page = 1;
	boolean finished = false;

	View bannerView = null;

	List popups = new ArrayList();

	/**
	 * Once this is set, onScroll starts no more MoreLoadTasks until onActivityCreated resets the
	 * flag.
	 */
	static void markFinished(final PopupListFragment fragment) {
		fragment.finished = true;
	}

	/**
	 * Tries the cache first and downloads only on a miss. A network failure, a RESULT other than
	 * 0, or any JSON error each give an empty immutable list, so the result is never null, but an
	 * empty one must not be added to.
	 */
	final List loadPopups(final String url) {
		List popups = null;
		CacheManager cacheManager = CacheManager.INSTANCE;
		String value = cacheManager.get(url);

		if (value == null) {
			try {
				value = new HttpClient(url).get();
			} catch (MalformedURLException e) {
			} catch (IOException e) {
			}

			if (value == null) {
				// A null body from either caught exception ends here, and nothing is cached.
				return Collections.emptyList();
			}
			// Only downloaded text is cleaned; cached text was stored after this step, so it is
			// already clean.
			value = value.trim().replace("\r\n", "");
		}

		try {
			JSONObject jsonObject = new JSONObject(value);
			int result = jsonObject.getInt("RESULT");

			if (result == 0) {
				popups = new ArrayList();

				JSONArray listData = jsonObject.getJSONArray("listdata");

				for (int index = 0; index < listData.length(); ++index) {
					JSONObject entry = listData.getJSONObject(index);
					int linkType = entry.getInt("LINKTYPE");
					String id = entry.getString("POPUPSEQ");
					String imageUrl = entry.getString("IMG");
					String message = entry.getString("MESSAGE");
					String link = entry.getString("LINK");
					// An unknown LINKTYPE gives null, and that entry is dropped without error.
					EventType eventType = EventTypeLookup.fromCode(linkType);
					AbstractPopup popup = null;

					if (eventType != null) {
						// The presence of MARKETTYPE selects an app popup over a plain one; the
						// single package name is wrapped in a list.
						if (entry.has("MARKETTYPE")) {
							String appId = entry.getString("APPSEQ");
							List appPackageNames = new ArrayList();
							String packageName = entry.getString("APPPACKAGENAME");

							appPackageNames.add(packageName);

							int marketTypeCode = entry.getInt("MARKETTYPE");
							MarketType marketType = MarketTypeLookup.fromCode(marketTypeCode);
							if (marketType == null) {
								// skip entries with an unknown market
								continue;
							}
							// Unlike getString, optString does not throw when CATEGORYID is
							// absent.
							String categoryId = entry.optString("CATEGORYID");

							popup = new PopupApp(this.context, eventType, id, imageUrl, message, link, marketType, appId, categoryId, appPackageNames);
						} else {
							popup = new Popup(eventType, id, imageUrl, message, link);

							if (entry.has("BOARDTABLE")) {
								((Popup) popup).setMemo(entry.getString("BOARDTABLE"));
							}
						}

						popups.add(popup);
					}
				}

				// Text is cached only after a full successful parse, so a failed reply is fetched
				// again next time; on a cache hit this writes back the same text.
				cacheManager.put(url, value);
			} else {
				popups = Collections.emptyList();
			}
		} catch (JSONException e) {
			// One entry missing a required key discards the whole list: five good entries followed
			// by one without IMG give an empty result.
			popups = Collections.emptyList();
		}

		return popups;
	}

	@Override
	public final void onCreate(final Bundle icicle) {
		super.onCreate(icicle);
	}

	@Override
	public void onActivityCreated(final Bundle data) {
		// Per-activity state is reset first; clearing the static handler keeps onResume and
		// onPause from messaging a handler from an earlier setup.
		this.bannerFlipper = null;
		this.bannerView = null;
		this.handler = null;
		this.popups = new ArrayList();
		this.page = 1;
		this.finished = false;

		super.onActivityCreated(data);
	}

	/**
	 * Looks up the title bar in the hosting activity, not the fragment's view, so the activity's
	 * layout must already contain these ids, or setText throws NullPointerException.
	 */
	final void setupHeader(final String title) {
		Activity activity = this.getActivity();
		CellViewHolder viewHolder = new CellViewHolder();

		viewHolder.firstButton = (Button) activity.findViewById(R.id.buttonRecommend);
		viewHolder.label = (TextView) activity.findViewById(R.id.textViewTitle);
		viewHolder.secondButton = (Button) activity.findViewById(R.id.buttonSearch);
		viewHolder.thirdButton = (Button) activity.findViewById(R.id.buttonUseInfo);
		viewHolder.label.setText(title);
		viewHolder.firstButton.setOnClickListener(new PromoteClickListener(this));
		viewHolder.thirdButton.setOnClickListener(new TermsClickListener(this));
		viewHolder.secondButton.setOnClickListener(new SearchClickListener(this));
	}

	@Override
	public final void onResume() {
		super.onResume();
		// start banner rotation
		if (this.handler != null) {
			// Message 1 shows the next banner at once, and BannerHandler then repeats it every 5
			// seconds.
			Message msg = this.handler.obtainMessage(1);
			msg.sendToTarget();
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		// stop banner rotation
		if (this.handler != null) {
			// Message 2 removes any pending rotation messages.
			Message msg = this.handler.obtainMessage(2);
			msg.sendToTarget();
		}
	}

	@Override
	public void onScroll(final AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		// This fires when the last row is visible: with first 7, visible 5 and total 12 it loads.
		// The count includes the header and footer, and it can fire on each scroll callback while
		// the condition still holds.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			if (this.nextPage != null) {
				if (!this.finished) {
					new MoreLoadTask(this, this.context).execute();
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(final AbsListView view, final int scrollState) {
	}

	@Override
	protected final void initListView() {
		super.initListView();
		View view = this.inflater.inflate(R.layout.banner, null);
		LinearLayout indicatorLayout = (LinearLayout) view.findViewById(R.id.linearLayoutIndicator);

		this.bannerFlipper = (ViewFlipper) view.findViewById(R.id.viewFlipperBanner);
		// The indicator row is stored as the flipper's tag, where BannerHandler reads it.
		this.bannerFlipper.setTag(indicatorLayout);
		this.bannerFlipper.setOnClickListener(new BannerClickListener(this));
		this.bannerView = view;

		this.listView.addHeaderView(this.bannerView);
		this.footerView = this.inflater.inflate(R.layout.footer, null);
		this.footerView.setOnClickListener(new FooterClickListener(this));
		// The footer gives a manual way to load the next page besides scrolling.
		this.listView.addFooterView(this.footerView);
		this.listView.setOnScrollListener(this);
	}
}
