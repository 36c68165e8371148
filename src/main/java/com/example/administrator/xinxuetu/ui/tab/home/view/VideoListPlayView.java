/*
 * Video playback contract with three callbacks: the video list, one video's details and the last
 * play time, each in its own entity. Getters supply the subject, category, curriculum and video
 * ids as Strings.
 */
package com.example.administrator.xinxuetu.ui.tab.home.view;

import com.example.administrator.xinxuetu.ui.tab.home.entity.PlayLastTimeEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.VideoDetailsEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.VideoListEntity;

public interface VideoListPlayView {
    String getSubjectId();

    String getCategoryId();
    String getCurriculumId();
    String getVideoId();

    void resultVideoMsg(VideoListEntity videoListEntity);

    void resultVideoDetailsMsg(VideoDetailsEntity videoDetailsEntity);

    void resultPlayLastTimeMsg(PlayLastTimeEntity playLastTimeEntity);
}
