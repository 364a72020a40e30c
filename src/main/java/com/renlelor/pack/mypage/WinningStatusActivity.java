/*
 * Builds the winning-status screen. It binds the package-visible views for WinningStatusTask,
 * which receives this activity, wires the refresh, donation and event board buttons, and starts
 * the first load. The expected-prize label is filled from PriceManager's current price and
 * registered with the manager for later updates. It is unregistered in onDestroy, so the manager
 * stops holding a destroyed view.
 */
package com.renlelor.pack.mypage;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlelor.pack.PriceManager;
import com.renlelor.pack.R;

public class WinningStatusActivity extends Activity
{
	TextView beforeThView, beforeDateView, currentThView, currentDateView;
	TextView oddsView, myOddsView, prizeMoneyView, donationView;
	private TextView expectPrizeView;
	LinearLayout prizeWinnerList;
	
	/**
	 * Obtained once in onCreate, and RefreshClickListener calls refreshPrice on it.
	 */
	PriceManager winningManager;
	
	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.winning_status_activity);
		
		this.winningManager = PriceManager.getInstance(this);
		
		((TextView)this.findViewById(R.id.textViewTitle)).setText(R.string.tab_winning_status);
		
		// 새로고침
		this.findViewById(R.id.buttonRefresh).setOnClickListener(new RefreshClickListener(this));
		
		this.currentThView = (TextView)this.findViewById(R.id.textViewCurrentTh);
		this.currentDateView = (TextView)this.findViewById(R.id.textViewCurrentDate);
		this.beforeThView = (TextView)this.findViewById(R.id.textViewBeforeTh);
		this.beforeDateView = (TextView)this.findViewById(R.id.textViewBeforeDate);
		this.oddsView = (TextView)this.findViewById(R.id.textViewOdds);
		this.myOddsView = (TextView)this.findViewById(R.id.textViewMyOdds);
		
		this.expectPrizeView = ((TextView)this.findViewById(R.id.textViewExpectPrizeMoney));
		// Filled with the current price before registration, so the label has a value before the
		// first update.
		this.expectPrizeView.setText(this.winningManager.price);
		
		this.prizeMoneyView = ((TextView)this.findViewById(R.id.textViewPrizeMoneyValue));
		this.donationView = ((TextView)this.findViewById(R.id.textViewDonationValue));
		
		// 업데이트 받을 리스너 설정
		winningManager.addView(this.expectPrizeView);
		
		// 당첨자 명단
		this.prizeWinnerList = ((LinearLayout)this.findViewById(R.id.linearLayoutPrizeWinnerList));
		
		// 이용약관, 기부금, 이벤트 게시판
		this.findViewById(R.id.buttonDonation).setOnClickListener(new TermsClickListener(this));
		this.findViewById(R.id.buttonCallEventBoard).setOnClickListener(new EventBoardClickListener(this));
		
		new WinningStatusTask(this, this).execute();
	}
	
	@Override protected void onDestroy()
	{
		// Must mirror the addView call in onCreate. Without it, the manager keeps referencing this
		// activity's view after destruction.
		winningManager.removeView(this.expectPrizeView);
		super.onDestroy();
	}
}
