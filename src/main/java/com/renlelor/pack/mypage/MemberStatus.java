package com.renlelor.pack.mypage;

/**
 * ProfileActivity 회원 구분
 */
public enum MemberStatus
{
	/**
	 * The profile lookup failed.
	 */
	GET_FAIL,
	/**
	 * Saving inserts a new member.
	 */
	NEW,
	OLD;
}
