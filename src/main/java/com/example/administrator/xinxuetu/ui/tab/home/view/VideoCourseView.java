/*
 * Video course contract: the implementer gives subject and category ids and receives a
 * VideoCourseEntity.
 */
package com.example.administrator.xinxuetu.ui.tab.home.view;

import com.example.administrator.xinxuetu.ui.tab.home.entity.VideoCourseEntity;

/*点击视频课程获取分类*/
public interface VideoCourseView {
    String getSubjectId();
    String getCategoryId();
    void resultVideMsg(VideoCourseEntity videoCourseEntity);
}
