/*
 * Home screen contract with four result callbacks, one each for course buttons, news, banner and
 * notices, and each takes its own entity. getNewType is the only input the implementer supplies.
 */
package com.example.administrator.xinxuetu.ui.tab.home.view;

import com.example.administrator.xinxuetu.ui.tab.home.entity.BannerEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.InformEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.JournalismEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.TypeButtonEntity;

public interface HomeView {
    /*视屏课程*/
    void resutlTypeButtonMsg(TypeButtonEntity typeButtonEntity);
    /*新闻楼层*/
    void resutlJournalismMsg(JournalismEntity journalismEntity);
    /*Banner*/
    void resutlBannerMsg(BannerEntity bannerEntity);
    /*通知*/
    void resutlInformMsg(InformEntity informEntity);
    String getNewType();
}
