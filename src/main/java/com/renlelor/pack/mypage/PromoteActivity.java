/*
 * Copies the promotion message to the clipboard, opens a share chooser with the same text, and
 * finishes. The copy is routed through PromoteRunnable back onto the UI thread, so it runs after
 * onCreate returns.
 */
package com.renlelor.pack.mypage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.renlelor.pack.R;

public class PromoteActivity extends Activity
{
	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// 클립보드 복사
		new Thread(new PromoteRunnable(this)).start();
		
		Toast.makeText(this, R.string.CopyClipboard, Toast.LENGTH_LONG).show();
		
		final Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT, this.getString(R.string.PromoteMessage));
		intent.setType("text/plain");
		this.startActivity(Intent.createChooser(intent, this.getString(R.string.SelectIntentApp)));
		
		this.finish();
	}
}
