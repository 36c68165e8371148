/*
 * Single callback through which an implementer receives a MyCurriculumEntity result.
 */
package com.example.administrator.xinxuetu.ui.tab.my.view;

import com.example.administrator.xinxuetu.ui.tab.home.entity.MyCurriculumEntity;

/**
 * 功能描述：我的课程类
 */

public interface MyCurriculumView {
    void resutlCurriculumMsg(MyCurriculumEntity myCurriculumEntity);
}
