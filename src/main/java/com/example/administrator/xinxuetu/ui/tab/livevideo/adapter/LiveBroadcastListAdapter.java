/*
 * Shows live rooms from a LiveBroadcastListEntity as cards with the cover, title, start time,
 * lecturer avatar, lecturer name and viewer count. The state-adapter base uses the item layout
 * given in the constructor and asks for the empty view when the list has no rooms. The error and
 * loading views are null.
 */
package com.example.administrator.xinxuetu.ui.tab.livevideo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.LiveBroadcastListEntity;
import com.kwinbon.projectlibrary.glide.GlideUtil;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperStateRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.CommonUtils;
import com.kwinbon.projectlibrary.util.SdkDateUtil;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

/**
 * 功能：直播间列表适配器
 */
public class LiveBroadcastListAdapter extends HelperStateRecyclerViewAdapter<LiveBroadcastListEntity.DataBean> {

    public LiveBroadcastListAdapter(Context context) {
        super(context, R.layout.item_live_broadcast_list);
    }

    @Override
    public View getEmptyView(ViewGroup parent) {
        // The empty view hides the secondary text and keeps the main message from the layout
        // unchanged.
        View view = mLInflater.inflate(R.layout.list_no_data, parent, false);
        TextView noDataTextOne = view.findViewById(R.id.noDataTextOne);
        noDataTextOne.setVisibility(View.GONE);
        LinearLayout noDataLayout = view.findViewById(R.id.noDataLayout);
        return view;
    }

    @Override
    public View getErrorView(ViewGroup parent) {
        return null;
    }

    @Override
    public View getLoadingView(ViewGroup parent) {
        return null;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, LiveBroadcastListEntity.DataBean item) {
        ImageView videoLiveImage = (ImageView) viewHolder.getView(R.id.videoLiveImage);
        TextView videoLiveName = (TextView) viewHolder.getView(R.id.videoLiveName);
        TextView videoLiveTime = (TextView) viewHolder.getView(R.id.videoLiveTime);
        ImageView tradeImage = (ImageView) viewHolder.getView(R.id.tradeImage);
        TextView tradeName = (TextView) viewHolder.getView(R.id.tradeName);
        TextView viewsNumber = (TextView) viewHolder.getView(R.id.viewsNumber);

        // The cover loads through GlideUtil with the x10 dimension as its size argument.
        GlideUtil.getInstance().thumbnailGlide(mContext, item.getLiveCover(), videoLiveImage, CommonUtils.getDimens(R.dimen.x10));

        // A blank title becomes empty text so that a recycled card does not keep the previous
        // room's title. The lecturer name follows the same rule.
        if (!SdkStrUtil.isEmpty(item.getLiveTitle())) {
            videoLiveName.setText(item.getLiveTitle());
        } else {
            videoLiveName.setText("");
        }

        // The start time shows hours and minutes after a colon label, for example "直播时间：09:00".
        // With no start time, the card says the live has not started.
        if (!SdkStrUtil.isEmpty(item.getLiveCourceBeginTime())) {
            videoLiveTime.setText("直播时间：" + SdkDateUtil.getStrTime(item.getLiveCourceBeginTime() + "", "HH:mm"));
        } else {
            videoLiveTime.setText("未开始直播");
        }

        // The lecturer avatar uses the same thumbnail loader as the cover, but with the x100
        // dimension and a plain ImageView.
        GlideUtil.getInstance().thumbnailGlide(mContext, item.getAvatar(), tradeImage, CommonUtils.getDimens(R.dimen.x100));

        if (!SdkStrUtil.isEmpty(item.getLecturerName())) {
            tradeName.setText(item.getLecturerName());
        } else {
            tradeName.setText("");
        }
        // The viewer count shows "0" when the value is empty.
        if (!SdkStrUtil.isEmpty(item.getWatchCount())) {
            viewsNumber.setText("" + item.getWatchCount());
        } else {
            viewsNumber.setText("0");
        }
    }
}
