/*
 * Binds the generic base DAO to chapter answer beans in the database opened through
 * DBInsideHelper; query, insert and delete all come from the base class.
 */
package com.example.administrator.xinxuetu.db.dao;

import android.content.Context;

import com.example.administrator.xinxuetu.db.DBInsideHelper;
import com.example.administrator.xinxuetu.ui.tab.home.entity.MChapterQuestionEntity;
import com.kwinbon.projectlibrary.db.orm.dao.SdkDBDaoImpl;

public class ChapterAnswerInsideDao extends SdkDBDaoImpl<MChapterQuestionEntity.DataBean> {

    public ChapterAnswerInsideDao(Context context) {
        super(new DBInsideHelper(context), MChapterQuestionEntity.DataBean.class);
    }

}
