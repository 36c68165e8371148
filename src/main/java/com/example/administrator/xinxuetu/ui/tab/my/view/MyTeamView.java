/*
 * Single callback through which an implementer receives a MyTeamEntity result.
 */
package com.example.administrator.xinxuetu.ui.tab.my.view;

import com.example.administrator.xinxuetu.ui.tab.my.entity.MyTeamEntity;

/**
 * 功能描述：我的团队类
 */

public interface MyTeamView {
    void resultUserJuniorGetJuniorsMsg(MyTeamEntity myTeamEntity);
}
