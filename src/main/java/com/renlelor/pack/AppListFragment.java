/*
 * Base list screen: it inflates a list and fills it through an ItemAdapter registered in
 * AdapterRegistry. It dispatches clicks, popups and banners by the item's class or popup type to
 * the market chooser, a web page, video, a board or shortcut installs. Choosing a market starts a
 * background install record and install detection, and sets the static detecting flag that
 * onResume reads. The market's class then decides between an unknown-sources prompt with a
 * download service, a confirm dialog, or a view intent. sendRequest and execPMList are static
 * helpers for server reporting and install checks.
 */
package com.renlelor.pack;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renlelor.android.common.InstallationId;
import com.renlelor.android.common.PackageChecker;
import com.renlelor.android.common.StringIds;
import com.renlelor.android.common.Telephony;
import com.renlelor.android.common.net.HttpClient;
import com.renlelor.pack.appdata.AbstractApp;
import com.renlelor.pack.appdata.AbstractMarket;
import com.renlelor.pack.appdata.AppTypeShortcut;
import com.renlelor.pack.appdata.AppVideo;
import com.renlelor.pack.appdata.AppWeb;
import com.renlelor.pack.appdata.AppWithMarkets;
import com.renlelor.pack.appdata.market.MarketDownload;
import com.renlelor.pack.appdata.market.MarketOlleh;
import com.renlelor.pack.appdata.market.MarketOz;
import com.renlelor.pack.appdata.market.MarketTStore;
import com.renlelor.pack.appdata.market.MarketTStoreDirect;
import com.renlelor.pack.appdata.market.MarketTStoreDirect2;
import com.renlelor.pack.install.AppDownloadService;
import com.renlelor.pack.install.InstallDetectService;
import com.renlelor.pack.mypage.notice.FaqActivity;
import com.renlelor.pack.mypage.notice.NoticeActivity;
import com.renlelor.pack.mypage.notice.PrizeFeelActivity;
import com.renlelor.pack.popup.AbstractPopup;
import com.renlelor.pack.popup.Popup;
import com.renlelor.shortcut.Installer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 아이템 목록 화면의 기반이다. 아이템, 배너와 팝업을 그 종류에 따라 실행하고, 마켓 설치를 맡는다.
 */
public class AppListFragment extends Fragment implements AdapterView.OnItemClickListener {

	public Context context;
	LayoutInflater inflater;
	ListView listView;
	public ItemAdapter adapter;
	/** The address of the page the list loads next; null until the first page has arrived. */
	String nextPage;
	/** Whether install detection runs and is to be stopped later. */
	private static boolean detecting = false;

