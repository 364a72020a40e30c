/*
 * Writes the checked nickname, plus the gender, age and region that ProfileSaveTask gathered, into
 * ProfilePrefs off the UI thread.
 */
package com.renlelor.pack.mypage;

final class ProfileSaveRunnable implements Runnable
{
	final ProfileSaveTask task;
	
	ProfileSaveRunnable(ProfileSaveTask task)
	{
		this.task = task;
	}
	
	public final void run()
	{
		this.task.profileActivity.profilePrefs.saveProfile(this.task.profileActivity.checkedNickname, this.task.gender, this.task.age, this.task.region);
	}
}
