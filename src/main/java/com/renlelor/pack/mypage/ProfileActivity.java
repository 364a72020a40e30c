/*
 * Shows the profile form for registering, editing or withdrawing. onCreate binds the views and
 * listeners and fills the form from ProfilePrefs. It shows the withdraw button only when a profile
 * is already set, then starts a thread that stores getMemberStatus's answer in memberStatus. Each
 * listener is given this activity; markRulesRead and onProfileChanged are static helpers that act
 * on the instance they are passed.
 */
package com.renlelor.pack.mypage;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.renlelor.android.common.InstallationId;
import com.renlelor.android.common.net.HttpClient;
import com.renlelor.pack.R;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 프로필 등록, 수정과 회원 탈퇴 화면.
 */
public class ProfileActivity extends Activity
{
	ProfilePrefs profilePrefs;

	String checkedNickname;
	boolean termsRead = false;
	/**
	 * Written by the thread started in onCreate and read elsewhere, hence volatile; it stays
	 * GET_FAIL until the server has answered.
	 */
	volatile MemberStatus memberStatus = MemberStatus.GET_FAIL;

	EditText nicknameEdit, recommendEdit;
	RadioGroup genderRadioGroup;
	Spinner ageSpinner, regionSpinner;
	CheckBox termsCheckBox;

	/** Asks the server whether this installation is a member. */
	public static MemberStatus getMemberStatus(android.content.Context context)
	{
		// Blocks on a network request, so onCreate calls it off the main thread. RESULT 0 with
		// MEMBERYN "Y" gives OLD, and any other MEMBERYN gives NEW. A null answer, a nonzero
		// RESULT, a missing field or an I/O or JSON error gives GET_FAIL.
		try
		{
			final String response = new HttpClient("https://server.example/SearchMember.action?uid="
					+ InstallationId.getInstallationId(context)).get();
			if(response != null)
			{
				final JSONObject json = new JSONObject(response.trim());
				if(json.getInt("RESULT") == 0)
				{
					return "Y".equals(json.getString("MEMBERYN")) ? MemberStatus.OLD : MemberStatus.NEW;
				}
			}
		}
		catch (final IOException e)
		{
			e.printStackTrace();
		}
		catch (final JSONException e)
		{
			e.printStackTrace();
		}
		return MemberStatus.GET_FAIL;
	}

	/** Tells that the profile was saved or removed; closing the dialog closes the screen. */
	static void onProfileChanged(final ProfileActivity activity)
	{
		// Posted to the main thread, since a background task can call this and dialogs are shown
		// on the main thread.
		activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				new AlertDialog.Builder(activity).setMessage(R.string.profile_changed)
						.setPositiveButton(R.string.msg_confirm, new FinishDialogClickListener(activity))
						.setOnCancelListener(new FinishDialogCancelListener(activity)).show();
			}
		});
	}

	static void markRulesRead(ProfileActivity activity)
	{
		activity.termsRead = true;
	}

	private static void select(Spinner spinner, int arrayId, String value)
	{
		// indexOf gives -1 when the value is not in the array, and then the spinner keeps its
		// current selection.
		final int position = Arrays.asList(spinner.getResources().getStringArray(arrayId)).indexOf(value);
		if(position >= 0)
		{
			spinner.setSelection(position);
		}
	}

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.profile_activity);

		this.profilePrefs = ProfilePrefs.getInstance(this);

		this.nicknameEdit = (EditText)this.findViewById(R.id.editTextNickname);
		this.recommendEdit = (EditText)this.findViewById(R.id.editTextRecommend);
		this.genderRadioGroup = (RadioGroup)this.findViewById(R.id.radioGroupGender);
		this.ageSpinner = (Spinner)this.findViewById(R.id.spinnerAge);
		this.regionSpinner = (Spinner)this.findViewById(R.id.spinnerRegion);
		this.termsCheckBox = (CheckBox)this.findViewById(R.id.checkBoxTerms);
		this.ageSpinner.setAdapter(ArrayAdapter.createFromResource(this, R.array.age, android.R.layout.simple_spinner_item));
		this.regionSpinner.setAdapter(ArrayAdapter.createFromResource(this, R.array.region, android.R.layout.simple_spinner_item));

		final KeyboardDoneListener keyboardDoneListener = new KeyboardDoneListener(this);
		this.nicknameEdit.setOnEditorActionListener(keyboardDoneListener);
		this.recommendEdit.setOnEditorActionListener(keyboardDoneListener);
		this.findViewById(R.id.buttonCheckNickname).setOnClickListener(new NicknameCheckListener(this));
		this.findViewById(R.id.buttonRules).setOnClickListener(new RulesClickListener(this));
		this.findViewById(R.id.buttonSave).setOnClickListener(new TaskClickListener(this));

		final View withdrawButton = this.findViewById(R.id.buttonWithdraw);
		if(this.profilePrefs.isSetting())
		{
			this.nicknameEdit.setText(this.profilePrefs.getNickname());
			// Only "F" selects the woman button; any other stored gender, null included, selects
			// man.
			this.genderRadioGroup.check("F".equals(this.profilePrefs.getGender()) ? R.id.radioButtonWoman : R.id.radioButtonMan);
			// The stored age followed by the age_identifier string must equal an R.array.age entry
			// exactly to be selected.
			select(this.ageSpinner, R.array.age, this.profilePrefs.getAge() + this.getString(R.string.age_identifier));
			select(this.regionSpinner, R.array.region, this.profilePrefs.getRegion());
			withdrawButton.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// Confirming runs ConfirmClickListener; the cancel button has no listener and
					// only closes the dialog.
					new AlertDialog.Builder(ProfileActivity.this).setMessage(R.string.profile_withdraw_confirm)
							.setPositiveButton(R.string.msg_confirm, new ConfirmClickListener(ProfileActivity.this))
							.setNegativeButton(R.string.msg_cancel, null).show();
				}
			});
		}
		else
		{
			// With no saved profile there is nothing to withdraw, so the button is hidden.
			withdrawButton.setVisibility(View.GONE);
		}

		new Thread(new Runnable()
		{
			public void run()
			{
				memberStatus = getMemberStatus(ProfileActivity.this);
			}
		}).start();
	}
}
