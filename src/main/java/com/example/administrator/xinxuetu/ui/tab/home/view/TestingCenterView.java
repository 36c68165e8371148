/*
 * Random mock-exam question contract: the implementer gives chapter id, page and limit as Strings
 * and receives a TestingCentreEntity.
 */
package com.example.administrator.xinxuetu.ui.tab.home.view;

import com.example.administrator.xinxuetu.ui.tab.home.entity.TestingCentreEntity;

/*
* 模型考试 ------ 获取随机试题
* */
public interface TestingCenterView {
    void resultTestingCenterMsg(TestingCentreEntity mChapterQuestionEntity);

    String getChapterId();
    String getPageNo();

    /*总题目数*/
    String getLimit();
}
