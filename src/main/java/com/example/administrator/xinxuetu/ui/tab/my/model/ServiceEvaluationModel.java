/*
 * Declares three parameterless void requests; every value they use comes from the implementing
 * class.
 */
package com.example.administrator.xinxuetu.ui.tab.my.model;

public interface ServiceEvaluationModel {
    void queryDepartmentRequestMsg();
    void teacherDataGridRequestMsg();
    void evaluateRecordSaveRequestMsg();
}
