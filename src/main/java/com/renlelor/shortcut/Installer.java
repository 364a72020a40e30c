/*
 * Holds a shortcut's name and address and parcels them in that order. install broadcasts the
 * launcher's INSTALL_SHORTCUT request for a shortcut that opens the address with ACTION_VIEW.
 */
package com.renlelor.shortcut;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One home-screen shortcut of an item: its name and the address it opens.
 */
public class Installer implements Parcelable {

    private final String name;
    private final String url;

    public Installer(final String name, final String url) {
        this.name = name;
        this.url = url;
    }

    public Installer(final Parcel in) {
        this(in.readString(), in.readString());
    }

    /** Asks the launcher to add the shortcut. */
    public final void install(final Context context) {
        final Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        // Asks the launcher not to add a second shortcut with the same name.
        shortcut.putExtra("duplicate", false);
        context.sendBroadcast(shortcut);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // Written name first, then url, the order in which the Parcel constructor reads them back.
        out.writeString(name);
        out.writeString(url);
    }

    public static final Parcelable.Creator<Installer> CREATOR = new Parcelable.Creator<Installer>() {
        @Override
        public Installer createFromParcel(final Parcel in) {
            return new Installer(in);
        }

        @Override
        public Installer[] newArray(final int size) {
            return new Installer[size];
        }
    };
}
