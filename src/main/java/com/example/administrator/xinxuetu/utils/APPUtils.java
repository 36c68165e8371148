package com.example.administrator.xinxuetu.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Surface;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.example.administrator.xinxuetu.qrcode.ScanSampleUI;

/**
 * App and device helpers: the installed version, the current screen orientation, the
 * notification switch and opening the QR scanner.
 */
public class APPUtils {

    /**
     * Request code handed to requestPermissions. The activity's onRequestPermissionsResult
     * receives it as 101.
     */
    private static final int REQUEST_CAMERA = 101;
    private static volatile APPUtils instance;

    private APPUtils() {
    }

    public static APPUtils getInstance() {
        // Double-checked locking. The field is volatile so another thread never sees a half-built
        // instance.
        if (instance == null) {
            synchronized (APPUtils.class) {
                if (instance == null) {
                    instance = new APPUtils();
                }
            }
        }
        return instance;
    }

    /**
     * The versionCode of the installed app, or 0 if the package manager does not know it.
     */
    public int getVerCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The versionName of the installed app, or "" if the package manager does not know it.
     */
    public String getVerName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionName can be null when the manifest sets none, hence the second check.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0: only the basic package fields are needed.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The screen's current orientation as an ActivityInfo constant: SCREEN_ORIENTATION_LANDSCAPE
     * (0), SCREEN_ORIENTATION_PORTRAIT (1), or their REVERSE_ forms for a screen turned the other
     * way.
     */
    public int getScreenOrientation(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Example: a phone in portrait at ROTATION_180 gives REVERSE_PORTRAIT (9). In landscape at
        // ROTATION_90 it gives LANDSCAPE (0).
        if (landscape) {
            // On a tablet whose natural orientation is landscape, rotation 0 is already landscape.
            return rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270
                    ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        return rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270
                ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * When the app's notifications are switched off, asks the user whether to open the
     * notification settings to switch them on.
     */
    public void notification(final Activity activity) {
        // Notifications already on: no dialog.
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            return;
        }
        // Cancel has no listener, so it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("通知权限")
                .setMessage("通知已关闭，打开通知才能及时收到消息，是否前往设置？")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openNotificationSettings(activity);
                    }
                })
                .show();
    }

    private void openNotificationSettings(Activity activity) {
        Intent intent;
        // The per-app notification page exists from Android 8.0. Older versions open the app's
        // details page, where notifications are switched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package:<name>" URI picks which app's details page opens.
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        // Started from an Activity, so no NEW_TASK flag is needed.
        activity.startActivity(intent);
    }

    /**
     * Opens the QR scanner. Without the camera permission it asks for it instead, and the user
     * taps again once it is granted.
     */
    public void intentScanUI(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(activity, "扫码需要相机权限，请允许后再试", Toast.LENGTH_SHORT).show();
            // Nothing here goes on to the scanner after the grant. The user has to call this
            // again.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        activity.startActivity(new Intent(activity, ScanSampleUI.class));
    }
}
