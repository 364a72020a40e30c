package com.renlelor.pack;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import com.renlelor.android.common.StringIds;
import com.renlelor.android.common.PlatformUtils;

/**
 * Handles the dialog button that sends the user to system settings to allow apps from unknown
 * sources. It shows a hint toast, opens either the security settings or the application settings
 * screen depending on PlatformUtils, and closes the dialog.
 */
final class UnknownSourceListener implements DialogInterface.OnClickListener {

    /**
     * 알 수 없는 출처 리스너 생성자 2급 접근제한자이다.
     */
    UnknownSourceListener(final AppListFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        Toast.makeText(owner.context, StringIds.check_unknown_app, Toast.LENGTH_LONG).show();
        // PlatformUtils.usesSecuritySettings() decides which system screen holds the option. The
        // branches differ only in the intent action.
        if (PlatformUtils.usesSecuritySettings()) {
            // FLAG_ACTIVITY_NEW_TASK lets the settings screen start from owner.context even when
            // that context is not an Activity.
            owner.context.startActivity(new Intent().setAction(Settings.ACTION_SECURITY_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            owner.context.startActivity(new Intent().setAction(Settings.ACTION_APPLICATION_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        dialog.dismiss();
    }

    private final AppListFragment owner;

}
