/*
 * Shows the registered member's profile summary and lottery entries. When no profile has been
 * saved, it shows a prompt and finishes at once. Otherwise it binds the header views and hands
 * itself to LotteryLoadTask, which later fills lotteryNumberView and listView; those two fields
 * are package-visible for that task.
 */
package com.renlelor.pack.mypage;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renlelor.android.common.Telephony;
import com.renlelor.pack.R;

public class LotteryResultActivity extends Activity
{
	TextView lotteryNumberView;
	ListView listView;
	private ProfilePrefs prefs;
	
	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.lottery_result_activity);
		
		this.prefs = ProfilePrefs.getInstance(this);

		// 등록 여부를 판별할 수 없으면, 등록을 요청함
		if(!prefs.isSetting())
		{
			Toast.makeText(this, R.string.profile_msg, Toast.LENGTH_LONG).show();
			this.finish();
		}
		else
		{
			((TextView)this.findViewById(R.id.textViewTitle)).setText(R.string.my_page_lottery_view);
			
			this.listView = (ListView)this.findViewById(R.id.listView1);
	
			((TextView)this.findViewById(R.id.textViewNickname)).setText(prefs.getNickname());
			((TextView)this.findViewById(R.id.textViewPhoneNumber)).setText(Telephony.getPhoneNumber(this));
			// Any gender other than "M", including the empty default, is shown as female. For
			// example, "M" with age "20" gives "남자/20대".
			String gender = prefs.getGender().equals("M") ? "남자" : "여자";
			gender += "/" + prefs.getAge() + "대";
			((TextView)this.findViewById(R.id.textViewGenderAndAge)).setText(gender);
			((TextView)this.findViewById(R.id.textViewRegion)).setText(prefs.getRegion());
			this.lotteryNumberView = ((TextView)this.findViewById(R.id.textViewLotteryNumber));
			
			new LotteryLoadTask(this, this).execute();
		}
	}
}
