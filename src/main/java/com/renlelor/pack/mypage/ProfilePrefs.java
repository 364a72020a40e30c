package com.renlelor.pack.mypage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide store over the "profile" SharedPreferences file.
 */
public class ProfilePrefs
{
	private static volatile ProfilePrefs instance;

	private final SharedPreferences prefs;

	private final Context context;

	/**
	 * Constructor
	 * 
	 * @param context // ProfilePrefs를 Singleton으로 만들기 위해 Private으로 함
	 */
	private ProfilePrefs(Context context)
	{
		// Keeps the first caller's context for the life of the process, so an Activity passed here
		// stays referenced.
		this.context = context;

		this.prefs = this.context.getSharedPreferences("profile", Context.MODE_PRIVATE);
	}

	/**
	 * getInstance Singleton instance 관리
	 */
	public static ProfilePrefs getInstance(Context context)
	{
		// Two threads can both pass this check and each create an instance; both read the same
		// file.
		if(instance == null)
		{
			synchronized(ProfilePrefs.class)
			{
				instance = new ProfilePrefs(context);
			}

		}

		return instance;
	}

	// ------------------------- Getter --------------------------------//

	/** 프로필 등록 여부 */
	public final boolean isCheckInit()
	{
		// Both CheckInit and SETTING mean registered, and setCheckInit sets only the first.
		return this.prefs.getBoolean("CheckInit", false);
	}
	/** Download 여부 */
	public final boolean isDownloadInit()
	{
		return this.prefs.getBoolean("DOWNLOAD_INIT", false);
	}
	/** 닉네임 */
	public final String getNickname()
	{
		return this.prefs.getString("NICKNAME", "");
	}
	/** 성별 */
	final String getGender()
	{
		return this.prefs.getString("GENDER", "");
	}
	/** 지역 */
	final String getRegion()
	{
		return this.prefs.getString("REGION", "");
	}
	/** 나이 */
	final String getAge()
	{
		return this.prefs.getString("AGE", "");
	}
	/** 설치 메뉴 표시 */
	public final boolean isVisibleInstallItem()
	{
		return this.prefs.getBoolean("VISIBLE_INSTALL_ITEM", false);
	}
	/** 푸시 알림 설정 */
	public final boolean isNotification()
	{
		// Notifications default to on until set.
		return this.prefs.getBoolean("NOTIFICATION", true);
	}

	// ---------- Public Method --------------------------------//

	/**
	 * 회원 정보 저장
	 * 
	 * @param nickname // 닉네임
	 * @param gender // 성별 (M : 남자, F : 여자)
	 * @param value // 나이
	 * @param region // 지역
	 */
	final void saveProfile(String nickname, String gender, String value, String region)
	{
		// The keys written here are the same ones the getters read; rename them in both places.
		final SharedPreferences.Editor editor = this.prefs.edit();
		editor.putBoolean("CheckInit", true);
		editor.putBoolean("SETTING", true);
		
		editor.putString("NICKNAME", nickname);
		editor.putString("GENDER", gender);
		editor.putString("AGE", value);
		editor.putString("REGION", region);
		editor.commit();
	}

	/** 회원탈퇴: 초기 설정 값을 지우고, 옵션 설정만 남김 */
	public final void clearProfile()
	{
		final SharedPreferences.Editor editor = this.prefs.edit();
		
		editor.putBoolean("CheckInit", false);
		editor.putBoolean("SETTING", false);
		// Writing null removes the key, so the getters fall back to "".
		editor.putString("NICKNAME", null);
		editor.putString("GENDER", null);
		editor.putString("AGE", null);
		editor.putString("REGION", null);
		
		editor.commit();
	}

	/** 프로필 등록 */
	public final void setCheckInit()
	{
		final SharedPreferences.Editor editor = this.prefs.edit();
		editor.putBoolean("CheckInit", true);
		
		editor.commit();
	}
	/** Download 여부 설정 */
	public final void setDownloadInit()
	{
		final SharedPreferences.Editor editor = this.prefs.edit();
		editor.putBoolean("DOWNLOAD_INIT", true);
		
		editor.commit();
	}
	/** 설치 메뉴 표시 설정 */
	final void setVisibleInstallItem(boolean visible)
	{
		final SharedPreferences.Editor editor = this.prefs.edit();
		editor.putBoolean("VISIBLE_INSTALL_ITEM", visible);
		editor.commit();
	}
	/** 푸시 알림 설정 */
	final void setNotification(boolean notification)
	{
		final SharedPreferences.Editor editor = this.prefs.edit();
		editor.putBoolean("NOTIFICATION", notification);
		editor.commit();
	}
	/** 프로필 설정 여부 */
	public final boolean isSetting()
	{
		return this.prefs.getBoolean("SETTING", false);
	}
}
