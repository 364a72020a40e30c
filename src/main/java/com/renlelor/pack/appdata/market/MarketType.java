/*
 * Pairs each market kind with a display label and a distinct integer code from 0 to 6.
 * MarketTypeLookup maps codes back to constants, so the codes must stay unique.
 */
package com.renlelor.pack.appdata.market;

public enum MarketType {
	GOOGLE("안드로이드 마켓", 0), 
	TSTORE("티스토어", 1), 
	OLLEH("올레마켓", 2), 
	OZ("오즈마켓",3), 
	INSTALL("직접설치", 4), 
	TSTORE_DIRECT("티스토어 바로설치", 5),		
	TSTORE_DIRECT2("티스토어 바로설치2", 6),
	;
	public final int getCode() {
		return code;
	}

	public final String getLabel() {
		return label;
	}

	private final String label;
	private final int code;

	private MarketType(final String label, final int code) {
		this.label = label;
		this.code = code;
	}
}
