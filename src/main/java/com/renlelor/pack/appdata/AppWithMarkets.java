/*
 * Contract for identifiable entries that expose tags, primary markets and alternate markets.
 */
package com.renlelor.pack.appdata;

import java.util.List;

public interface AppWithMarkets extends Identifiable {
	public List getTags();

	public List getMarkets();

	public List getAlternateMarkets();
}
