/*
 * Declares two parameterless void requests; any data they send or receive comes from the
 * implementer.
 */
package com.example.administrator.xinxuetu.ui.tab.my.model;

public interface ModifiedDataModel {

    void uploadSingleFileRequestMsg();

    void userFrontSaveRequestMsg();
}
