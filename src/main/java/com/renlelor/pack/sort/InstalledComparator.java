/*
 * Sorts apps that are not installed ahead of installed ones, and returns 0 when both are in the
 * same state.
 */
package com.renlelor.pack.sort;

import com.renlelor.pack.appdata.AbstractApp;

import java.util.Comparator;

public enum InstalledComparator implements Comparator {
	INSTANCE;

	public final static int compareInstalled(final AbstractApp left, final AbstractApp right) {
		return (left.isInstalled() == right.isInstalled() ? 0 : left.isInstalled() ? 1 : -1);
	}

	@Override
	public final int compare(Object o1, Object o2) {
		return compareInstalled((AbstractApp) o1, (AbstractApp) o2);
	}
}
