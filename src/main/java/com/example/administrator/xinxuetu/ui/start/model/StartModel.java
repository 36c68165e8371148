/*
 * Model contract with one call for version update information.
 */
package com.example.administrator.xinxuetu.ui.start.model;

public interface StartModel {
    void versionsUpdateMsg();//版本更新信息
}
