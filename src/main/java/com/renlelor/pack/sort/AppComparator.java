/*
 * Orders apps by installed state first and, on a tie, by count from highest to lowest. For
 * example, two uninstalled apps with counts 5 and 9 put the 9 first, and any uninstalled app comes
 * before an installed one.
 */
package com.renlelor.pack.sort;

import com.renlelor.pack.appdata.AbstractApp;

import java.util.Comparator;

public enum AppComparator implements Comparator {
	INSTANCE;

	@Override
	public final int compare(Object o1, Object o2) {
		AbstractApp left = (AbstractApp) o1;
		AbstractApp right = (AbstractApp) o2;

		int compareInstalled = InstalledComparator.compareInstalled(left, right);
		switch (compareInstalled) {
		case 0:
			compareInstalled = PriorityComparator.compareCount(left, right);
			break;
		default:
			break;
		}
		return compareInstalled;
	}
}
