/*
 * Enumerates three progress values, NONE, ING and SUCCESS, in that order.
 */
package com.renlelor.pack.status;

public enum ProgressState {
	NONE,
	ING,
	SUCCESS,
	;
}
