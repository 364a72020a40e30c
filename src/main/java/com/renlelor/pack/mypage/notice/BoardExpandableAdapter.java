/*
 * Feeds an expandable list with board groups: each group row shows a BoardGroup title and each
 * child row shows one string from that group's contents. The groups list is held by reference, and
 * BoardLoadTask appends later pages to it before calling notifyDataSetChanged, so every getter
 * here indexes straight into that live list. Rows are inflated once and then reused through holder
 * objects stored in each view's tag.
 */
package com.renlelor.pack.mypage.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.renlelor.pack.R;

import java.util.List;

final class BoardExpandableAdapter extends BaseExpandableListAdapter {

	final EventBoardActivity activity;
	/**
	 * Holds BoardGroup objects only; the casts below throw ClassCastException for anything else.
	 */
	final List groups;
	private final LayoutInflater inflater;

	public BoardExpandableAdapter(EventBoardActivity activity, Context context, List groups) {
		this.activity = activity;
		this.groups = groups;
		this.inflater = LayoutInflater.from(context);
	}

	private String getChildText(int groupPosition, int childPosition) {
		return (String) ((BoardGroup) groups.get(groupPosition)).contents.get(childPosition);
	}

	private BoardGroup getGroupAt(int groupPosition) {
		return (BoardGroup) groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildText(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Positions serve as ids, so a child's id is its index within its group, e.g. the first
		// content line of any group has id 0.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		String text = getChildText(groupPosition, childPosition);
		BoardChildHolder holder;
		// A null convertView means there is no recycled row: inflate one and cache its TextView in
		// a holder tag. Otherwise the holder from the first inflate is read back.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.customcell_lottery_board_child, parent, false);
			holder = new BoardChildHolder(this);
			holder.contentView = (TextView) convertView.findViewById(R.id.textViewContent);
			convertView.setTag(holder);
		} else
			holder = (BoardChildHolder) convertView.getTag();
		holder.contentView.setText(text);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((BoardGroup) groups.get(groupPosition)).contents.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupAt(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		BoardGroup group = getGroupAt(groupPosition);
		BoardGroupHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.customcell_lottery_board_group, parent, false);
			holder = new BoardGroupHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.textViewTitle);
			convertView.setTag(holder);
		} else
			holder = (BoardGroupHolder) convertView.getTag();
		// Even groups (0, 2, ...) get background_0 and odd groups get background_1; it is set on
		// every bind because a recycled row keeps its previous color.
		convertView.setBackgroundResource((groupPosition % 2) == 0 ? R.color.notice_list_background_0 : R.color.notice_list_background_1);
		holder.titleView.setText(group.title);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Group ids are positions (see getGroupId). New pages are appended at the end, so existing
		// groups keep their positions and ids.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
