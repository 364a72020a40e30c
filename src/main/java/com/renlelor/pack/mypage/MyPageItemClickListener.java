/*
 * Handles taps on my-page rows according to their type. Activity rows start their target activity.
 * Dialog rows build and show an AlertDialog from the item's getters. Check rows match neither
 * branch, so a tap does nothing here.
 */
package com.renlelor.pack.mypage;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renlelor.pack.R;

final class MyPageItemClickListener implements AdapterView.OnItemClickListener {
	final MyPageFragment fragment;
	
	MyPageItemClickListener(MyPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// getItemAtPosition goes through the adapter's getItem, which returns the MyPageItem
		// itself.
		MyPageItem item = (MyPageItem) parent.getItemAtPosition(position);
		if (item instanceof MyPageActivityItem) {
			Class activityClass = ((MyPageActivityItem) item).activityClass;
			Intent intent = new Intent(fragment.context, activityClass);
			fragment.startActivity(intent);
		} else if (item instanceof MyPageDialogItem) {
			MyPageDialogItem dialogItem = (MyPageDialogItem) item;
			AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
			// The confirm button is always added, with the item's positive listener.
			builder.setIcon(R.drawable.ic_launcher)
				.setTitle(dialogItem.getTitleRes())
				.setMessage(dialogItem.getMessageRes())
				.setPositiveButton(R.string.msg_confirm, dialogItem.getPositiveListener());
			
			// A cancel button is added only when a negative listener exists; the partnership item
			// passes null, so it gets confirm alone.
			if (dialogItem.getNegativeListener() != null)
				builder.setNegativeButton(R.string.msg_cancel, dialogItem.getNegativeListener());
			
			builder.create().show();
		}
	}
}
