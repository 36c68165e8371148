/*
 * Declares the four parameterless requests that load the home screen's buttons, banner, news and
 * notices.
 */
package com.example.administrator.xinxuetu.ui.tab.home.model;

public interface HomeModel {
    void requestTypeButtonMsg();//首页按钮
    void requestBannerMsg();//首页banner分类查询
    void requestJournalismMsg();//首页新闻列表
    void requestInformMsg();//首页通知公告
}
