/*
 * Supplies avatar, file, file name, size and gender strings plus the name and job fields, and
 * receives an upload result and a no-argument save notification.
 */
package com.example.administrator.xinxuetu.ui.tab.my.view;

import android.widget.EditText;

import com.example.administrator.xinxuetu.ui.tab.my.entity.HeadPortraitEntity;

/**
 * 功能描述：修改用户资料类
 */

public interface ModifiedDataView {
    String getAvatar();
    String getFile();
    String getFileName();
    String getFileSize();
    String getGender();
    EditText getUserName();
    EditText getJob();
    void resultUploadSingleFileMsg(HeadPortraitEntity headPortraitEntity);
    void resultUserFrontSaveMsg();
}
