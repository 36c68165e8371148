/*
 * Shows a course's video list, selects the last-played video on load and passes each selection to
 * the sibling tabs and the host activity. After binding the list, it requests last-play records;
 * that result triggers the list request. resultVideoMsg then picks a position, fills the adapter
 * and hands the chosen video to three places: the details fragment at index 2 of the fragment
 * manager, the evaluate fragment at index 1, and VideoCourseUI.selectVideoUrl. Ids come from
 * newInstance and fall back to SharedCache entries under the same key when empty. cuPosition
 * tracks the current index for the host to read or change.
 */
package com.example.administrator.xinxuetu.ui.tab.home.fragment;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.application.XinXueTuApplication;
import com.example.administrator.xinxuetu.base.BaseMainFragmentUI;
import com.example.administrator.xinxuetu.ui.tab.home.adapter.VideoListsAdapter;
import com.example.administrator.xinxuetu.ui.tab.home.entity.PlayLastTimeEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.VideoDetailsEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.VideoListEntity;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.VideoListPlayPresenter;
import com.example.administrator.xinxuetu.ui.tab.home.ui.VideoCourseUI;
import com.example.administrator.xinxuetu.ui.tab.home.view.VideoListPlayView;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;
import com.kwinbon.projectlibrary.recyclerView.adapter.BaseRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.SdkStrUtil;
import com.kwinbon.projectlibrary.util.SharedCache;
import com.kwinbon.projectlibrary.util.ToastUtil;

import java.util.List;

/**
 * 目录
 */
public class VideoDirectoryFragmentUI extends BaseMainFragmentUI implements VideoListPlayView {
    private XRecyclerView mVideoRecyclerview;

    private VideoListsAdapter listsAdapter;
    private VideoListPlayPresenter playPresenter;

    /**
     * The video from the most recent tap.
     */
    private VideoListEntity.DataBean dataItemBean;
    /**
     * Both selectPosition and cuPosition take the tapped position. cuPosition is also set on load
     * and through setCuPosition.
     */
    private int selectPosition;
    /**
     * The last-play records. This is null until resultPlayLastTimeMsg stores them.
     */
    private List<PlayLastTimeEntity.DataBean> timeDataEntity;
    /**
     * The latest list response, also kept on the application object.
     */
    private VideoListEntity listEntitys;

    private String categoryId = "";
    private String subjectId = "";
    private String curriculumId = "";
    private String isSubject = "";

    private int cuPosition = 0;

