/*
 * Contract for entries that can hand out their LotteryInfo object.
 */
package com.renlelor.pack.appdata;

public interface LotteryAware {
	LotteryInfo getLotteryInfo();
}
