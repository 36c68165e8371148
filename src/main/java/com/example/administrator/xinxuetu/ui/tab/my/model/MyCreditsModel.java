/*
 * Declares three parameterless void requests; results must reach callers by some route other than
 * return values.
 */
package com.example.administrator.xinxuetu.ui.tab.my.model;

public interface MyCreditsModel {
    void getCreditDetailByUserIdRequestMsg();

    void creditCountGetCreditByUserIdMsg();

    void creditRuleDataGridRequestMsg();
}
