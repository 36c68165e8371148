// Stands in for the maker's library class CretinAutoUpdateUtils: the app-update dialog; the download goes to the platform DownloadManager and the finished APK to the installer.
package com.kwinbon.projectlibrary.versions_update.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.kwinbon.projectlibrary.versions_update.interfaces.ForceExitCallBack;
import com.kwinbon.projectlibrary.versions_update.model.UpdateEntity;

public class CretinAutoUpdateUtils {
    /** Request code of the installer screen, started for result from an Activity. */
    public static final int INSTALL_REQUEST_CODE = 666;
    private static final String APK_MIME = "application/vnd.android.package-archive";

    private static CretinAutoUpdateUtils instance;

    private final Context context;
    private ForceExitCallBack forceExitCallBack;
    private BroadcastReceiver downloadReceiver;
    private long downloadId = -1;

    private CretinAutoUpdateUtils(Context context) {
        this.context = context;
    }

    /**
     * One instance per context: a new context replaces the previous instance.
     */
    public static synchronized CretinAutoUpdateUtils getInstance(Context context) {
        if (instance == null || instance.context != context) {
            if (instance != null) {
                instance.destroy();
            }
            instance = new CretinAutoUpdateUtils(context);
        }
        return instance;
    }

    /**
     * Called when the user turns down a forced update.
     */
    public void exit(ForceExitCallBack forceExitCallBack) {
        this.forceExitCallBack = forceExitCallBack;
    }

    /**
     * @param showDialog  true: ask first; false: start the download at once
     * @param forceUpdate true (or entity.isForceUpdate == 1): the update cannot be put off, turning
     *                    it down calls the ForceExitCallBack
     */
    public void showUpdateDialog(final UpdateEntity entity, boolean showDialog, boolean forceUpdate) {
        final boolean force = forceUpdate || entity.getIsForceUpdate() == 1;
        if (!showDialog) {
            startDownload(entity);
            return;
        }
        StringBuilder message = new StringBuilder();
        if (entity.getSize() != null && entity.getSize().length() > 0) {
            message.append("新版本大小：").append(entity.getSize()).append("M\n\n");
        }
        if (entity.getUpdateLog() != null) {
            message.append(entity.getUpdateLog());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本" + (entity.getVersionName() != null ? " V" + entity.getVersionName() : ""))
                .setMessage(message.toString())
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startDownload(entity);
                    }
                })
                .setNegativeButton(force ? "退出" : "以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (force && forceExitCallBack != null) {
                            forceExitCallBack.exit();
                        }
                    }
                });
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        builder.show();
    }

    /**
     * Hands the APK download to DownloadManager; when it completes, opens the installer.
     */
    private void startDownload(UpdateEntity entity) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null || entity.getDownurl() == null) {
            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(entity.getDownurl()));
        request.setMimeType(APK_MIME);
        request.setTitle(entity.getVersionName() != null ? "V" + entity.getVersionName() : "update");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,
                "update_" + entity.getVersionCode() + ".apk");
        registerReceiver();
        downloadId = manager.enqueue(request);
        Toast.makeText(context, "正在下载新版本", Toast.LENGTH_SHORT).show();
    }

    private void registerReceiver() {
        if (downloadReceiver != null) {
            return;
        }
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (id != downloadId) {
                    return;
                }
                install(id);
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(downloadReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(downloadReceiver, filter);
        }
    }

    private void install(long id) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = manager == null ? null : manager.getUriForDownloadedFile(id);
        if (uri == null) {
            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_MIME);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, INSTALL_REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Stops listening for the download; call when the screen goes away.
     */
    public void destroy() {
        if (downloadReceiver != null) {
            try {
                context.unregisterReceiver(downloadReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            downloadReceiver = null;
        }
    }
}
