/*
 * Maps integer codes to MarketType constants through a read-only table that is filled once, when
 * the class loads.
 */
package com.renlelor.pack.appdata.market;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;

public final class MarketTypeLookup {
	private static final Map codeToType;

	static {
		Map m = new Hashtable();
		for (final MarketType type : MarketType.values()) {
			m.put(type.getCode(), type);
		}
		codeToType = Collections.unmodifiableMap(m);
	}

	public static MarketType fromCode(final int code) {
		// The int is boxed for the lookup; a code that no constant uses, such as 7, yields null.
		return (MarketType) codeToType.get(code);
	}
}
