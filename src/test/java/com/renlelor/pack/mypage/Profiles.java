/*
 * Test setup helpers that put this installation into a known membership state. member() registers
 * the installation id and nickname with the server, then saves a matching local profile with fixed
 * sex, age and area. none() deletes the server member, then clears the local profile.
 * showInstalled only changes a local preference.
 */
package com.renlelor.pack.mypage;

import android.content.Context;

import com.renlelor.android.common.InstallationId;
import com.renlelor.android.common.net.HttpClient;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.Arrays;

/** Test helper: makes this installation a member with a saved profile, or none. */
public final class Profiles {

    public static void member(Context context, String nickname) throws Exception {
        // The post runs first, so if it throws, no local profile is saved and the two sides stay
        // consistent.
        new HttpClient("https://server.example/InsertMember.action").post(Arrays.<NameValuePair>asList(
                new BasicNameValuePair("uid", InstallationId.getInstallationId(context)), new BasicNameValuePair("nickname", nickname)));
        ProfilePrefs.getInstance(context).saveProfile(nickname, "M", "20", "서울");
    }

    public static void showInstalled(Context context, boolean visible) {
        ProfilePrefs.getInstance(context).setVisibleInstallItem(visible);
    }

    public static void none(Context context) throws Exception {
        // Deletion sends the uid as a query parameter on a GET, unlike registration, which posts
        // it as a form pair.
        new HttpClient("https://server.example/DelMember.action?uid=" + InstallationId.getInstallationId(context)).get();
        ProfilePrefs.getInstance(context).clearProfile();
    }
}
