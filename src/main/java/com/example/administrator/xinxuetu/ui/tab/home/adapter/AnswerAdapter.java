/*
 * Builds one answer row per item: the item string becomes a numbered label above a
 * LineWrapRadioGroup of questionNum round option buttons, labelled from ConstantClass answerFlag.
 * Every answer is keyed as "(position + 1).label", and picks, confirmed answers, recorded answers
 * and correctAnswers are all compared in that form. A pick is stored in selectStr and the whole
 * map is passed to the OnSelectContent listener. When setRecordAnswers or setSelectAffirm supplies
 * answers, chosen options are styled correct or error against correctAnswers and then disabled.
 * getQuestionNum and rightAnswers should be called before rows bind, because binding reads both.
 */
package com.example.administrator.xinxuetu.ui.tab.home.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.ui.tab.home.entity.MChapterQuestionEntity;
import com.example.administrator.xinxuetu.view.LineWrapRadioGroup;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewAdapter;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerAdapter extends HelperRecyclerViewAdapter<String> {

    private RadioButton selectRadioButton;
    private int questionNum = 0;
    private String[] correctAnswers;
    private LineWrapRadioGroup answerRadio;
    private String selectContent = "";
    private OnSelectContent content;
    /**
     * Picks made in this adapter, keyed by adapter position; they outlive rebinding and are used
     * to re-check a row's option.
     */
    private Map<Integer,String> selectStr=new HashMap<>();
    private Map<Integer,String> anwerSelectList=new HashMap<>();
    private List<MChapterQuestionEntity.DataBean> questionBeans;
    private boolean isCorrect=false;
    public AnswerAdapter(Context context) {
        super(context, R.layout.item_answer);
    }
    /**
     * Stores how many option buttons each row builds; with the default 0, rows get no options.
     */
    public void getQuestionNum(int questionNum){
        this.questionNum=questionNum;
    }
    /**
     * Copies the map into the adapter's own map and redraws every row, so the confirmed choices
     * show and the options lock.
     */
    public void setSelectAffirm(Map<Integer,String> selectList){
        anwerSelectList.clear();
        anwerSelectList.putAll(selectList);
        this.notifyDataSetChanged();
    }

    /**
     * The array is iterated whenever a row's answer matches an option, so it must be set before
     * that row binds.
     */
    public void rightAnswers(String[] answers){
        this.correctAnswers=answers;
    }
    /**
     * Returns the group of whichever row was bound last.
     */
    public RadioGroup getRadioGroup(){
        return answerRadio;
    }

    /**
     * Keeps its own copy of the list; binding reads only the first element's user answer.
     */
    public void setRecordAnswers(List<MChapterQuestionEntity.DataBean> questionBeans){
        this.questionBeans=new ArrayList<>();
        this.questionBeans.clear();
        this.questionBeans.addAll(questionBeans);
    }
    /**
     * 给子项填充数据的时候就不用去findViewById了，这里直接可以拿到。
     */
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, String data) {
        TextView serialNumberText = viewHolder.getView(R.id.serialNumberText);
        answerRadio = viewHolder.getView(R.id.answerRadio);
        serialNumberText.setText(data+"、");
        // Detaching first stops clearCheck and the check(i) restore below from reporting to a
        // listener still tied to the row's previous position.
        answerRadio.setOnCheckedChangeListener(null);
        answerRadio.removeAllViews();
        answerRadio.clearCheck();
        String answerStr="";
        if (anwerSelectList.size()>0){
            // A position with no entry keeps the empty string, so the equals call below is safe.
            answerStr=anwerSelectList.containsKey(position)?anwerSelectList.get(position):"";
        }
        for (int i = 0; i < questionNum; i++) {
            RadioButton typeRadio=new RadioButton(mContext);
            RadioGroup.LayoutParams params=new RadioGroup.LayoutParams(CommonUtils.px2sp(mContext,CommonUtils.getDimens(R.dimen.x200)), CommonUtils
                    .px2sp(mContext,CommonUtils.getDimens(R.dimen.x200)));
            params.setMargins(CommonUtils.px2sp(mContext,CommonUtils.getDimens(R.dimen.x80)),CommonUtils
                    .px2sp(mContext,CommonUtils.getDimens(R.dimen.x20)),0,0);
            typeRadio.setText(ConstantClass.getInstance().answerFlag[i]);
            // A recorded answer list takes precedence over live and confirmed selections.
            if (questionBeans!=null&&questionBeans.size()>0){
                String anwers=questionBeans.get(0).getUserAnwer();
                // The recorded answer holds several "n.label" entries joined by ';'.
                String[] anwerTest=anwers.split(";");
                boolean isTrue = false;
                // Example: at position 2, option L, with entries ["3.L", "4.M"], the first entry
                // styles the button. The second does not match, and since isTrue is already set
                // the loop breaks instead of resetting it to the plain circle.
                for (int j = 0; j < anwerTest.length; j++) {
                    if (anwerTest[j].equals((position + 1) + "." + ConstantClass.getInstance().answerFlag[i])){
                        typeRadio.setTextColor(CommonUtils.getColorState(R.color.sweet_dialog_bg_color));
                        // Each miss sets the error background, and a hit sets the correct one and
                        // stops, so the button ends up correct only if some correct answer equals
                        // the entry.
                        for (int k = 0; k < correctAnswers.length; k++) {
                            String anwer = correctAnswers[k];
                            if (anwer.equals(anwerTest[j])){
                                typeRadio.setBackgroundResource(R.drawable.single_circle_image_correct);
                                isTrue=true;
                                break;
                            }else {
                                typeRadio.setBackgroundResource(R.drawable.single_circle_image_error);
                                isTrue=true;
                            }
                        }
                    }else {
                        if (isTrue){
                            break;
                        }
                        typeRadio.setTextColor(CommonUtils.getColorState(R.color.single_circle_textcolor));
                        typeRadio.setBackgroundResource(R.drawable.single_circle_image);

                    }
                }
                typeRadio.setEnabled(false);
            }else {
                if (answerStr.equals((position + 1) + "." + ConstantClass.getInstance().answerFlag[i])) {
                    typeRadio.setTextColor(CommonUtils.getColorState(R.color.sweet_dialog_bg_color));
                    for (int j = 0; j < correctAnswers.length; j++) {
                        String anwer = correctAnswers[j];
                        if (anwer.equals(answerStr)){
                            typeRadio.setBackgroundResource(R.drawable.single_circle_image_correct);
                            break;
                        }else {
                            typeRadio.setBackgroundResource(R.drawable.single_circle_image_error);
                        }
                    }
                }else {
                    typeRadio.setTextColor(CommonUtils.getColorState(R.color.single_circle_textcolor));
                    typeRadio.setBackgroundResource(R.drawable.single_circle_image);
                }
                // Once confirmed answers exist, every option on every row is locked.
                if (anwerSelectList.size()>0){
                    typeRadio.setEnabled(false);
                }
            }
            typeRadio.setGravity(Gravity.CENTER);
            // The option index doubles as the view id, so check(i) and the listener's findViewById
            // both map back to the same button; ids repeat across rows, but each lookup stays
            // inside one group.
            typeRadio.setId(i);
            typeRadio.setButtonDrawable(null);
            typeRadio.setLayoutParams(params);
            answerRadio.addView(typeRadio);
            // This runs after addView because check needs the child to be in the group; the
            // listener is still detached, so the restore is not reported again.
            if (((position + 1) + "." + ConstantClass.getInstance().answerFlag[i]).equals(selectStr.get(position))){
                answerRadio.check(i);
            }
        }

        /**
         * RadioGroup选中变化监听
         */
        answerRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            public void onCheckedChanged (RadioGroup group, int checkedId)
            {
                selectRadioButton = (RadioButton) group.findViewById(checkedId);
                selectContent = selectRadioButton.getText().toString();
                selectStr.put(position,(position + 1) + "."+selectContent);
                if (content!=null){
                    // The listener gets the adapter's own map, which holds every row answered so
                    // far.
                    content.selectContent(selectStr);
                }
            }
        });
    }
    public interface OnSelectContent{
        void selectContent(Map<Integer,String > list);
    }
    public void setOnSelectContent(OnSelectContent content){
        this.content=content;
    }
}
