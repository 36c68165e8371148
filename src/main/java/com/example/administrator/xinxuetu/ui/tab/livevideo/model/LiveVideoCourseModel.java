/*
 * Declares four parameterless request methods; none takes arguments or returns anything, so inputs
 * and results travel by other means.
 */
package com.example.administrator.xinxuetu.ui.tab.livevideo.model;

public interface LiveVideoCourseModel {
    /**
     * 用户选择绑定可学学科
     */
    void requestUserChooseSubjectMsg();

    /**
     * 根据直播间Code 返回对应的课程classId
     */
    void requestClassIdsByLiveCodeMsg();


    /**
     * 请求直播间集合数据
     */
    void getLiveCourseListRequestMsg();

    /**
     * 调用视频详情接口
     */
    void requestLiveVideoDetailsMsg();
}
