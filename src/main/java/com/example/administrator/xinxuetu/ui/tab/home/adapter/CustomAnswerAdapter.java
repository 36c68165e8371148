/*
 * Builds one answer row per item: a numbered label and a LineWrapRadioGroup of questionNum round
 * options labelled from ConstantClass answerFlag. Answers are keyed "(position + 1).label". A pick
 * is stored in selectStr and the whole map is passed to the OnSelectContent listener. After
 * setSelectAffirm, the row's confirmed option is coloured correct or error against correctAnswers
 * and every option is disabled. A rebound row is rebuilt without re-checking its earlier pick.
 * getQuestionNum and rightAnswers should be called before binding.
 */
package com.example.administrator.xinxuetu.ui.tab.home.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.view.LineWrapRadioGroup;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewAdapter;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * This is the same as AnswerAdapter but has no recorded-answer replay.
 */
public class CustomAnswerAdapter extends HelperRecyclerViewAdapter<String> {
    private RadioButton selectRadioButton;
    private int questionNum = 0;
    private String[] correctAnswers;
    private LineWrapRadioGroup answerRadio;
    private OnSelectContent content;
    /**
     * Picks keyed by adapter position; the listener is handed this same map, not a copy.
     */
    private Map<Integer,String> selectStr=new HashMap<>();
    /**
     * Confirmed answers; once non-empty, every row is coloured and locked.
     */
    private Map<Integer,String> anwerSelectList=new HashMap<>();
    private boolean isCorrect=false;
    private String selectContent="";

    public CustomAnswerAdapter(Context context) {
        super(context, R.layout.item_answer);
    }

    /**
     * Stores how many options each row builds; the default 0 builds none.
     */
    public void getQuestionNum(int questionNum){
        this.questionNum=questionNum;
    }
    /**
     * Copies the map, so later changes to the caller's map have no effect, then redraws every row.
     */
    public void setSelectAffirm(Map<Integer,String> selectList){
        anwerSelectList.clear();
        anwerSelectList.putAll(selectList);
        this.notifyDataSetChanged();
    }

    /**
     * Entries are compared with "n.label" keys and iterated when a row's answer matches, so set
     * the array before that row binds.
     */
    public void rightAnswers(String[] answers){
        this.correctAnswers=answers;
    }
    /**
     * Returns the group of the row bound last.
     */
    public RadioGroup getRadioGroup(){
        return answerRadio;
    }
    /**
     * 给子项填充数据的时候就不用去findViewById了，这里直接可以拿到。
     */
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, String data) {
        TextView serialNumberText = viewHolder.getView(R.id.serialNumberText);
        answerRadio = viewHolder.getView(R.id.answerRadio);
        serialNumberText.setText(data+"、");
        // Old buttons are dropped because each bind rebuilds the options from scratch.
        answerRadio.removeAllViews();
        String answerStr="";
        if (anwerSelectList.size()>0){
            // A position with no entry keeps the empty string, so the equals call below is safe.
            answerStr=anwerSelectList.containsKey(position)?anwerSelectList.get(position):"";
        }
        for (int i = 0; i < questionNum; i++) {
            // RadioGroup only tracks checked state for RadioButton children.
            RadioButton typeRadio=new RadioButton(mContext);
            // Each option is a square sized from dimen x200, with x80 left and x20 top margins,
            // all passed through CommonUtils.px2sp.
            RadioGroup.LayoutParams params=new RadioGroup.LayoutParams(CommonUtils.px2sp(mContext,CommonUtils.getDimens(R.dimen.x200)), CommonUtils
                    .px2sp(mContext,CommonUtils.getDimens(R.dimen.x200)));
            params.setMargins(CommonUtils.px2sp(mContext,CommonUtils.getDimens(R.dimen.x80)),CommonUtils
                    .px2sp(mContext,CommonUtils.getDimens(R.dimen.x20)),0,0);
            typeRadio.setText(ConstantClass.getInstance().answerFlag[i]);
            if (answerStr.equals((position+1)+"."+ConstantClass.getInstance().answerFlag[i])){
                typeRadio.setTextColor(CommonUtils.getColorState(R.color.sweet_dialog_bg_color));
                // A miss sets the error background and a hit sets correct and stops; with an empty
                // array the button keeps its default background.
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
            // Confirmed answers lock every option on every row.
            if (anwerSelectList.size()>0){
                typeRadio.setEnabled(false);
            }
            typeRadio.setGravity(Gravity.CENTER);
            // The index doubles as the id so the listener's findViewById(checkedId) finds this
            // button within its own group.
            typeRadio.setId(i);
            // Without the radio dot, the background drawable is the only visible state.
            typeRadio.setButtonDrawable(null);
            typeRadio.setLayoutParams(params);
            answerRadio.addView(typeRadio);
        }

        /**
         * RadioGroup选中变化监听
         */
        answerRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            public void onCheckedChanged (RadioGroup group, int checkedId)
            {
                // The found view is one of the RadioButton options added above.
                selectRadioButton = (RadioButton) group.findViewById(checkedId);
                selectContent = selectRadioButton.getText().toString();
                // Example: a pick of label L at position 2 is stored as "3.L" under key 2,
                // replacing any earlier pick for that row.
                selectStr.put(position,(position + 1) + "."+selectContent);
                if (content!=null){
                    content.selectContent(selectStr);
                }
            }
        });
    }
    public interface OnSelectContent{
        void selectContent(Map<Integer,String > list);
    }
    /**
     * Only one listener is held; a later call replaces it, and null stops the reports.
     */
    public void setOnSelectContent(OnSelectContent content){
        this.content=content;
    }
}
