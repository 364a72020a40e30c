/*
 * Sorts apps by count from highest to lowest. For example, a left count of 3 against a right count
 * of 7 returns 1, which places the 3 after the 7; equal counts return 0.
 */
package com.renlelor.pack.sort;

import com.renlelor.pack.appdata.AbstractApp;

import java.util.Comparator;

public enum PriorityComparator  implements Comparator {
	INSTANCE;

	public final static int compareCount(final AbstractApp left, final AbstractApp right) {
		final int rightCount = right.getCount();
		final int leftCount = left.getCount();
		return (leftCount == rightCount ? 0 : (leftCount < rightCount)  ? 1 : -1);
	}

	@Override
	public final int compare(Object o1, Object o2) {
		AbstractApp left = (AbstractApp) o1;
		return compareCount(left, (AbstractApp) o2);
	}

}