    /**
     * Sets fields on this existing instance and returns it instead of creating a new fragment.
     */
    public VideoDirectoryFragmentUI newInstance(String categoryId,
                                                String subjectId,
                                                String curriculumId,
                                                String isSubject) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.curriculumId = curriculumId;
        this.isSubject = isSubject;
        return this;
    }

    private void initView(View view) {
        mVideoRecyclerview = view.findViewById(R.id.mVideoRecyclerview);

        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(getContext(), mVideoRecyclerview);
        listsAdapter = new VideoListsAdapter(getContext());
        // The flag passed to newInstance wins; if it is empty, the cached "isSubject" value is
        // used.
        if (!SdkStrUtil.isEmpty(isSubject)) {
            listsAdapter.isSubject(isSubject);
        } else {
            listsAdapter.isSubject(SharedCache.getString(getContext(), "isSubject"));
        }
        mVideoRecyclerview.setAdapter(listsAdapter);

        listsAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object model, int pos) {
                dataItemBean = (VideoListEntity.DataBean) model;
                selectPosition = pos;
                cuPosition = pos;
                listsAdapter.selectItem(selectPosition);
                listsAdapter.notifyDataSetChanged();

                FragmentManager manager = getFragmentManager();
                // This depends on the fragment order in the manager: details at index 2 and
                // evaluate at index 1. Any other order throws on the cast or the index.
                VideoDetailsFragmentUI detailsFragment = (VideoDetailsFragmentUI) manager.getFragments().get(2);
                detailsFragment.setVideoId(dataItemBean.getId() + "");

                EvaluateFragmentUI evaluateFragment = (EvaluateFragmentUI) manager.getFragments().get(1);
                // The host gets "1" for a tap here, while a load passes "0".
                evaluateFragment.setVideoId(dataItemBean.getId() + "", dataItemBean.getTitle());

                ((VideoCourseUI) getActivity()).selectVideoUrl(dataItemBean, "1");
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.ui_fragment_video_directory;
    }

    /**
     * The last-played request must come first: resultPlayLastTimeMsg stores timeDataEntity and
     * only then asks for the list, which resultVideoMsg matches against it when it is present.
     */
    private void initData() {
        playPresenter = new VideoListPlayPresenter(getContext(), this);
        playPresenter.requestPlayLastTimeMsg();
    }

    @Override
    protected void initMethod(View view) {
        initView(view);
        initData();
    }

    @Override
    protected void initStartMethod() {

    }

    @Override
    protected void onHidden(boolean hidden) {

    }

    public int getCuPosition() {
        return cuPosition;
    }

    public void setCuPosition(int cuPosition) {
        this.cuPosition = cuPosition;
    }

    /**
     * The adapter's list is returned whenever the adapter exists, even if it is empty. Otherwise
     * it falls back to the last response, and then to the entity held on the application object.
     */
    public List<VideoListEntity.DataBean> getVideoListBeans() {
        if (listsAdapter != null) {
            return listsAdapter.getList();
        } else if (listEntitys != null && listEntitys.getData() != null) {
            return listEntitys.getData();
        }
        return XinXueTuApplication.getInstance().getListEntity().getData();
    }

    /**
     * This only moves the highlight and leaves cuPosition unchanged.
     */
    public void setListsAdapter(int position) {
        listsAdapter.selectItem(position);
        listsAdapter.notifyDataSetChanged();
    }

    @Override
    public String getCategoryId() {
        // Each id getter returns its field when non-empty, otherwise the SharedCache value under
        // the same key.
        if (!SdkStrUtil.isEmpty(this.categoryId)) {
            return this.categoryId;
        }
        return SharedCache.getString(getContext(), "categoryId");
    }

    @Override
    public String getSubjectId() {
        if (!SdkStrUtil.isEmpty(this.subjectId)) {
            return this.subjectId;
        }
        return SharedCache.getString(getContext(), "subjectId");
    }

    @Override
    public String getCurriculumId() {
        if (!SdkStrUtil.isEmpty(this.curriculumId)) {
            return this.curriculumId;
        }
        return SharedCache.getString(getContext(), "curriculumId");
    }

    @Override
    public void resultVideoMsg(VideoListEntity msg) {
        // The response is cached before the emptiness check, so an empty response also replaces
        // the stored list.
        listEntitys = msg;
        XinXueTuApplication.getInstance().setListEntity(msg);
        if (msg.getData() != null && msg.getData().size() > 0) {
            // 上次播放的视频在列表中的位置
            int targetId = 0;
            boolean isTarget = false;
            // Records are scanned in order, and the first one whose videoId matches any list item
            // wins. For example, records for videos 12 then 5 against list ids [5, 9, 12] match 12
            // first and give position 2. With no records or no match, position 0 is used.
            for (int i = 0; timeDataEntity != null && i < timeDataEntity.size(); i++) {
                for (int j = 0; j < msg.getData().size(); j++) {
                    if (timeDataEntity.get(i).getVideoId() == msg.getData().get(j).getId()) {
                        targetId = j;
                        isTarget = true;
                        break;
                    }
                }
                if (isTarget) {
                    break;
                }
            }

            // The selection is set before the data so the first bind already shows the highlight.
            listsAdapter.selectItem(targetId);
            listsAdapter.setListAll(msg.getData());
            // Keeps cuPosition aligned with the video passed to the host.
            cuPosition = targetId;
            FragmentManager manager = getFragmentManager();
            VideoDetailsFragmentUI detailsFragment = (VideoDetailsFragmentUI) manager.getFragments().get(2);
            detailsFragment.setVideoId(msg.getData().get(targetId).getId() + "");
            EvaluateFragmentUI evaluateFragment = (EvaluateFragmentUI) manager.getFragments().get(1);
            evaluateFragment.setVideoId(msg.getData().get(targetId).getId() + "", msg.getData().get(targetId).getTitle());
            ((VideoCourseUI) getActivity()).selectVideoUrl(msg.getData().get(targetId), "0");

            // 滚动到当前位置
            UnifyRecyclerViewInitUtils.getInstance().MoveToPosition(mVideoRecyclerview, targetId);
        } else {
            // An empty or null list closes the host activity after a toast.
            ToastUtil.show(getContext(), "暂无视频课程");
            getActivity().finish();
        }
    }

    @Override
    public void resultVideoDetailsMsg(VideoDetailsEntity msg) {

    }

    @Override
    public void resultPlayLastTimeMsg(PlayLastTimeEntity data) {
        // The records are stored, and may be null, before the list request, which resultVideoMsg
        // matches against them.
        timeDataEntity = data.getData();
        playPresenter.requestVideoListMsg();
    }

    /**
     * No video id is supplied from the directory.
     */
    @Override
    public String getVideoId() {
        return null;
    }
}
