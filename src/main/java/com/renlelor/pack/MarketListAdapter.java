/*
 * Backs a dialog's list of markets. Each row shows one AbstractMarket's label, and rows are
 * recycled through a MarketViewHolder kept in the view's tag. Item ids are simply positions.
 */
package com.renlelor.pack;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlelor.pack.appdata.AbstractMarket;

import java.util.List;

final class MarketListAdapter extends BaseAdapter {
	final AppListFragment fragment;
	private final List markets;

	MarketListAdapter(final AppListFragment fragment, final List markets) {
		this.fragment = fragment;
		this.markets = markets;
	}

	private AbstractMarket getMarket(int position) {
		// The list must hold only AbstractMarket objects; anything else throws ClassCastException
		// here.
		return (AbstractMarket) this.markets.get(position);
	}

	@Override
	public final int getCount() {
		return this.markets.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.getMarket(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int index, View contentView, ViewGroup parent) {
		MarketViewHolder viewHolder;

		if (contentView == null) {
			LayoutInflater inflater = this.fragment.inflater;
			// The row is inflated against the parent for layout params but not attached; the
			// ListView attaches it itself.
			contentView = inflater.inflate(R.layout.customcell_dialog, parent, false);
			viewHolder = new MarketViewHolder(this);
			viewHolder.label = (TextView) contentView.findViewById(R.id.textViewName);
			// The holder is stored in the tag so a recycled row skips findViewById; the else
			// branch relies on every row coming from this adapter.
			contentView.setTag(viewHolder);
		} else {
			viewHolder = (MarketViewHolder) contentView.getTag();
		}

		// alternate row backgrounds
		contentView.setBackgroundResource((index % 2 == 0) ? R.color.item_list_background_0 : R.color.item_list_background_1);

		AbstractMarket market = this.getMarket(index);

		viewHolder.label.setText(market.getLabel());

		return contentView;
	}
}
