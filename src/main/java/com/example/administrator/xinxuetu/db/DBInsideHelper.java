/*
 * Sets up the app's internal database helper with file name xin_xue_tu.db, schema version 1, and
 * the two answer bean classes that the base helper receives.
 */
package com.example.administrator.xinxuetu.db;

import android.content.Context;

import com.example.administrator.xinxuetu.ui.tab.home.entity.MChapterQuestionEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ModelExamAnswerEntity;
import com.kwinbon.projectlibrary.db.orm.SdkDBHelper;

public class DBInsideHelper extends SdkDBHelper{

    private static final String DBNAME = "xin_xue_tu.db";
    private static final int DBVERSION = 1;
    /**
     * DBSDHelper lists the same two classes, so both helpers describe the same tables.
     */
    private static final Class<?>[] clazz = {MChapterQuestionEntity.DataBean.class, ModelExamAnswerEntity.DataBean.class};

    public DBInsideHelper(Context context) {
        super(context, DBNAME, null, DBVERSION, clazz);
    }
}
