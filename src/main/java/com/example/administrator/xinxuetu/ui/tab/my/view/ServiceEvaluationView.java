/*
 * Supplies department, teacher, content and paging values as strings, and receives three separate
 * results: a save signal, a DepartmentEntity and a ServiceEvaluationEntity page.
 */
package com.example.administrator.xinxuetu.ui.tab.my.view;

import com.example.administrator.xinxuetu.ui.tab.my.entity.DepartmentEntity;
import com.example.administrator.xinxuetu.ui.tab.my.entity.ServiceEvaluationEntity;

public interface ServiceEvaluationView {
    String getTDepartmentId();
    String getTeacherId();
    String getEvaluateContent();
    String getPageSize();
    String getCurrPageNo();
    void resultEvaluateRecordSaveMsg();
    void resultQueryDepartmentMsg(DepartmentEntity entity);
    void resultTeacherDataGridMsg(ServiceEvaluationEntity entity);
}
