/*
 * Declares one parameterless request method for an implementation to supply.
 */
package com.example.administrator.xinxuetu.ui.tab.livevideo.model;

public interface GeneralizeModel {
    /**
     * 修改上线接口
     */
    void userModifyParentIdRequestMsg();
}
