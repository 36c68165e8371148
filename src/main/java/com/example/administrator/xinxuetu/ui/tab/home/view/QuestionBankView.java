/*
 * Question-bank contract: the implementer gives a class id and receives the user's chosen subjects
 * as a UserChooseSubjectEntity.
 */
package com.example.administrator.xinxuetu.ui.tab.home.view;

import com.example.administrator.xinxuetu.ui.tab.home.entity.UserChooseSubjectEntity;

public interface QuestionBankView {
    /*用户已选专业*/

    void resultUserChooseSubjectMsg(UserChooseSubjectEntity userChooseSubjectEntity);

    String getClassId();
}
