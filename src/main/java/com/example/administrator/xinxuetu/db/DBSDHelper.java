/*
 * Sets up a database helper like DBInsideHelper, with the same file name, version and bean
 * classes, but stores the database file in the directory returned by SdkFileUtil.getDbDownloadDir.
 */
package com.example.administrator.xinxuetu.db;

import android.content.Context;

import com.example.administrator.xinxuetu.ui.tab.home.entity.MChapterQuestionEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ModelExamAnswerEntity;
import com.kwinbon.projectlibrary.db.orm.SdkSDDBHelper;
import com.kwinbon.projectlibrary.util.SdkFileUtil;

public class DBSDHelper extends SdkSDDBHelper {

    private static final String DBNAME = "xin_xue_tu.db";
    private static final int DBVERSION = 1;
    private static final Class<?>[] clazz = {MChapterQuestionEntity.DataBean.class, ModelExamAnswerEntity.DataBean.class};

    public DBSDHelper(Context context) {
        // The directory argument is the only difference from DBInsideHelper, so the two helpers
        // open separate files with the same name.
        super(context, SdkFileUtil.getDbDownloadDir(context), DBNAME, null, DBVERSION, clazz);
    }
}
