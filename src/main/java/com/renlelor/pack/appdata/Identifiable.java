/*
 * Contract for any object that can report a string id.
 */
package com.renlelor.pack.appdata;

public interface Identifiable {
	String getId();
}
