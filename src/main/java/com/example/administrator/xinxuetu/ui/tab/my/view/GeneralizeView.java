/*
 * Supplies a parent id and receives the modify result as a plain String.
 */
package com.example.administrator.xinxuetu.ui.tab.my.view;

public interface GeneralizeView {
    String getParentId();
    void resultUserModifyParentIdMsg(String s);
}
