/*
 * Contract for a live course screen: it supplies the live room id and live code as strings and
 * receives four results: the live course list, class ids for a live code, video details, and the
 * user's chosen subjects, the last two typed with entities from the home tab package.
 */
package com.example.administrator.xinxuetu.ui.tab.livevideo.view;

import com.example.administrator.xinxuetu.ui.tab.home.entity.UserChooseSubjectEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.VideoDetailsEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.ClassIdsByLiveEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.LiveVideoCourseEntity;

public interface LiveVideoCourseView {
    void resultGetLiveCourseListMsg(LiveVideoCourseEntity liveVideoCourseEntity);
    String getLiveRoomId();
    String getLiveCode();
    void resultClassIdsByLiveCodeMsg(ClassIdsByLiveEntity classIdsByLiveEntity);
    void resultVideoDetailsMsg(VideoDetailsEntity videoDetailsEntity);
    void resultUserChooseSubjectMsg(UserChooseSubjectEntity userChooseSubjectEntity);
}
