/*
 * Fragment that shows the my-page menu. Each time its view is created, it inflates the layout,
 * sets the title, and attaches a new MyPageAdapter and a MyPageItemClickListener to the list.
 */
package com.renlelor.pack.mypage;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renlelor.pack.R;

public class MyPageFragment extends Fragment {
	/**
	 * Set from getActivity() in onCreateView; the click listener uses it to start activities and
	 * build dialogs, so it is null until the view has been created.
	 */
	Context context;
	
	private MyPageAdapter adapter;

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		
		context = getActivity();
		
		// Inflated with a null parent, so the root's XML layout params are not resolved against a
		// container.
		View view = inflater.inflate(R.layout.mypage_activity, null);
		
		TextView textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
		textViewTitle.setText(R.string.tab_my_page);
		
		adapter = new MyPageAdapter(this, context);
		
		ListView listView = (ListView) view.findViewById(R.id.listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MyPageItemClickListener(this));
		
		return view;
	}
	
	
}
