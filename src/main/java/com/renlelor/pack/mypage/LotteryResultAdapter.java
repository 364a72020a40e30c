/*
 * Backs a list of lottery result rows, turning each LotteryResultItem into one row that shows its
 * round with a "회차" suffix, a state badge, a number and a date. Each row is inflated once, and its
 * four TextViews are cached in a ResultViewHolder stored as the view's tag. Recycled rows then
 * skip the findViewById lookups. Row backgrounds alternate by position.
 */
package com.renlelor.pack.mypage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlelor.pack.R;

import java.util.List;

final class LotteryResultAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	/**
	 * Raw list held by reference as given; getView casts every element to LotteryResultItem, so an
	 * element of any other type throws ClassCastException.
	 */
	private final List items;
	
	final LotteryResultActivity activity;
	
	LotteryResultAdapter(LotteryResultActivity activity, Context context, List lotteryResultItemList) {
		this.activity = activity;
		this.items = lotteryResultItemList;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot, not the item, if the list
		// changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ResultViewHolder holder;
		// A null convertView means the ListView has no row to reuse, so the layout is inflated and
		// its views are looked up once here.
		if (view == null) {
			view = inflater.inflate(R.layout.customcell_lottery_result, parent, false);
			
			holder = new ResultViewHolder(this);
			holder.roundView = (TextView) view.findViewById(R.id.textViewTh);
			holder.stateView = (TextView) view.findViewById(R.id.textViewState);
			holder.numberView = (TextView) view.findViewById(R.id.textViewNumber);
			holder.dateView = (TextView) view.findViewById(R.id.textViewDate);
			
			view.setTag(holder);
		} else {
			holder = (ResultViewHolder) view.getTag();
		}
		
		// Even positions get background_0 and odd ones background_1, for example 0, 2, 4 versus 1,
		// 3. It is set on every bind because a recycled row may still carry the other color.
		view.setBackgroundResource(position % 2 == 0 ? R.color.notice_list_background_0 : R.color.notice_list_background_1);
		
		LotteryResultItem item = (LotteryResultItem) items.get(position);
		
		// A round of "12" shows as "12회차".
		holder.roundView.setText(new StringBuilder(String.valueOf(item.round)).append("회차").toString());
		
		// The three cases cover every LotteryState, so each row's badge gets both a drawable and
		// the enum's label; a null state throws NullPointerException at the switch.
		switch (item.state) {
		case BEFORE:
			holder.stateView.setBackgroundResource(R.drawable.state_before);
			holder.stateView.setText(LotteryState.BEFORE.label);
			break;
		case AFTER:
			holder.stateView.setBackgroundResource(R.drawable.state_after);
			holder.stateView.setText(LotteryState.AFTER.label);
			break;
		case WIN:
			holder.stateView.setBackgroundResource(R.drawable.state_win);
			holder.stateView.setText(LotteryState.WIN.label);
			break;
		}
		
		holder.numberView.setText(item.number);
		holder.dateView.setText(item.date);
		
		return view;
	}

}
