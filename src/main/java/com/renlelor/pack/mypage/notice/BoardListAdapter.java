/*
 * Adapts a flat list of BoardItem objects to notice rows that show title, writer, count and date,
 * with a colored strip for highlighted items. The backing list is held by reference, so removeItem
 * and addItems change it in place. Neither method notifies the list view, so the caller has to
 * call notifyDataSetChanged afterwards.
 */
package com.renlelor.pack.mypage.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlelor.pack.R;

import java.util.List;

final class BoardListAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private List items;

	BoardListAdapter(Context context, List items) {
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}

	final void removeItem(int position) {
		// Removes by index; an index outside 0..size-1 throws IndexOutOfBoundsException.
		items.remove(position);
	}

	final void addItems(List items) {
		// Appends at the end, so existing rows keep their positions, which also serve as their
		// ids.
		this.items.addAll(items);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		NoticeViewHolder holder;

		// Only a fresh row is inflated and has its five TextViews looked up; a recycled row brings
		// its holder in the tag.
		if (convertView == null) {
			holder = new NoticeViewHolder(this);
			convertView = inflater.inflate(R.layout.customcell_notice, parent,
					false);
			holder.blankView = (TextView) convertView
					.findViewById(R.id.textViewBlank);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.textViewTitle);
			holder.writerView = (TextView) convertView
					.findViewById(R.id.textViewWriter);
			holder.countView = (TextView) convertView
					.findViewById(R.id.textViewCount);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.textViewDate);
			convertView.setTag(holder);
		} else {
			holder = (NoticeViewHolder) convertView.getTag();
		}

		// Zebra striping: even positions use background_0 and odd positions use background_1.
		convertView
				.setBackgroundResource((position % 2) == 0 ? R.color.notice_list_background_0
						: R.color.notice_list_background_1);

		BoardItem item = (BoardItem) items.get(position);
		// Resource 0 clears the background. This is needed because a recycled row may still show
		// the highlight of the item it showed before.
		if (item.highlighted) {
			holder.blankView.setBackgroundResource(R.color.prize_feel_notice);
		} else {
			holder.blankView.setBackgroundResource(0);
		}
		holder.titleView.setText(item.title);
		holder.titleView.setSelected(true);
		holder.writerView.setText(item.writer);
		holder.countView.setText(item.count);
		holder.dateView.setText(item.date);

		return convertView;
	}

}