	@Override
	public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup container, final Bundle savedInstanceState) {
		return layoutInflater.inflate(R.layout.app_list, container, false);
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// context and inflater are set here, so loadList, the click handlers and
		// ItemAdapter.getView all need onActivityCreated to have run first.
		context = getActivity();
		inflater = LayoutInflater.from(context);
	}

	@Override
	public void onResume() {
		super.onResume();
		// back from a market: detection stops 15 minutes from now unless a new install starts
		if (detecting) {
			context.startService(new Intent(context, InstallDetectService.class).putExtra("ServiceCommand", 10));
		}
	}

	@Override
	public void onDestroyView() {
		// Drops the adapter that loadList registered; adapter is still null if loadList never ran.
		AdapterRegistry.INSTANCE.unregister(adapter);
		super.onDestroyView();
	}

	protected void initListView() {
		// Subclasses may override this, and loadList relies on listView being set after the call.
		listView = (ListView) getView().findViewById(R.id.listView);
	}

	/** Sets up the list with an empty adapter that the loading tasks fill. */
	public final void loadList() {
		initListView();
		// The adapter starts empty; loading tasks fill it through addItems or setItems.
		adapter = new ItemAdapter(this, new ArrayList<AbstractApp>());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		AdapterRegistry.INSTANCE.register(adapter);
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// getItemAtPosition goes through the list's own adapter, so the position also counts any
		// header rows.
		final Object item = parent.getItemAtPosition(position);
		// The first matching type wins, and an item of none of these types is ignored.
		if (item instanceof AppWithMarkets) {
			showMarkets((AppWithMarkets) item);
		} else if (item instanceof AppWeb) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((AppWeb) item).getUrl())));
		} else if (item instanceof AppVideo) {
			playVideo(((AppVideo) item).getUrl());
		} else if (item instanceof AppTypeShortcut) {
			final AppTypeShortcut shortcut = (AppTypeShortcut) item;
			// Each shortcut is installed in turn, followed by one background count update for the
			// whole item.
			for (final Object installer : shortcut.getShortcuts()) {
				((Installer) installer).install(context);
			}
			new Thread(new CountUpdateTask(this, shortcut.getId())).start();
		}
	}

	private void playVideo(final String url) {
		startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*"));
	}

	/** Acts on a popup or a banner by its kind. */
	public final void showPopup(final AbstractPopup popup) {
		// A popup that also has markets goes to the market chooser, and its type is not looked at.
		if (popup instanceof AppWithMarkets) {
			showMarkets((AppWithMarkets) popup);
			return;
		}
		// Every other popup is cast to Popup; its label is passed on as the web address, board
		// argument, shortcut argument or video URL, depending on the type.
		final Popup item = (Popup) popup;
		switch (popup.getType()) {
		case EVENT:
			startActivity(new Intent(context, EventActivity.class).putExtra("data", popup));
			break;
		case OPEN_WEB_PAGE:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLabel())));
			break;
		case OPEN_BOARD:
			// The memo picks the board; any other memo, including null, opens the notice board.
			if ("FAQ".equals(item.getMemo())) {
				FaqActivity.startArticle(context, item.getLabel());
			} else if ("LOTTERY_BOARD".equals(item.getMemo())) {
				PrizeFeelActivity.startArticle(context, item.getLabel());
			} else {
				NoticeActivity.startArticle(context, item.getLabel());
			}
			break;
		case SHORTCUT:
			new Installer(popup.getText(), item.getLabel()).install(context);
			new Thread(new CountUpdateTask(this, item.getLabel())).start();
			break;
		case VIDEO:
			playVideo(item.getLabel());
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a POPUP request that returned OK is handled, and its data extra is acted on as if
		// the popup had been shown directly.
		if (requestCode == RequestCode.POPUP.ordinal() && resultCode == Activity.RESULT_OK) {
			showPopup((AbstractPopup) data.getParcelableExtra("data"));
		}
	}

	/** Lets the user choose one of the app's markets, the alternate ones when it has no other. */
	final void showMarkets(final AppWithMarkets app) {
		// The same list goes to both the adapter and the listener, so the index of a clicked row
		// matches the market it displays.
		List<AbstractMarket> markets = app.getMarkets();
		if (markets.isEmpty()) {
			markets = app.getAlternateMarkets();
		}
		new AlertDialog.Builder(context).setTitle(R.string.select_market)
				.setAdapter(new MarketListAdapter(this, markets), new MarketSelectListener(this, app, markets, true)).show();
	}

	/** Records the pending install, starts its detection, counts the choice and opens the market. */
	static void installFromMarket(final AppListFragment owner, final AppWithMarkets app, final AbstractMarket market, final boolean installFlag) {
		final Context context = owner.context;
		// The install record, the detection start command 11 and the flag all come before the
		// market branch, so they happen even when the unknown-sources prompt returns early.
		new Thread(new InstallRunnable(owner, app.getTags(), app.getId())).start();
		context.startService(new Intent(context, InstallDetectService.class).putExtra("ServiceCommand", 11));
		// detecting is static and shared by every fragment; nothing shown sets it back to false,
		// so every later onResume sends command 10.
		detecting = true;

		if (market instanceof MarketDownload) {
			// The setting reads 0 when it is off or unset; the user is then prompted, and no
			// download or count happens.
			if (Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0) == 0) {
				new AlertDialog.Builder(context).setMessage(StringIds.check_unknown_app)
						.setPositiveButton(R.string.msg_confirm, new UnknownSourceListener(owner)).show();
				return;
			}
			// The download count and the download service start only when unknown sources are
			// allowed.
			new Thread(new DownloadCountRunnable(owner, app.getId(), installFlag)).start();
			context.startService(new Intent(context, AppDownloadService.class).putExtra("item", market));
		} else if (market instanceof MarketTStoreDirect) {
			new AlertDialog.Builder(context).setMessage(R.string.tstore_direct_install)
					.setPositiveButton(R.string.msg_confirm, new MarketInstallListener(owner, market, (MarketTStoreDirect) market, app.getId(), installFlag))
					.setNegativeButton(R.string.msg_cancel, null).show();
		} else if (market instanceof MarketTStoreDirect2) {
			new AlertDialog.Builder(context).setMessage(R.string.tstore_direct_install)
					.setPositiveButton(R.string.msg_confirm, new PurchaseClickListener(owner, (MarketTStoreDirect2) market, market.getId(), app))
					.setNegativeButton(R.string.msg_cancel, null).show();
		} else {
			// Any other market counts the choice and opens marketAddress with a view intent.
			new Thread(new CountRunnable(owner, app.getId(), installFlag)).start();
			owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketAddress(context, market))));
		}
	}

	/** The market app's page of the product where that app is installed, else the market's web page. */
	private static String marketAddress(final Context context, final AbstractMarket market) {
		final String id = market.getId();
		if (market instanceof MarketTStore) {
			return PackageChecker.isInstalled(context, "com.skt.skaf.A000Z00040") ? "tstore://PRODUCT_VIEW/" + id + "/0"
					: "https://m.tstore.co.kr/userpoc/game/view?pid=" + id;
		} else if (market instanceof MarketOlleh) {
			return PackageChecker.isOllehMarketInstalled(context) ? "ollehmarket://details?id=" + id
					: "https://market.olleh.com/detail?id=" + id;
		} else if (market instanceof MarketOz) {
			return "https://ozstore.uplus.co.kr/detail?id=" + id;
		}
		return "market://details?id=" + id;
	}

	/** Reports an event of the target to the server; answers the server's code and message. */
	public static ResultCode sendRequest(final Context context, final RequestType type, final String target, final boolean flag) {
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Fields are type, optional target, model, installation serial and install Y or N; target
		// is left out when it is null.
		params.add(new BasicNameValuePair("type", String.valueOf(type.getCode())));
		if (target != null) {
			params.add(new BasicNameValuePair("target", target));
		}
		params.add(new BasicNameValuePair("model", Telephony.getEncodedModel()));
		params.add(new BasicNameValuePair("serial", InstallationId.getInstallationId(context)));
		params.add(new BasicNameValuePair("install", flag ? "Y" : "N"));
		try {
			final String response = new HttpClient("https://service.example/InsertInfo.action").post(params);
			if (response != null) {
				// Trims the response and removes every CRLF pair before parsing; message is null
				// when it is absent.
				final JSONObject json = new JSONObject(response.trim().replace("\r\n", ""));
				return new ResultCode(json.getInt("RESULT"), json.optString("message", null));
			}
		} catch (final IOException e) {
			e.printStackTrace();
		} catch (final JSONException e) {
			e.printStackTrace();
		}
		// A null response, an IOException or bad JSON all fall through to the default ResultCode.
		return new ResultCode();
	}

	/** Whether the package manager lists the package as installed. */
	static boolean execPMList(final AppListFragment fragment, final String packageName) {
		// Scans the full installed package list rather than looking up the name directly, and
		// needs context from onActivityCreated.
		for (final PackageInfo info : fragment.context.getPackageManager().getInstalledPackages(0)) {
			if (info.packageName.equals(packageName)) {
				return true;
			}
		}
		return false;
	}
}
