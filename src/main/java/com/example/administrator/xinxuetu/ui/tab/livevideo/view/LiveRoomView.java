/*
 * Contract for a live room screen: string getters supply the request inputs (credit rule, live
 * code, reward way, lecturer, live and room ids, current watch time, enter flag and tx time), and
 * result methods receive entities for the live course data, live URL, reward, watch count, user
 * signature and user watch time. Every input is a String, so implementers must format numbers and
 * flags themselves.
 */
package com.example.administrator.xinxuetu.ui.tab.livevideo.view;

import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.LiveCourse;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.LiveRoomEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.RewardEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.TencentMsgEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.WatchCountEntity;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.WatchTimeEntity;

public interface LiveRoomView {
    String getCreditRuleId();
    /**
     * Carries no payload, so an implementer learns only that this call was made, not any saved
     * record.
     */
    void resultSaveWatchLiveRecordMsg();
    void resultLiveCourseDataGridMsg(LiveCourse liveCourse);
    String getLiveCode();
    void resultGetLiveUrlMsg(LiveRoomEntity liveRoomEntity);
    void resultRewardMsg(RewardEntity rewardEntity);
    String getRewardWay();
    String getLecturerId();
    String getLiveId();
    String getLiveRoomId();
    String getNowWatchTime();
    void resultWatchCountMsg(WatchCountEntity watchCountEntity);
    String getIsEnter();
    String getTxTime();
    void resultGetUserSigByUserNameMsg(TencentMsgEntity tencentMsgEntity);
    void resultGetUserWatchTimeMsg(WatchTimeEntity watchTimeEntity);
}
