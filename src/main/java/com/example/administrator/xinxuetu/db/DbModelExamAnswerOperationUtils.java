/*
 * Stores mock-exam answers in the exam_answer table behind a stateless lazy singleton. Each method
 * creates a new ModelExamAnswerInsideDao, opens the database, runs one operation and closes the
 * database. saveData replaces any earlier row with the same id, deleteData clears the table, and
 * the two query methods return either every row or only the rows for one topicFlag.
 */
package com.example.administrator.xinxuetu.db;

import android.content.Context;

import com.example.administrator.xinxuetu.db.dao.ModelExamAnswerInsideDao;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ModelExamAnswerEntity;

import java.util.ArrayList;
import java.util.List;

public class DbModelExamAnswerOperationUtils {
    /**
     * volatile together with the second null check inside the lock lets getInstance create exactly
     * one instance when several threads call it at once.
     */
    private static volatile DbModelExamAnswerOperationUtils instance=null;
    public static DbModelExamAnswerOperationUtils getInstance(){
        if(instance==null){
            synchronized (DbModelExamAnswerOperationUtils.class){
                if(instance==null){
                    instance=new DbModelExamAnswerOperationUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 保存模拟考试答题数据
     * @param mContext
     * @param mDataBean -需要保存的答题数据
     */
    public void saveData(Context mContext, ModelExamAnswerEntity.DataBean mDataBean){
        ModelExamAnswerInsideDao dao=new ModelExamAnswerInsideDao(mContext);
        dao.closeDatabase();
        dao.startWritableDatabase(false);
        // When the id already exists, the row is removed with a raw DELETE through execSql rather
        // than a DAO delete overload, and the new bean is then inserted, so each id keeps only the
        // latest answer.
        if(dao.isExist("select id from exam_answer where id=?",new String[]{mDataBean.getId()})) {
            //数据已经存在;先删除
            String sql="DELETE FROM exam_answer WHERE id=?";
            dao.execSql(sql,new String[]{mDataBean.getId()});
            dao.insert(mDataBean);
        }else{
            //数据不存在
            dao.insert(mDataBean);
        }

        dao.closeDatabase();
    }

    public void deleteData(Context mContext){
        ModelExamAnswerInsideDao dao=new ModelExamAnswerInsideDao(mContext);
        dao.startWritableDatabase(false);
        dao.deleteAll();
        dao.closeDatabase();
    }

    public List<ModelExamAnswerEntity.DataBean> queryAllData(Context mContext){
        List<ModelExamAnswerEntity.DataBean> dataSet=new ArrayList<>();
        ModelExamAnswerInsideDao dao=new ModelExamAnswerInsideDao(mContext);
        dao.startReadableDatabase();
        // The list returned by queryList replaces the empty list built above.
        dataSet=dao.queryList();
        dao.closeDatabase();
        return dataSet;
    }

    /**
     * Returns every stored exam answer for one topicFlag; the database is closed after the query.
     */
    public List<ModelExamAnswerEntity.DataBean> queryData(Context mContext,String topicFlag){
        List<ModelExamAnswerEntity.DataBean> dataSet=new ArrayList<>();
        ModelExamAnswerInsideDao dao=new ModelExamAnswerInsideDao(mContext);
        // Opens the database for writing although it only reads; the rows are copied into dataSet
        // before the database is closed.
        dao.startWritableDatabase(false);
        dataSet.addAll(dao.rawQuery("select * from exam_answer where topicFlag=?",new String[]{topicFlag}, ModelExamAnswerEntity.DataBean.class));
        dao.closeDatabase();
        return dataSet;
    }

}
