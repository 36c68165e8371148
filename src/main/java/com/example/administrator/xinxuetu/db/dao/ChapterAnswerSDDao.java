/*
 * Binds the generic base DAO to chapter answer beans in the database opened through DBSDHelper, so
 * the same operations work on that separate file.
 */
package com.example.administrator.xinxuetu.db.dao;

import android.content.Context;

import com.example.administrator.xinxuetu.db.DBSDHelper;
import com.example.administrator.xinxuetu.ui.tab.home.entity.MChapterQuestionEntity;
import com.kwinbon.projectlibrary.db.orm.dao.SdkDBDaoImpl;

public class ChapterAnswerSDDao extends SdkDBDaoImpl<MChapterQuestionEntity.DataBean> {

    public ChapterAnswerSDDao(Context context) {
        super(new DBSDHelper(context), MChapterQuestionEntity.DataBean.class);
    }

}
