/*
 * Feeds a list with comment rows from a CommentItem list, using two layouts: a normal comment with
 * a reply toggle and a delete button, and a reply with only a delete button. getItemViewType picks
 * the layout from each item's normal flag. getViewTypeCount reports 2, so a recycled view only
 * comes back for a row of the same type, which keeps the holder cast in getView valid. All buttons
 * share one caller-supplied click listener and carry their row position as a tag.
 */
package com.renlelor.android_board.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.renlelor.pack.R;

import java.util.List;

public final class CommentListAdapter extends BaseAdapter {
	private final LayoutInflater inflater;

	final private int replyLayoutRes;
	/**
	 * The caller's list is kept by reference, so removeComment edits it directly, and
	 * notifyDataSetChanged is needed afterwards for the list to redraw.
	 */
	final private List <CommentItem> items;
	final private int normalLayoutRes;
	final private View.OnClickListener clickListener;

	/**
	 * 생성자
	 * 
	 * @param context
	 *            아답터를 사용하는 액티비티 객체
	 * @param items
	 *            댓글 아답터에서 사용할 data 리스트
	 * @param clickListener
	 *            토글 버튼이나 삭제 버튼이 클릭되면 이 clickListner 호출됨
	 */
	public CommentListAdapter(Context context, List<CommentItem> items,
			View.OnClickListener clickListener) {
		normalLayoutRes = R.layout.board_comment_list_customcell;
		replyLayoutRes = R.layout.board_comment_list2_customcell;
		this.items = items;

		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.clickListener = clickListener;

	}

	public final CommentItem getComment(int index) {
		return items.get(index);
	}

	/**
	 * Later items shift down by one, so position tags on rows already shown stay stale until the
	 * list is redrawn.
	 */
	public final CommentItem removeComment(int index) {
		return items.remove(index);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return getComment(position);
	}

	/**
	 * The position doubles as the id, so ids change when items are removed.
	 */
	public final long getItemId(int position) {
		return position;
	}

	public final int getItemViewType(int position) {
		CommentItem item = getComment(position);
		// Returns 0 for normal comments and 1 for replies, and the result must stay below
		// getViewTypeCount.
		return (item.normal) ? 0 : 1;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {

		int itemViewType = getItemViewType(position);
		switch (itemViewType) {
		case 0:
			CommentHolder holderNormal;
			// Only a fresh row is inflated and has its child views looked up; a recycled row
			// brings its holder back in the view tag.
			if (convertView == null) {
				holderNormal = new CommentHolder(this);
				convertView = inflater.inflate(normalLayoutRes, parent, false);
				holderNormal.replyToggle = (ToggleButton) convertView
						.findViewById(R.id.commentInCommentWriteToggleButton);
				holderNormal.writerView = (TextView) convertView
						.findViewById(R.id.listCommentWriterTextView);
				holderNormal.dateView = (TextView) convertView
						.findViewById(R.id.listCommentDateTextView);
				holderNormal.contentView = (TextView) convertView
						.findViewById(R.id.listCommentTextView);
				holderNormal.deleteButton = (Button) convertView
						.findViewById(R.id.buttonDeleteReply);
				convertView.setTag(holderNormal);
			} else {
				holderNormal = (CommentHolder) convertView.getTag();
			}

			// Tags and listeners are set on every bind because a recycled view may still hold an
			// earlier position, and the position tag is the only thing that tells rows apart.
			holderNormal.replyToggle.setTag(Integer.valueOf(position));
			// The toggle state comes from the item's expanded flag, so a recycled toggle never
			// keeps another row's state.
			holderNormal.replyToggle.setChecked(items.get(position).expanded);
			holderNormal.replyToggle.setOnClickListener(clickListener);

			holderNormal.deleteButton.setTag(Integer.valueOf(position));
			holderNormal.deleteButton.setOnClickListener(clickListener);

			holderNormal.writerView.setText(items.get(position).writer);
			holderNormal.dateView.setText(items.get(position).date);
			holderNormal.contentView.setText(items.get(position).content);

			break;
		// Reply rows have no toggle, so only the delete button gets the position tag and the
		// listener.
		case 1:
			ReplyHolder holderReply;

			if (convertView == null) {
				holderReply = new ReplyHolder(this);
				convertView = inflater.inflate(replyLayoutRes, parent, false);
				holderReply.writerView = (TextView) convertView
						.findViewById(R.id.listCommentWriterTextView);
				holderReply.dateView = (TextView) convertView
						.findViewById(R.id.listCommentDateTextView);
				holderReply.contentView = (TextView) convertView
						.findViewById(R.id.listCommentTextView);
				holderReply.deleteButton = (Button) convertView
						.findViewById(R.id.buttonDeleteReply);
				convertView.setTag(holderReply);
			} else {
				holderReply = (ReplyHolder) convertView.getTag();
			}

			holderReply.writerView.setText(items.get(position).writer);
			holderReply.dateView.setText(items.get(position).date);
			holderReply.contentView.setText(items.get(position).content);

			holderReply.deleteButton.setTag(Integer.valueOf(position));
			holderReply.deleteButton.setOnClickListener(clickListener);
		}

		return convertView;
	}

	/**
	 * This must match the number of distinct values that getItemViewType returns.
	 */
	public final int getViewTypeCount() {
		return 2;
	}
}
