/*
 * Binds exam entries into chapter-style rows, each with a combined name and a free or paid label
 * whose rule depends on the string passed to isSubject. The base helper adapter calls
 * HelperBindData for each row, and getEmptyView supplies the view for an empty list.
 */
package com.example.administrator.xinxuetu.ui.tab.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ModelExamEntity;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperStateRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.CommonUtils;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

public class ModelExamListsAdapter extends HelperStateRecyclerViewAdapter<ModelExamEntity.DataBean> {

    /**
     * Mode switch read on every bind. The setter posts no refresh, so a change only affects rows
     * bound after it.
     */
    private String isSubject = "";

    public ModelExamListsAdapter(Context context) {
        super(context, R.layout.item_chapter_lists);
    }

    public void isSubject(String isSubject) {
        this.isSubject = isSubject;
    }

    @Override
    public View getEmptyView(ViewGroup container) {
        View view = mLInflater.inflate(R.layout.list_no_data, container, false);
        TextView noDataTextOne = view.findViewById(R.id.noDataTextOne);
        noDataTextOne.setVisibility(View.GONE);
        LinearLayout netWorkLayout = view.findViewById(R.id.noDataLayout);
        // The empty listener does nothing, but it makes the no-data layout clickable, so taps stop
        // there.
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
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, ModelExamEntity.DataBean dataBean) {
        TextView chapterName = viewHolder.getView(R.id.chapterName);
        TextView chapterState = viewHolder.getView(R.id.chapterState);
        // Both parts must be present. For type "A" and depict "B" the row reads "A    B" with four
        // spaces; if either part is empty the name is blanked.
        if (!SdkStrUtil.isEmpty(dataBean.getTypeName()) && !SdkStrUtil.isEmpty(dataBean.getDepict())) {
            chapterName.setText(dataBean.getTypeName() + "    " + dataBean.getDepict());
        } else {
            chapterName.setText("");
        }
        if (isSubject.equals(String.valueOf(ConstantClass.getInstance().ifFlagZero))) {
            // In the first mode only positions 0 and 1 are marked free (免费) in one colour;
            // position 2 onward is marked paid (付费) in another.
            if (position == 0 || position == 1) {
                chapterState.setTextColor(CommonUtils.getColor(R.color.user_text_two));
                chapterState.setText("免费");
            } else {
                chapterState.setTextColor(CommonUtils.getColor(R.color.staff_color));
                chapterState.setText("付费");
            }
        } else if (isSubject.equals(String.valueOf(ConstantClass.getInstance().ifFlagOne))) {
            chapterState.setTextColor(CommonUtils.getColor(R.color.user_text_two));
            chapterState.setText("");
        }
    }
}
