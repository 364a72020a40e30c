/*
 * Collects bank, account, name, content and amount for a withdrawal request, then sends them
 * through WithdrawRequestTask once they pass the checks. onCreate binds the EditText fields, and
 * they must be bound before submitWithdrawRequest reads them.
 */
package com.renlelor.pack.mypage;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renlelor.pack.R;

public class WithdrawRequestActivity extends Activity
{
	EditText bankEdit, accountEdit, nameEdit, contentEdit, sumEdit;
	
	// 입력값 검증 후 출금 요청 전송
	static void submitWithdrawRequest(WithdrawRequestActivity activity)
	{
		// The amount is checked first: it must be non-empty and parse as a long. So "1,000",
		// "12.5" or a value beyond the long range is rejected, while "-5" passes. Both checks
		// return before the other fields are read.
		final String sum = activity.sumEdit.getText().toString();
		if(TextUtils.isEmpty(sum))
		{
			Toast.makeText(activity, R.string.WithdrawRequest_InputValue, Toast.LENGTH_SHORT).show();
			return;
		}
		
		try
		{
			Long.parseLong(sum);
		}
		catch (final NumberFormatException e)
		{
			Toast.makeText(activity, R.string.WithdrawRequest_InvailNumber, Toast.LENGTH_SHORT).show();
			return;
		}
		
		final String bank = activity.bankEdit.getText().toString();
		final String account = activity.accountEdit.getText().toString();
		final String name = activity.nameEdit.getText().toString();
		final String content = activity.contentEdit.getText().toString();
		
		// Only the first empty field is reported, in the order bank, account, name, content. For
		// example, with bank and name both empty, only the bank label is shown, joined to the base
		// error message.
		final int missingField;
		if(TextUtils.isEmpty(bank))
		{
			missingField = R.string.withdraw_bank;
		}
		else if(TextUtils.isEmpty(account))
		{
			missingField = R.string.withdraw_account;
		}
		else if(TextUtils.isEmpty(name))
		{
			missingField = R.string.withdraw_name;
		}
		else if(TextUtils.isEmpty(content))
		{
			missingField = R.string.withdraw_content;
		}
		else
		{
			// The parameters are passed in the order content, bank, account, name, sum, which
			// differs from the check order. WithdrawRequestTask reads them by this position.
			new WithdrawRequestTask(activity, activity).execute(new String[]{content, bank, account, name, sum});
			return;
		}
		
		Toast.makeText(activity, activity.getString(missingField) + activity.getString(R.string.WithdrawRequest_BaseErrorMsg), Toast.LENGTH_LONG).show();
	}
	
	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.withdraw_request_activity);
		
		((TextView)this.findViewById(R.id.textViewTitle)).setText(R.string.my_page_withdraw_request);
		
		// 출금 전송
		this.findViewById(R.id.buttonSend).setOnClickListener(new WithdrawClickListener(this));
		
		this.bankEdit = (EditText)this.findViewById(R.id.editTextBank);
		this.accountEdit= (EditText)this.findViewById(R.id.editTextAccount);
		this.nameEdit = (EditText)this.findViewById(R.id.editTextName);
		this.contentEdit = (EditText)this.findViewById(R.id.editTextContent);
		this.sumEdit = (EditText)this.findViewById(R.id.editTextSum);
	}
}
