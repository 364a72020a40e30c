/*
 * Builds the fixed my-page menu and renders it in a ListView with two row types: check rows with a
 * CheckBox, and plain text rows for activity and dialog items. The constructor fills the list
 * once, in display order. While doing so it reads ProfilePrefs for the two check states and for
 * whether the profile row offers setup or withdrawal. getView picks the layout from
 * getItemViewType, caches views in holders set as tags, and leaves shared styling to bindRow.
 */
package com.renlelor.pack.mypage;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renlelor.pack.R;
import com.renlelor.pack.mypage.notice.EventBoardActivity;
import com.renlelor.pack.mypage.notice.FaqActivity;
import com.renlelor.pack.mypage.notice.FreeboardActivity;
import com.renlelor.pack.mypage.notice.NoticeActivity;
import com.renlelor.pack.mypage.notice.PrizeFeelActivity;

import java.util.ArrayList;
import java.util.List;

final class MyPageAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	/**
	 * The insertion order is both the display order and the position index that getItemViewType
	 * and getView read from.
	 */
	final List items;
	/**
	 * Read only while the constructor builds the list; the check rows' initial states and the
	 * profile row's text come from it.
	 */
	final ProfilePrefs settings;
	final MyPageFragment fragment;
	
	protected MyPageAdapter(MyPageFragment fragment, Context context) {
		this.items = new ArrayList();
		this.fragment = fragment;
		this.inflater = LayoutInflater.from(context);
		this.settings = ProfilePrefs.getInstance(context);
		
		items.add(new MyPageActivityItem(
			R.string.my_page_winning_status, R.string.my_page_winning_status_detail, WinningStatusActivity.class));
		
		// Promote row: it takes MyPageItem's promote title and detail strings, and its detail text
		// is drawn in this color instead of the default gray.
		items.add(new MyPageActivityItem(PromoteActivity.class, Color.parseColor("#ffb400")));
		
		items.add(new MyPageActivityItem(
			R.string.my_page_notice, R.string.my_page_notice_detail, NoticeActivity.class));
		
		items.add(new MyPageActivityItem(
			R.string.my_page_qna, R.string.my_page_qna_detail, FreeboardActivity.class));
		
		items.add(new MyPageActivityItem(
			R.string.my_page_faq, R.string.my_page_faq_detail, FaqActivity.class));
		
		items.add(new MyPageActivityItem(
			R.string.my_page_winning_board, R.string.my_page_winning_board_detail, EventBoardActivity.class));
		
		items.add(new MyPageActivityItem(
			R.string.my_page_lottery_view, R.string.my_page_lottery_view_detail, LotteryResultActivity.class));
		
		items.add(new MyPageActivityItem(
			R.string.my_page_prize_feel, R.string.my_page_prize_feel_detail, PrizeFeelActivity.class));
		
		items.add(new MyPageActivityItem(
			R.string.my_page_withdraw_request, R.string.my_page_withdraw_request_detail, WithdrawRequestActivity.class));
		
		// Both check rows start from the stored preference values.
		items.add(new MyPageCheckItem(
			R.string.my_page_notification, R.string.my_page_notification_detail, settings.isNotification()));
		
		items.add(new MyPageCheckItem(
			R.string.my_page_visible_install_item, R.string.my_page_visible_install_item_detail, settings.isVisibleInstallItem()));
		
		// Both branches open ProfileActivity; only the row's title and detail text depend on
		// whether a profile has been set.
		boolean profileSet = settings.isSetting();
		if (!profileSet)
			items.add(new MyPageActivityItem(R.string.my_page_profile, R.string.my_page_profile_detail, ProfileActivity.class));
		else
			items.add(new MyPageActivityItem(R.string.my_page_profile_withdraw, R.string.my_page_profile_withdraw_detail, ProfileActivity.class));
		
		// The last row opens the partnership dialog, whose confirm button only dismisses it.
		items.add(new MyPageDialogItem(MyPageDialogItem.dismissListener));
	}
	
	private MyPageItem getItemAt(int position) {
		return (MyPageItem) items.get(position);
	}
	
	/**
	 * Takes a TextHolder, so the CheckBoxHolder passed for check rows is assignable to it and
	 * shares its title and detail views.
	 */
	private static void bindRow(int rowIndex, View v, TextHolder holder, MyPageItem item) {
		// A color of -1 means no custom color and falls back to gray 0xFFbcbcbc. Because -1 is
		// also opaque white as an ARGB int, white cannot be used as a custom color. The color is
		// reset on every bind, so a recycled row never keeps the promote color.
		if (item.color != -1) {
			holder.detailView.setTextColor(item.color);
		} else {
			holder.detailView.setTextColor(0xFFbcbcbc);
		}
		
		// Same alternation as the lottery list: even positions use background_0 and odd positions
		// use background_1.
		v.setBackgroundResource(
				rowIndex % 2 == 0 ? R.color.notice_list_background_0 : R.color.notice_list_background_1);
		
		holder.titleView.setText(item.titleRes);
		holder.detailView.setText(item.detailRes);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {return getItemAt(position);}

	@Override
	public final long getItemId(int position) {return position;}

	@Override
	public final int getItemViewType(int position) {
		// Check rows are type 0 and every other item is type 1; the values must stay below
		// getViewTypeCount's 2 for the ListView's recycler.
		return (getItemAt(position) instanceof MyPageCheckItem) ? 0 : 1;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// The ListView recycles a convertView only within its own view type, so a non-null view
		// here already carries the holder class this case expects.
		switch (getItemViewType(position)) {
		case 0: {
			MyPageCheckItem item = (MyPageCheckItem) getItemAt(position);
			CheckBoxHolder holder;
			if (view == null) {
				holder = new CheckBoxHolder(this);
				
				view = inflater.inflate(R.layout.customcell_my_page_check, parent, false);
				holder.titleView = (TextView) view.findViewById(R.id.textViewTitle);
				holder.detailView = (TextView) view.findViewById(R.id.textViewDetail);
				holder.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
				view.setTag(holder);
			} else {
				holder = (CheckBoxHolder) view.getTag();
			}
			
			// Detach the listener so rebinding a recycled row doesn't fire it
			holder.checkBox.setOnCheckedChangeListener(null);
			holder.checkBox.setChecked(item.checked);
			// A new listener is made on each bind, so it always refers to the item and position
			// this row now shows.
			holder.checkBox.setOnCheckedChangeListener(new ItemCheckListener(this, item, position));
			
			bindRow(position, view, holder, item);
			break;
		}
		case 1: {
			MyPageItem item = getItemAt(position);
			TextHolder holder;
			if (view == null) {
				holder = new TextHolder(this);
				view = inflater.inflate(R.layout.customcell_my_page_image, parent, false);
				
				holder.titleView = (TextView) view.findViewById(R.id.textViewTitle);
				holder.detailView = (TextView) view.findViewById(R.id.textViewDetail);
				
				view.setTag(holder);
			} else {
				holder = (TextHolder) view.getTag();
			}
			
			bindRow(position, view, holder, item);
			break;
		}
		// Not reached while getItemViewType returns only 0 or 1.
		default: throw new RuntimeException();
		}
		return view;
	}

	@Override
	public final int getViewTypeCount() {
		// Must equal the number of distinct values getItemViewType returns.
		return 2;
	}
}
