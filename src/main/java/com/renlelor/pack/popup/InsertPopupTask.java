/*
 * Sends a GET to InsertPopup.action carrying the popup's sequence id; OkClickListener runs it on
 * its own thread, and the response is not read.
 */
package com.renlelor.pack.popup;

import com.renlelor.android.common.net.HttpClient;

import java.io.IOException;

final class InsertPopupTask implements Runnable {

	final OkClickListener owner;
	private final AbstractPopup popup;

	InsertPopupTask(OkClickListener owner, AbstractPopup popup) {
		this.owner = owner;
		this.popup = popup;
	}

	@Override
	public final void run() {
		try {
			new HttpClient("https://app-server.example/InsertPopup.action?popupseq="
					+ popup.getSeq()).get();
		} catch (IOException e) {
			// A failed request is only printed; there is no retry and nothing is reported back.
			e.printStackTrace();
		}
	}

}
