/*
 * Binds the generic base DAO to mock-exam answer beans in the database opened through
 * DBInsideHelper; every operation is inherited from the base class.
 */
package com.example.administrator.xinxuetu.db.dao;

import android.content.Context;

import com.example.administrator.xinxuetu.db.DBInsideHelper;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ModelExamAnswerEntity;
import com.kwinbon.projectlibrary.db.orm.dao.SdkDBDaoImpl;

public class ModelExamAnswerInsideDao extends SdkDBDaoImpl<ModelExamAnswerEntity.DataBean> {

    public ModelExamAnswerInsideDao(Context context) {
        super(new DBInsideHelper(context), ModelExamAnswerEntity.DataBean.class);
    }

}
