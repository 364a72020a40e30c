/*
 * The three lottery states, each carrying the label that the result list's badge shows.
 */
package com.renlelor.pack.mypage;

enum LotteryState {
	BEFORE("추첨전"), AFTER("종료"), WIN("당첨");
	
	final String label;
	
	private LotteryState(String label) {
		this.label = label;
	}
}
