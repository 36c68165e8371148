/*
 * Renders each live course as a row whose status label, label colour, enter button and image
 * depend on where the current timestamp falls between the course's begin and end times. Each row
 * also shows the title and both times as text. A tap on the enter button goes to whatever
 * OnClickLiveListener is registered when the tap happens. An empty list shows a no-data layout
 * with its first text line hidden, and the loading and error hooks return null.
 */
package com.example.administrator.xinxuetu.ui.tab.livevideo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.LiveVideoCourseEntity;
import com.kwinbon.projectlibrary.glide.GlideUtil;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperStateRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.CommonUtils;
import com.kwinbon.projectlibrary.util.SdkDateUtil;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

public class LiveVideoCourseAdapter extends HelperStateRecyclerViewAdapter<LiveVideoCourseEntity.DataBean.LiveCoursesBean> {
    private String liveCode;
    private String teacher = "";
    private String teacherId = "";
    private boolean isApplyTwo = false;
    private String avatarImg = "";
    private String lecturerName = "";
    private String freeViewingTime = "";

    public LiveVideoCourseAdapter(Context context) {
        super(context, R.layout.item_live_video_course);
    }

    public void setLiveCode(String liveCode) {
        this.liveCode = liveCode;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void isApplyTwo(boolean applyTwo) {
        isApplyTwo = applyTwo;
    }


    //传递老师名称、老师头像
//    freeViewingTime:视频课程的试看时长
    public void setAvatarImg(String lecturerName, String avatarImg, String freeViewingTime) {
        // Parameters arrive as lecturer name, avatar image, then trial viewing duration; all three
        // are plain strings, so swapped arguments still compile.
        this.avatarImg = avatarImg;
        this.lecturerName = lecturerName;
        this.freeViewingTime = freeViewingTime;
    }


    @Override
    public View getLoadingView(ViewGroup parent) {
        return null;
    }

    @Override
    public View getEmptyView(ViewGroup parent) {
        // Inflated against the parent for its layout params but not attached, since the view is
        // returned to the caller.
        View view = mLInflater.inflate(R.layout.list_no_data, parent, false);
        TextView noDataTextOne = (TextView) view.findViewById(R.id.noDataTextOne);
        LinearLayout noDataLayout = (LinearLayout) view.findViewById(R.id.noDataLayout);
        noDataTextOne.setVisibility(View.GONE);
        return view;
    }

    @Override
    public View getErrorView(ViewGroup parent) {
        return null;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, LiveVideoCourseEntity.DataBean.LiveCoursesBean item) {
        ImageView liveImage = (ImageView) viewHolder.getView(R.id.liveImage);
        TextView roomName = (TextView) viewHolder.getView(R.id.roomName);
        TextView startTime = (TextView) viewHolder.getView(R.id.startTime);
        TextView endTime = (TextView) viewHolder.getView(R.id.endTime);
        TextView playingStatus = (TextView) viewHolder.getView(R.id.playingStatus);
        TextView enterIntoButton = (TextView) viewHolder.getView(R.id.enterIntoButton);

        // The image is loaded on every bind, but only the live branch below leaves it visible.
        GlideUtil.getInstance().basicGlide(mContext, R.drawable.being, liveImage);
        // Boundaries count as live: with begin 1000 and end 2000, a current time of 1000 or 2000
        // passes neither strict test and lands in the else branch.
        Long currentTime = SdkDateUtil.getCurrentTimeStamp();
        if (currentTime < item.getBeginTime()) {//直播未开始
            playingStatus.setText("直播未开始：");
            playingStatus.setTextColor(CommonUtils.getColor(R.color.user_text_two));
            enterIntoButton.setVisibility(View.GONE);
            liveImage.setVisibility(View.GONE);
        } else if (currentTime > item.getEndTime()) {//直播已结束
            playingStatus.setTextColor(CommonUtils.getColor(R.color.user_text_two));
            playingStatus.setText("直播已结束：");
            enterIntoButton.setVisibility(View.GONE);
            liveImage.setVisibility(View.GONE);
        } else {//正在直播
            playingStatus.setTextColor(CommonUtils.getColor(R.color.staff_color));
            playingStatus.setText("正在直播：");
            enterIntoButton.setVisibility(View.VISIBLE);
            liveImage.setVisibility(View.VISIBLE);
        }

        // Rows are recycled, so the empty case writes an empty string rather than leave the
        // previous item's title; the two time fields below do the same.
        if (!SdkStrUtil.isEmpty(item.getTitle())) {
            roomName.setText(item.getTitle());
        } else {
            roomName.setText("");
        }
        if (!SdkStrUtil.isEmpty(item.getBeginTime())) {
            // The timestamp becomes text before formatting as month, day, hour and minute, then
            // gets the start suffix.
            startTime.setText(SdkDateUtil.getStrTime(item.getBeginTime() + "", "MM月dd日 HH:mm") + " 开始直播");
        } else {
            startTime.setText("");
        }
        if (!SdkStrUtil.isEmpty(item.getEndTime())) {
            endTime.setText(SdkDateUtil.getStrTime(item.getEndTime() + "", "MM月dd日 HH:mm") + " 直播结束");
        } else {
            endTime.setText("");
        }

        // A fresh listener on each bind makes a recycled button report the item now bound to it;
        // liveListener is read at tap time, so it may be registered after binding.
        enterIntoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (liveListener != null) {
                    liveListener.liveListener(item.getId(), item.getLiveRoomId(), item.getEndTime() + "", item.getTitle(), item.getPrice());
                }
            }
        });
    }


    /**
     * Null until setOnClickLiveListener is called; taps are ignored while it is null.
     */
    private OnClickLiveListener liveListener;

    public void setOnClickLiveListener(OnClickLiveListener listener) {
        this.liveListener = listener;
    }

    public interface OnClickLiveListener {
        void liveListener(String id, String liveRoomId, String endTime, String title, double unitPrice);//进直播间
    }
}
