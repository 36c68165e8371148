/*
 * Builds one row of circular option buttons for each answer entry and reports the user's choices.
 * Each bind clears the row's LineWrapRadioGroup and adds questionNum buttons labelled in order
 * from ConstantClass answerFlag, drawing any saved choice from setSelectAffirm as highlighted.
 * Picking a button stores its label under the row position and hands the whole choice map to the
 * OnSelectContent listener. getQuestionNum must be called before binding, since its value (0 by
 * default) sets how many buttons each row gets.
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

public class ModelAnswerAdapter extends HelperRecyclerViewAdapter<String> {

    private int questionNum = 0;
    private String selectContent = "";
    private OnSelectContent content;
    /**
     * Last picked button, reassigned on every check change.
     */
    private RadioButton selectRadioButton;
    private String[] correctAnswers;

    /**
     * Choices made through this adapter, keyed by row position; picking option "B" in row 2 stores
     * "B" under key 2. Entries are only added or overwritten here, never removed.
     */
    private Map<Integer, String> selectStr = new HashMap<>();
    /**
     * Saved choices used for highlighting; setSelectAffirm replaces its contents with the given
     * entries and redraws every row.
     */
    private Map<Integer, String> anwerSelectList = new HashMap<>();
    private boolean isCorrect = false;
    private LineWrapRadioGroup answerRadio;

    public ModelAnswerAdapter(Context context) {
        super(context, R.layout.item_answer);
    }


    public void getQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }


    public void setSelectAffirm(Map<Integer, String> anwerSelectList) {
        this.anwerSelectList.clear();
        this.anwerSelectList.putAll(anwerSelectList);
        this.notifyDataSetChanged();

    }

    public void rightAnswers(String[] correctAnswers) {
        this.correctAnswers = correctAnswers;
    }

    public void isFlag(boolean isCorrect) {
        this.isCorrect = isCorrect;
        notifyDataSetChanged();
    }

    /**
     * Returns the group of the most recently bound row, because every bind overwrites answerRadio.
     */
    public RadioGroup getRadioGroup() {

        return answerRadio;
    }


    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, String item) {
        TextView serialNumberText = (TextView) viewHolder.getView(R.id.serialNumberText);
        answerRadio = (LineWrapRadioGroup) viewHolder.getView(R.id.answerRadio);


        serialNumberText.setText(item + "、");

        RadioButton radioButton;
        // Old buttons are removed first so a recycled row does not pile up extra buttons across
        // binds.
        answerRadio.removeAllViews();


        //获取存进去的集合的答案
        String index = "";
        // A missing saved choice for this position becomes "", which matches no label, so every
        // button draws unselected.
        if (anwerSelectList.size() > 0) {
            index = anwerSelectList.get(position);
            if (index == null) {
                index = "";
            }
        }


        for (int i = 0; i < questionNum; i++) {
            radioButton = new RadioButton(mContext);
            //圆形按钮参数
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(CommonUtils.px2sp(mContext, CommonUtils.getDimens(R.dimen.x200)), CommonUtils.px2sp(mContext, CommonUtils.getDimens(R.dimen.x200)));
            layoutParams.setMargins(CommonUtils.px2sp(mContext, CommonUtils.getDimens(R.dimen.x80)), CommonUtils.px2sp(mContext, CommonUtils.getDimens(R.dimen.x20)), 0, 0);
            // Labels are taken by index, so questionNum must not exceed the length of answerFlag.
            radioButton.setText(ConstantClass.getInstance().answerFlag[i]);
            //圆形按钮颜色
            if (index.equals(ConstantClass.getInstance().answerFlag[i])) {
                radioButton.setTextColor(CommonUtils.getColorState(R.color.sweet_dialog_bg_color));
                radioButton.setBackgroundResource(R.drawable.single_circle_image_pressed);
            } else {
                radioButton.setTextColor(CommonUtils.getColorState(R.color.single_circle_textcolor));
                radioButton.setBackgroundResource(R.drawable.single_circle_image);
            }

            if (anwerSelectList.size() > 0) {
                radioButton.setEnabled(true);
            }


            radioButton.setGravity(Gravity.CENTER);
            //每个radioButton的id根据数据列表索引而定
            radioButton.setId(i);
            radioButton.setButtonDrawable(null);
            radioButton.setLayoutParams(layoutParams);
            answerRadio.addView(radioButton);
        }

        // Set after the buttons are built; each bind replaces the group's previous listener, so
        // the callback captures this row's position.
        answerRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                selectRadioButton = (RadioButton) group.findViewById(checkedId);
                selectContent = selectRadioButton.getText().toString();


                // The same map object is passed to the listener each time, holding every row's
                // latest choice.
                selectStr.put(position, selectContent);
                if (content != null) {
                    content.selectContent(selectStr);
                }
            }
        });

    }


    public void setOnSelectContent(OnSelectContent content) {
        this.content = content;
    }


    /**
     * Receives the map from row position to chosen option label.
     */
    public interface OnSelectContent {
        void selectContent(Map<Integer, String> anwerSelectList);
    }


}
