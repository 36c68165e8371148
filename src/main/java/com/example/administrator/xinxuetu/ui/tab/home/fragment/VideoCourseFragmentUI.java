/*
 * Lists video courses grouped by year and opens the course player screen when a course is tapped.
 * When the view is created it reads subjectId and categoryId from the fragment arguments, sets up
 * a list without pull-to-refresh, and asks VideoCoursePresenter for the courses, which come back
 * in resultVideMsg. A tap stores the course in dataBean and requests that course's video list.
 * Only if that list is non-empty does it ask QuestionBankPresenter for the user's chosen subjects.
 * resultUserChooseSubjectMsg then starts VideoCourseUI with the course id, both ids and whether
 * the current subject is among the chosen ones.
 */
package com.example.administrator.xinxuetu.ui.tab.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainFragmentUI;
import com.example.administrator.xinxuetu.ui.tab.home.adapter.NewVideoCourseAdapter;
import com.example.administrator.xinxuetu.ui.tab.home.entity.PlayLastTimeEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.UserChooseSubjectEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.VideoCourseEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.VideoDetailsEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.VideoListEntity;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.QuestionBankPresenter;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.VideoCoursePresenter;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.VideoListPlayPresenter;
import com.example.administrator.xinxuetu.ui.tab.home.ui.VideoCourseUI;
import com.example.administrator.xinxuetu.ui.tab.home.view.QuestionBankView;
import com.example.administrator.xinxuetu.ui.tab.home.view.VideoCourseView;
import com.example.administrator.xinxuetu.ui.tab.home.view.VideoListPlayView;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;
import com.kwinbon.projectlibrary.recycleritemanim.ExpandableViewHoldersUtil;
import com.kwinbon.projectlibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * video课程
 */
