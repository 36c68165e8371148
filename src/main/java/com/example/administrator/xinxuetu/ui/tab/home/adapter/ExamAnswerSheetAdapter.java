/*
 * Draws the numbered answer sheet for a mock exam. Each cell shows its 1-based position,
 * zero-padded below 10, and is highlighted when its question id appears in the list passed to
 * setMChapterQuestionEntityData. That list must be set before binding, because the bind loop reads
 * it directly.
 */
package com.example.administrator.xinxuetu.ui.tab.home.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ModelExamAnswerEntity;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewAdapter;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.util.CommonUtils;

import java.util.List;

/*模拟考试*/
public class ExamAnswerSheetAdapter extends HelperRecyclerViewAdapter<ModelExamAnswerEntity.DataBean> {

    private List<ModelExamAnswerEntity.DataBean> dataBean;


    public ExamAnswerSheetAdapter(Context context) {
        super(context, R.layout.item_answer_sheet);
    }

    public void setMChapterQuestionEntityData(List<ModelExamAnswerEntity.DataBean> dataBean) {
        this.dataBean = dataBean;
    }


    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, ModelExamAnswerEntity.DataBean item) {
        TextView sheetText = viewHolder.getView(R.id.sheetText);
        // Position 0 shows "01", position 8 shows "09" and position 9 shows "10".
        int a = position + 1;

        if (a > 0 && a < 10) {
            sheetText.setText("0" + a);
        } else {
            sheetText.setText("" + a);
        }


        // Each non-matching entry applies the normal style, while a match applies the highlight
        // and stops the loop, so one matching id anywhere in the list is enough for the highlight
        // to stay.
        for (int i = 0; i < dataBean.size(); i++) {
            if (dataBean.get(i).getId().equals(item.getId())) {
                sheetText.setTextColor(CommonUtils.getColor(R.color.sweet_dialog_bg_color));
                sheetText.setBackgroundResource(R.drawable.single_circle_image_pressed);
                break;
            } else {
                sheetText.setTextColor(CommonUtils.getColor(R.color.default_bg));
                sheetText.setBackgroundResource(R.drawable.single_circle_image_normal);
            }
        }


    }


}
