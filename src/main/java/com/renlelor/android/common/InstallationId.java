/*
 * Produces a per-installation id string. On the first call with no INSTALLATION file in app
 * storage, it builds a UUID from the hash codes of the Android ID, device id and SIM serial and
 * writes it there. It then reads the file back and keeps the text in a static. Later calls return
 * the kept value, and the synchronized method stops two first calls from both writing the file.
 */
package com.renlelor.android.common;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.UUID;

public final class InstallationId {

    private static String cachedId = null;

    // Creates the id file on first use and then reads the stored id from it.
    public static synchronized String getInstallationId(Context context) {
        if (cachedId == null) {
            File installation = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (installation.exists() == false) {
                    final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // Appending "" turns a null id into the text "null", so hashCode below never
                    // meets null.
                    String deviceId = tm.getDeviceId() + "";
                    String simSerialNumber = tm.getSimSerialNumber() + "";
                    String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + "";
                    // The Android ID hash fills the high 64 bits, and the device id hash is
                    // shifted into the upper half of the low 64 bits.
                    UUID deviceUuid = new UUID(androidId.hashCode(), ((long) deviceId.hashCode() << 32) | simSerialNumber.hashCode());
                    // The file is made only once the id is known, so a failed lookup leaves no empty file.
                    FileOutputStream fileOutputStream = new FileOutputStream(installation);
                    try {
                        fileOutputStream.write(deviceUuid.toString().getBytes());
                    } finally {
                        fileOutputStream.close();
                    }
                }
                RandomAccessFile f = new RandomAccessFile(installation, "r");
                byte[] bytes = new byte[(int) f.length()];
                f.readFully(bytes);
                f.close();
                // The stored text is returned as written, so an existing file keeps the same id
                // across launches.
                cachedId = new String(bytes);
            } catch (Exception e) {
                // Any failure is rethrown unchecked and leaves cachedId null, so the next call
                // tries again.
                throw new RuntimeException(e);
            }
        }
        return cachedId;
    }
}
