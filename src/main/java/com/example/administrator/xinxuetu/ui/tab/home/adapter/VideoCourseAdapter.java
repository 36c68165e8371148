/*
 * Lists video courses by year, each row holding a nested list of that year's items; only the row
 * at currentPosition shows its list. Expansion is drawn directly in HelperBindData by swapping the
 * arrow icon and the list's visibility. Changing currentPosition rebinds every row, and taps on
 * nested items are forwarded to OnItemChildClickListener.
 */
package com.example.administrator.xinxuetu.ui.tab.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.home.entity.VideoCourseEntity;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;
import com.kwinbon.projectlibrary.recyclerView.adapter.BaseRecyclerViewAdapter;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperStateRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

public class VideoCourseAdapter extends HelperStateRecyclerViewAdapter<VideoCourseEntity.DataBean> {

    /**
     * Receives nested item taps from every row; when null, those taps are ignored.
     */
    public OnItemChildClickListener clickListener;

    public VideoCourseAdapter(Context context) {
        super(context, R.layout.item_video_course_father);
    }

    /**
     * Starts at 0, so the first row is open until setCurrentPosition picks another.
     */
    private int currentPosition;//当前position

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // The full refresh rebinds all rows, so the old open row closes and the new one opens
        // together.
        notifyDataSetChanged();
    }

    @Override
    public View getEmptyView(ViewGroup container) {
        View view = mLInflater.inflate(R.layout.list_no_data, container, false);
        TextView noDataTextOne = view.findViewById(R.id.noDataTextOne);
        noDataTextOne.setVisibility(View.GONE);
        LinearLayout netWorkLayout = view.findViewById(R.id.noDataLayout);
        netWorkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return view;
    }

    @Override
    public View getErrorView(ViewGroup container) {
        return null;
    }

    @Override
    public View getLoadingView(ViewGroup container) {
        return null;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, final VideoCourseEntity.DataBean dataBean) {
        TextView yearName = viewHolder.getView(R.id.yearName);

        if (!SdkStrUtil.isEmpty(dataBean.getYear())) {
            yearName.setText(dataBean.getYear() + "年");
        } else {
            yearName.setText("");
        }

        final XRecyclerView childRecycler = viewHolder.getView(R.id.mChildRecyclerview);
        // The nested list is set up and given a new VideoCourseChlidAdapter on each bind, so
        // recycled rows never carry over another year's items.
        UnifyRecyclerViewInitUtils.getInstance().initGridTwoXRecyclerViewListNoRefresh(mContext, childRecycler);
        final VideoCourseChlidAdapter adapter = new VideoCourseChlidAdapter(mContext);
        childRecycler.setAdapter(adapter);
        adapter.setListAll(dataBean.getDate());

        // Example: after setCurrentPosition(3), row 3 gets the top arrow and a visible list, and
        // every other row gets the bottom arrow with its list gone.
        if (currentPosition == position) {
            viewHolder.setImageResource(R.id.channelImage, R.drawable.channel_expandablelistview_top_icon);
            childRecycler.setVisibility(View.VISIBLE);
        } else {
            viewHolder.setImageResource(R.id.channelImage, R.drawable.channel_expandablelistview_bottom_icon);
            childRecycler.setVisibility(View.GONE);
        }

        //点击子
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object data, int position) {
                // Child items arrive as Object and are cast to DateBean. The position passed on is
                // the child's, not the row's.
                VideoCourseEntity.DataBean.DateBean menuBean = (VideoCourseEntity.DataBean.DateBean) data;
                if (null != clickListener) {
                    clickListener.OnItemChildClick(v, menuBean, position);
                }
            }
        });
    }

    /**
     * 子item按钮点击监听
     */
    public interface OnItemChildClickListener {
        void OnItemChildClick(View v, VideoCourseEntity.DataBean.DateBean data, int position);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.clickListener = onItemChildClickListener;
    }
}