public class VideoCourseFragmentUI extends BaseMainFragmentUI implements VideoCourseView, QuestionBankView,
        VideoListPlayView {
    private XRecyclerView mVideoRecyclerview;

    private NewVideoCourseAdapter courseAdapter;
    private VideoCoursePresenter coursePresenter;
    private QuestionBankPresenter bankPresenter;

    /**
     * The course from the most recent tap. A later tap overwrites it, so the intent always carries
     * the latest course. It stays null until the first tap, and getCurriculumId and
     * resultUserChooseSubjectMsg both read it.
     */
    private VideoCourseEntity.DataBean.DateBean dataBean;
    //无网络图片
    private View listNoData;
    private TextView noDataTextOne;

    /**
     * Starts empty. It is replaced from the arguments, and Bundle.getString gives null when the
     * key is absent.
     */
    private String categoryId = "";
    private String subjectId = "";

    private void initView(View view) {
        mVideoRecyclerview = view.findViewById(R.id.mVideoRecyclerview);
        listNoData = view.findViewById(R.id.listNoData);
        noDataTextOne = view.findViewById(R.id.noDataTextOne);
        listNoData.setVisibility(View.GONE);

        Bundle bundle = getArguments();
        // Without arguments both ids stay empty and the user only sees a toast asking them to
        // restart.
        if (bundle != null) {
            subjectId = bundle.getString("subjectId");
            categoryId = bundle.getString("categoryId");
        } else {
            ToastUtil.show(getContext(), "请退出程序，重新启动");
        }

        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(getContext(), mVideoRecyclerview);
        courseAdapter = new NewVideoCourseAdapter(getContext());
        // The adapter starts at position 0 before any data arrives.
        courseAdapter.setCurrentPosition(0);
        mVideoRecyclerview.setAdapter(courseAdapter);

        coursePresenter = new VideoCoursePresenter(getContext(), this);
        coursePresenter.requestVideoMsg();

        courseAdapter.setOnItemChildClickListener(new NewVideoCourseAdapter.OnItemChildClickListener() {
            @Override
            public void OnItemChildClick(View view, VideoCourseEntity.DataBean.DateBean dataBean, int position) {
                VideoCourseFragmentUI.this.dataBean = dataBean;
                // A new presenter is built for each tap, bound to this fragment as its view.
                VideoListPlayPresenter listPlayPresenter = new VideoListPlayPresenter(getContext(),
                        VideoCourseFragmentUI.this);
                listPlayPresenter.requestVideoListMsg();
            }
        });


    }

    @Override
    protected int initLayout() {
        return R.layout.ui_fragment_video_course;
    }

    @Override
    protected void initMethod(View view) {
        initView(view);
    }

    @Override
    protected void initStartMethod() {

    }

    @Override
    protected void onHidden(boolean hidden) {

    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getClassId() {
        return null;
    }

    @Override
    public String getSubjectId() {
        return subjectId;
    }

    @Override
    public String getCurriculumId() {
        // The id becomes a string by concatenation, for example 42 becomes "42". This needs a tap
        // to have set dataBean first.
        return dataBean.getId() + "";
    }

    @Override
    public void resultVideoMsg(VideoListEntity data) {
        // Only whether the list has entries matters here. Its contents are not read; a non-empty
        // list leads on to the subject check.
        if (data.getData() != null && data.getData().size() > 0) {
            bankPresenter = new QuestionBankPresenter(getContext(), this);
            bankPresenter.requestUserChooseSubjectMsg();
        } else {
            ToastUtil.show(getContext(), "暂无视频课程");
        }
    }

    @Override
    public void resultVideMsg(VideoCourseEntity data) {
        if (data.getData() != null && data.getData().size() > 0) {
            listNoData.setVisibility(View.GONE);
            mVideoRecyclerview.setVisibility(View.VISIBLE);

            // The groups are rebuilt as new beans that keep only the year and the date list. A
            // year whose date list is null or empty is dropped, so three years with one empty give
            // two groups.
            List<VideoCourseEntity.DataBean> dataBeanList = new ArrayList<>();
            dataBeanList.clear();
            for (int i = 0; i < data.getData().size(); i++) {
                VideoCourseEntity.DataBean dataBean = new VideoCourseEntity.DataBean();
                if (data.getData().get(i).getDate() != null && data.getData().get(i).getDate().size() > 0) {
                    dataBean.setYear(data.getData().get(i).getYear());
                    dataBean.setDate(data.getData().get(i).getDate());
                    dataBeanList.add(dataBean);
                }
            }
            // The expansion helper is a shared singleton, so it is reset before the new groups
            // replace the old ones.
            ExpandableViewHoldersUtil.getInstance().resetExpanedList();
            courseAdapter.setListAll(dataBeanList);
        } else {
            // With no data, the placeholder replaces the list and its second text line is hidden.
            listNoData.setVisibility(View.VISIBLE);
            noDataTextOne.setVisibility(View.GONE);
            mVideoRecyclerview.setVisibility(View.GONE);

            // Tapping the placeholder repeats the course request, and the result comes back
            // through this same method.
            listNoData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (coursePresenter != null) {
                        coursePresenter.requestVideoMsg();
                    }
                }
            });
        }
    }

    @Override
    public void resultUserChooseSubjectMsg(UserChooseSubjectEntity msg) {
        // This is true when any chosen subject's id, turned into text by String.valueOf, equals
        // subjectId. For example, chosen ids 3 and 7 with subjectId "7" give true. Null or empty
        // data leaves it false.
        boolean isSubject = false;
        if (msg.getData() != null && msg.getData().size() > 0) {
            for (int i = 0; i < msg.getData().size(); i++) {
                if (String.valueOf(msg.getData().get(i).getSubjectId()).equals(subjectId)) {
                    isSubject = true;
                    break;
                }
            }
        }
        // The check comes after the scan and before building the intent, because the intent needs
        // a context.
        if (getContext() == null) {
            return;
        }
        Intent intent = new Intent(getContext(), VideoCourseUI.class);
        // Both branches add the same curriculumId, categoryId and subjectId. Only the isSubject
        // flag differs, "1" or "0".
        if (isSubject) {
            intent.putExtra("isSubject", "1");
            intent.putExtra("curriculumId", dataBean.getId() + "");
            intent.putExtra("categoryId", categoryId);
            intent.putExtra("subjectId", subjectId);
        } else {
            intent.putExtra("isSubject", "0");
            intent.putExtra("curriculumId", dataBean.getId() + "");
            intent.putExtra("categoryId", categoryId);
            intent.putExtra("subjectId", subjectId);
        }
        // This uses getContext() rather than the activity, so a fragment that was detached before
        // the response arrived opens nothing.
        getContext().startActivity(intent);
    }

    /**
     * The VideoListPlayView callbacks for details and last-play results do nothing here. This
     * fragment only reacts to the video list.
     */
    @Override
    public void resultVideoDetailsMsg(VideoDetailsEntity data) {

    }

    @Override
    public void resultPlayLastTimeMsg(PlayLastTimeEntity data) {

    }

    /**
     * No video id is supplied from this screen.
     */
    @Override
    public String getVideoId() {
        return null;
    }
}
