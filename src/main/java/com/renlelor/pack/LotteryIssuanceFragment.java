/*
 * Shows the lottery issuance screen. onCreateView inflates the layout, keeps the views that tasks
 * in this package update, builds a seven-slot wheel picker and wires the buy button. If the
 * profile is not set yet, it opens ProfileActivity for a result instead of loading; otherwise it
 * starts LoadIssuanceTask and LotteryListTask right away. When ProfileActivity returns, it
 * messages MainActivity's handler rather than loading data here.
 */
package com.renlelor.pack;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renlelor.pack.mypage.ProfileActivity;
import com.renlelor.pack.mypage.ProfilePrefs;
import com.renlelor.pack.wheel.WheelPicker;

public class LotteryIssuanceFragment extends Fragment{
    
    TextView				dateView;
    TextView				lotteryNumberView;
    TextView				nicknameView;
    WheelPicker	 		wheelPicker;
    /**
     * Fixed slot order: index i holds the wheel for digit i of a drawn number in DrawLotteryTask,
     * so this length sets how many digits are read.
     */
    public static final int[]		   		slotIds	= {R.id.slot_1, R.id.slot_2 , R.id.slot_3 , R.id.slot_4 , R.id.slot_5 , R.id.slot_6 , R.id.slot_7};
    Context context;
    Button					getLotteryButton;
    
    TableLayout				   		lotteryTable;
    LayoutInflater					   	inflater;
	
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState){
		View view = layoutInflater.inflate(R.layout.lottery_issuance_activity, null);
		
	    
	    dateView = (TextView) view.findViewById(R.id.textViewDate);
	    lotteryNumberView = (TextView) view.findViewById(R.id.textViewLotteryNumber);
	    nicknameView = (TextView) view.findViewById(R.id.textViewNickname);
	    
		// Set before the button listener is created, because LotteryButtonClickListener reads this
		// field when clicked.
		context = getActivity();
	    wheelPicker = new WheelPicker(getActivity(),  view);
	    // Every slot must be initialised before DrawLotteryTask scrolls it.
	    for(int j = 0; j < slotIds.length; ++j){
	      wheelPicker.initWheel(slotIds[j]);
	    }
	    
	    TextView titleView =(TextView) view.findViewById(R.id.textViewTitle);
	    titleView.setText(R.string.tab_lottery_issuance);
	    
	    lotteryTable = (TableLayout) view.findViewById(R.id.tableLayoutLottery);
		inflater = layoutInflater;
		
	    getLotteryButton = (Button) view.findViewById(R.id.buttonGetLottery);
	    getLotteryButton.setOnClickListener(new LotteryButtonClickListener(this));
		
		//프로파일로 이동
	    ProfilePrefs profilePrefs = ProfilePrefs.getInstance(context);
	    if(!profilePrefs.isSetting()){
		    Toast.makeText(context, R.string.profile_msg, Toast.LENGTH_LONG).show();
			startActivityForResult(new Intent(context, ProfileActivity.class), RequestCode.PROFILE.ordinal());
	    }else{
		    new LoadIssuanceTask(this, context).execute();
		    new LotteryListTask(this, context).execute();
	    }
	    
	    return view;
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is used as a RequestCode ordinal, so a code outside the range of
		// RequestCode.values() throws.
		switch (RequestCode.values()[requestCode]) {
		case PROFILE:{
			// Signals MainActivity's handler with message 10 for any result code, including a
			// canceled one.
			Message message = MainActivity.handler.obtainMessage(10);
			message.sendToTarget();
		}
		}
	}
	
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	}
	
}
