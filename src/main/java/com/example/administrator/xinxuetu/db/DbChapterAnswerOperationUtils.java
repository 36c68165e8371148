/*
 * Stores chapter-practice answers behind a lazily created singleton that keeps no data of its own.
 * Each method builds a new ChapterAnswerInsideDao, opens the database, runs one operation on the
 * chapter_answer table and closes the database again, so no connection stays open between calls.
 * saveData replaces any earlier row with the same id. The delete methods remove every row, or only
 * the rows that match topicFlag together with cId or sId. The query methods filter by topicFlag,
 * optionally combined with cId, id or both.
 */
package com.example.administrator.xinxuetu.db;

import android.content.Context;

import com.example.administrator.xinxuetu.db.dao.ChapterAnswerInsideDao;
import com.example.administrator.xinxuetu.ui.tab.home.entity.MChapterQuestionEntity;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

import java.util.ArrayList;
import java.util.List;

public class DbChapterAnswerOperationUtils {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object, and
     * the second null check inside the lock stops two threads that both saw null from each
     * creating one.
     */
    private static volatile DbChapterAnswerOperationUtils instance=null;
    public static DbChapterAnswerOperationUtils getInstance(){
        if(instance==null){
            synchronized (DbChapterAnswerOperationUtils.class){
                if(instance==null){
                    instance=new DbChapterAnswerOperationUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 保存顺序练习数据
     * @param mContext
     * @param mDataBean -需要保存的答题数据
     */
    public void saveData(Context mContext,MChapterQuestionEntity.DataBean mDataBean){
        ChapterAnswerInsideDao dao=new ChapterAnswerInsideDao(mContext);
        dao.startWritableDatabase(false);
        // An existing row with this id is removed before the insert, so saving the same question
        // again replaces the stored answer instead of adding a second row.
        if(dao.isExist("select id from chapter_answer where id=?",new String[]{mDataBean.getId()})) {
            //数据已经存在;先删除
            if(SdkStrUtil.isNumber(mDataBean.getId())){
                dao.delete(Integer.valueOf(mDataBean.getId()));
            } else {
                dao.delete(mDataBean.getId());
            }
            dao.insert(mDataBean);
        }else{
            //数据不存在
            dao.insert(mDataBean);
        }

        dao.closeDatabase();
    }

    public void deleteData(Context mContext){
        ChapterAnswerInsideDao dao=new ChapterAnswerInsideDao(mContext);
        dao.startWritableDatabase(false);
        dao.deleteAll();
        dao.closeDatabase();
    }

    public void deleteConditionData(Context mContext,String topicFlag,String cId){
        ChapterAnswerInsideDao dao=new ChapterAnswerInsideDao(mContext);
        dao.startWritableDatabase(false);
        // Both conditions must match, so rows of the same topicFlag in other chapters stay in
        // place; deleteBeforeData below matches on sId instead of cId.
        dao.delete("topicFlag=? and cId=?",new String[]{topicFlag,cId});
        dao.closeDatabase();
    }

    public void deleteBeforeData(Context mContext,String topicFlag,String sId){
        ChapterAnswerInsideDao dao=new ChapterAnswerInsideDao(mContext);
        dao.startWritableDatabase(false);
        dao.delete("topicFlag=? and sId=?",new String[]{topicFlag,sId});
        dao.closeDatabase();
    }

    public List<MChapterQuestionEntity.DataBean> queryAllData(Context mContext){
        List<MChapterQuestionEntity.DataBean> dataSet=new ArrayList<>();
        ChapterAnswerInsideDao dao=new ChapterAnswerInsideDao(mContext);
        dao.startReadableDatabase();
        // The empty list created above is replaced by the list that queryList returns, so the
        // caller gets whatever the DAO builds.
        dataSet=dao.queryList();
        dao.closeDatabase();
        return dataSet;
    }

    /**
     * Returns all answers for one topicFlag; the database is closed before this call returns.
     */
    public List<MChapterQuestionEntity.DataBean> queryData(Context mContext,String topicFlag){
        List<MChapterQuestionEntity.DataBean> dataSet=new ArrayList<>();
        ChapterAnswerInsideDao dao=new ChapterAnswerInsideDao(mContext);
        // Opens the database for writing even though it only reads, unlike queryAllData; the rows
        // are added to dataSet before closeDatabase runs.
        dao.startWritableDatabase(false);
        dataSet.addAll(dao.rawQuery("select * from chapter_answer where topicFlag=?",new String[]{topicFlag}, MChapterQuestionEntity.DataBean.class));
        dao.closeDatabase();
        return dataSet;
    }

    public List<MChapterQuestionEntity.DataBean> queryTwoData(Context mContext, String topicFlag, String cId){
        List<MChapterQuestionEntity.DataBean> dataSet=new ArrayList<>();
        ChapterAnswerInsideDao dao=new ChapterAnswerInsideDao(mContext);
        dao.startWritableDatabase(false);
        dataSet.addAll(dao.rawQuery("select * from chapter_answer where topicFlag=? and cId=?",new String[]{topicFlag,cId}, MChapterQuestionEntity.DataBean.class));
        dao.closeDatabase();
        return dataSet;
    }

    /**
     * Adds id to the topicFlag and cId filter of queryTwoData, which narrows the lookup to one
     * stored answer within that chapter.
     */
    public List<MChapterQuestionEntity.DataBean> queryThreeData(Context mContext,String topicFlag, String cId,String id){
        List<MChapterQuestionEntity.DataBean> dataSet=new ArrayList<>();
        ChapterAnswerInsideDao dao=new ChapterAnswerInsideDao(mContext);
        dao.startWritableDatabase(false);
        dataSet.addAll(dao.rawQuery("select * from chapter_answer where topicFlag=? and cId=? and id=?",new String[]{topicFlag,cId,id}, MChapterQuestionEntity.DataBean.class));
        dao.closeDatabase();
        return dataSet;
    }

    /**
     * Uses the same topicFlag and id filter as queryThreeData, without restricting by cId.
     */
    public List<MChapterQuestionEntity.DataBean> queryBeforeTwoData(Context mContext,String topicFlag, String id){
        List<MChapterQuestionEntity.DataBean> dataSet=new ArrayList<>();
        ChapterAnswerInsideDao dao=new ChapterAnswerInsideDao(mContext);
        dao.startWritableDatabase(false);
        dataSet.addAll(dao.rawQuery("select * from chapter_answer where topicFlag=? and id=?",new String[]{topicFlag,id}, MChapterQuestionEntity.DataBean.class));
        dao.closeDatabase();
        return dataSet;
    }

}
