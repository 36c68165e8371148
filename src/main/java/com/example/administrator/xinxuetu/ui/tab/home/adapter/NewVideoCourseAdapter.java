/*
 * Lists video courses grouped by year as expandable rows, each holding a nested list of that
 * year's items. The list arrives through setListAll, and each bind gives the row a fresh
 * VideoCourseChlidAdapter. Opening and closing rows is left to the ExpandableViewHoldersUtil
 * singleton, through the KeepOneHolder that every ViewHolder fetches. The row at currentPosition
 * is bound expanded and every other row collapsed. A tap on a row toggles it, and taps on nested
 * items are relayed to the OnItemChildClickListener.
 */
package com.example.administrator.xinxuetu.ui.tab.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.home.entity.VideoCourseEntity;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;
import com.kwinbon.projectlibrary.recyclerView.adapter.BaseRecyclerViewAdapter;
import com.kwinbon.projectlibrary.recycleritemanim.ExpandableViewHoldersUtil;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

import java.util.ArrayList;
import java.util.List;

public class NewVideoCourseAdapter extends RecyclerView.Adapter<NewVideoCourseAdapter.ViewHolder> {

    private List<VideoCourseEntity.DataBean> dataBeans;
    private Context context;
    /**
     * Taken from the singleton in each ViewHolder constructor, so it is set before the first bind
     * runs.
     */
    private ExpandableViewHoldersUtil.KeepOneHolder<ViewHolder> keepOne;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Receives taps on nested items of any row; when null, those taps are dropped.
     */
    public OnItemChildClickListener clickListener;
    private View view;
    /**
     * Defaults to 0, so the first row opens on the first bind. The setter posts no refresh, so a
     * change takes effect only when rows are next bound.
     */
    private int currentPosition;//当前position

    public NewVideoCourseAdapter(Context context) {
        this.context = context;
        // init() and the one-at-a-time flag are applied to the singleton each time an adapter is
        // built.
        ExpandableViewHoldersUtil.getInstance().init().setNeedExplanedOnlyOne(true);//true 同时只能展开一个item
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setListAll(List<VideoCourseEntity.DataBean> dataBeans) {
        if (null == this.dataBeans) {
            this.dataBeans = new ArrayList<>();
        }
        // The internal list is emptied, refilled with the argument's items and a refresh is
        // posted. The field then refers to the caller's list itself, so a null argument leaves
        // getItemCount at 0.
        this.dataBeans.clear();
        if (null != dataBeans && !dataBeans.isEmpty()) {
            this.dataBeans.addAll(dataBeans);
        }
        notifyDataSetChanged();
        this.dataBeans = dataBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The field keeps only the most recently inflated item view, and the item click listener in
        // onBindItemClickListener is set on that field rather than on holder.itemView.
        view = LayoutInflater.from(context).inflate(R.layout.item_video_course_father, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final VideoCourseEntity.DataBean dataBean = dataBeans.get(position);
        if (!SdkStrUtil.isEmpty(dataBean.getYear())) {
            holder.yearName.setText(dataBean.getYear() + "年");
        } else {
            holder.yearName.setText("");
        }
        // Each bind sets up the nested list anew and attaches a new child adapter, so a recycled
        // row never shows another year's items.
        UnifyRecyclerViewInitUtils.getInstance().initGridTwoXRecyclerViewListNoRefresh(context, holder.childRecycler);
        final VideoCourseChlidAdapter adapter = new VideoCourseChlidAdapter(context);
        holder.childRecycler.setAdapter(adapter);
        adapter.setListAll(dataBean.getDate());

        // Example: with currentPosition 2, row 2 is recorded as expanded and bound open, while
        // rows 0, 1 and 3 are bound closed.
        if (currentPosition == position) {
            ExpandableViewHoldersUtil.getInstance().addPositionInExpaned(holder.getPosition());
            keepOne.bind(holder, true);
        } else {
            keepOne.bind(holder, false);
        }
        // If an item listener is set, it goes on the last inflated view; when that is this row's
        // view, the toggle listener set just below runs after it, so the toggle listener wins.
        onBindItemClickListener(position);

        //点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap hands the holder to the KeepOneHolder, which opens or closes it.
                keepOne.toggle(holder);
            }
        });
        //点击子
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object data, int position) {
                // The child adapter passes its items as Object, so they are cast back to DateBean
                // and forwarded with the child's own position.
                VideoCourseEntity.DataBean.DateBean menuBean = (VideoCourseEntity.DataBean.DateBean) data;
                if (null != clickListener) {
                    clickListener.OnItemChildClick(v, menuBean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements ExpandableViewHoldersUtil.Expandable {
        TextView yearName;
        XRecyclerView childRecycler;
        ImageView channelImage;

        public ViewHolder(View itemView) {
            super(itemView);
            yearName = itemView.findViewById(R.id.yearName);
            childRecycler = itemView.findViewById(R.id.mChildRecyclerview);
            channelImage = itemView.findViewById(R.id.channelImage);
            keepOne = ExpandableViewHoldersUtil.getInstance().getKeepOneHolder();
        }

        @Override
        public View getExpandView() {
            return childRecycler;
        }

        @Override
        public void doCustomAnim(boolean isExpand) {
            // The arrow is rotated with arguments 180, 0 on expand and 0, 180 on collapse.
            if (isExpand) {
                ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(channelImage, 180, 0);
            } else {
                ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(channelImage, 0, 180);
            }
        }
    }

    /**
     * item点击回掉
     *
     * @param position
     */
    protected final void onBindItemClickListener(final int position) {
        // The item handed to the listener is read from the list at click time, using the position
        // captured at bind.
        if (mOnItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, dataBeans.get(position), position);
                }
            });
        }
    }

    /**
     * item按钮点击监听
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View v, T data, int position);
    }

    /**
     * Must be set before rows are bound, since the listener is attached only while binding.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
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
