/*
 * Holds one lottery result row, turning the int state given to the constructor into a LotteryState
 * by ordinal.
 */
package com.renlelor.pack.mypage;

final class LotteryResultItem {
	private final LotteryState[] states;
	
	final LotteryResultActivity activity;
	String date;
	LotteryState state;
	String round;
	String number;
	
	LotteryResultItem(LotteryResultActivity activity, String date, int state, String round, String number) {
		this.activity = activity;
		this.states = LotteryState.values();
		
		this.date = date;
		// The state must be 0 (BEFORE), 1 (AFTER) or 2 (WIN); any other value throws
		// ArrayIndexOutOfBoundsException.
		this.state = states[state];
		this.round = round;
		this.number = number;
	}

}
