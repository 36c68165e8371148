/*
 * Draws an answer sheet with one numbered cell per question. A cell whose id appears in the list
 * from setMChapterQuestionEntityData is coloured correct or error by comparing that record's user
 * answer with the item's anwer. Other cells get the plain style. The list must be set before
 * binding, because every bind iterates it.
 */
package com.example.administrator.xinxuetu.ui.tab.home.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.home.entity.MChapterQuestionEntity;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewAdapter;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.util.CommonUtils;

import java.util.List;

public class AnswerSheetAdapter extends HelperRecyclerViewAdapter<MChapterQuestionEntity.DataBean> {
    private List<MChapterQuestionEntity.DataBean> dataBean;
    public AnswerSheetAdapter(Context context) {
        super(context, R.layout.item_answer_sheet);
    }
    public void setMChapterQuestionEntityData(List<MChapterQuestionEntity.DataBean> bean){
        // Keeps the caller's list and triggers no redraw.
        this.dataBean=bean;
    }
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, MChapterQuestionEntity.DataBean data) {
        TextView sheetText = viewHolder.getView(R.id.sheetText);
        // Positions start at 0, so number is at least 1; 1 to 9 are shown zero-padded ("07"), and
        // 10 and above are shown as they are.
        int number=position+1;
        if (number>0&&number<10){
            sheetText.setText("0"+number);
        }else {
            sheetText.setText(number+"");
        }
        // Non-matching records reset the plain style and a match breaks out, so the last style
        // applied wins; an empty list applies no style at all.
        for (int i = 0; i < dataBean.size(); i++) {
            if (dataBean.get(i).getId().equals(data.getId())){
                sheetText.setTextColor(CommonUtils.getColor(R.color.sweet_dialog_bg_color));
                // The matched record's user answer must be non-null here.
                if (dataBean.get(i).getUserAnwer().equals(data.getAnwer())){
                    sheetText.setBackgroundResource(R.drawable.single_circle_image_correct);
                }
                else {
                    sheetText.setBackgroundResource(R.drawable.single_circle_image_error);
                }
                break;
            }else {
                sheetText.setTextColor(CommonUtils.getColor(R.color.default_bg));
                sheetText.setBackgroundResource(R.drawable.single_circle_image_normal);
            }
        }
    }
}
