/*
 * Builds the answer view for each question type of a mock exam and records what the user picks.
 * Each builder inflates a layout, renders the stem as HTML and adds option controls. It then wires
 * a selection listener that stores the answer in answerMap, keyed by the flipper's displayed index
 * plus one, and saves the question bean with topic flag "4" through
 * DbModelExamAnswerOperationUtils. It also wires a confirm button that starts invisible; its
 * handler grades the answer into isRightWrong and moves the flipper on through answerUtils. All
 * views share this instance's fields, so selectContent and questionBankId are scratch values that
 * each handler resets to an empty string when it finishes, and setAnswerMap must run before any
 * listener fires.
 */
package com.example.administrator.xinxuetu.ui.tab.home.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.db.DbModelExamAnswerOperationUtils;
import com.example.administrator.xinxuetu.ui.tab.home.adapter.ModelAnswerAdapter;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ModelExamAnswerEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.UserSelectAnswerEntity;
import com.example.administrator.xinxuetu.ui.tab.home.view.SubmitModelAnswerView;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.example.administrator.xinxuetu.view.JRJCarouselFlipper;
import com.example.administrator.xinxuetu.view.LineWrapRadioGroup;
import com.kwinbon.projectlibrary.htmlText.html.HtmlUtils;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;
import com.kwinbon.projectlibrary.util.CommonUtils;
import com.kwinbon.projectlibrary.util.LogUtil;
import com.kwinbon.projectlibrary.util.SdkStrUtil;
import com.kwinbon.projectlibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  模拟考试科目   答题  工具类
 *
 */

public class ModelExamAnswerUtils implements SubmitModelAnswerView {
    /**
     * volatile makes the double-checked locking in getInstance work: a thread that reads a
     * non-null reference also sees the fully constructed object.
     */
    private static volatile ModelExamAnswerUtils instance=null;
    /**
     * Scratch value: set from dataBean.getId() just before an entity is built and reset to an
     * empty string right after the bean is saved.
     */
    private String questionBankId="";//题库ID
    /**
     * Null until setAnswerMap runs, and every selection listener calls put on it. Keys are 1-based
     * question positions, that is, the flipper's displayed child index plus one.
     */
    private Map<Integer,UserSelectAnswerEntity> answerMap;//答题List
    /**
     * Several handlers build this with +=, so they rely on it being an empty string when they
     * start. Every handler resets it to an empty string at the end for the next one.
     */
    private String selectContent="";//选项答案
    /**
     * The button last checked in any single-choice view built by this instance. It is null until
     * the first check, and the single-choice confirm handler requires it to be set.
     */
    private RadioButton selectRadioButton;
    private String categoryId="";//题目类型
    /**
     * Each confirm handler writes this field. Single choice writes 2 for a mismatch, while the
     * other types write 0 for a mismatch or an ungraded answer.
     */
    private int isRightWrong = 0;//用户上传答案是否正确  1 正确，其余为错误
    /**
     * The raw label of the checked judge button, kept after selectContent is reset so the confirm
     * handler can reuse it.
     */
    private String judgeSelectContent="";//判断题选中文字
    /**
     * The label of the last checked single-choice button, kept after selectContent is reset so the
     * confirm handler can rebuild the answer.
     */
    private String radioSelectContent="";//单选题选中选项
    /**
     * The constructor is public, so instances other than the singleton can exist, each with its
     * own answerMap and scratch fields.
     */
    public ModelExamAnswerUtils(){}
    //单例
    public static ModelExamAnswerUtils getInstance(){
        if (instance==null){
            synchronized (ModelExamAnswerUtils.class){
                if (instance==null){
                    instance=new ModelExamAnswerUtils();
                }
            }
        }
        return instance;
    }
    public String getQuestionBankId() {
        return questionBankId;
    }

    public void setQuestionBankId(String questionBankId) {
        this.questionBankId = questionBankId;
    }

    /**
     * An existing map is cleared rather than replaced, so a reference obtained earlier from
     * getAnswerList sees the empty map. Call this before building the views for a new exam;
     * otherwise answerMap is null and the first listener's put fails.
     */
    public void setAnswerMap() {
        if (answerMap!=null){
            answerMap.clear();
        }else {
           this.answerMap=new HashMap<>();
        }
    }

    //获取答案List
    public Map<Integer,UserSelectAnswerEntity> getAnswerList() {
        return answerMap;
    }


    public String getSelectContent() {
        return selectContent;
    }

    public void setSelectContent(String selectContent) {
        this.selectContent = selectContent;
    }
    //单选题答案
    public View singleChoiceAnswer(final Context context, final ModelExamAnswerEntity.DataBean dataBean, String categoryId, final JRJCarouselFlipper viewFlipper, final TextView selectText, final int dataBeanSiz){
        this.categoryId = categoryId;
        View view= LayoutInflater.from(context).inflate(R.layout.ui_fragment_single_choice_answer,null);
        TextView topicText= (TextView) view.findViewById(R.id.topicText);
        topicText.setText(HtmlUtils.getHtml(context,topicText,dataBean.getStem()));
        LineWrapRadioGroup radioGroup = (LineWrapRadioGroup) view.findViewById(R.id.singleRadioGroup);
        // Option labels are indexed by position from answerFlag, so num must not exceed that
        // array's length or the loop throws ArrayIndexOutOfBoundsException.
        int num = dataBean.getOptionNum();
        for (int i=0;i<num;i++){
            RadioButton radioButton=new RadioButton(context);
            // Width and height both come from the x200 dimension, so every option button has equal
            // sides.
            RadioGroup.LayoutParams layoutParams=new RadioGroup.LayoutParams(
                    CommonUtils.px2sp(context, CommonUtils.getDimens(R.dimen.x200)), CommonUtils.px2sp(context, CommonUtils.getDimens(R.dimen.x200)));
            layoutParams.setMargins(CommonUtils.px2sp(context, CommonUtils.getDimens(R.dimen.x80)),CommonUtils.px2sp(context, CommonUtils.getDimens(R.dimen.x20)),0,0);
            radioButton.setText(ConstantClass.getInstance().answerFlag[i]);
            radioButton.setGravity(Gravity.CENTER);
            // Each button's id is its option index (0 to num−1), so checkedId in the listener maps
            // straight back to the option.
            radioButton.setId(i);
            // With the default radio mark removed, only the background drawable and the text
            // colour state list show which option is checked.
            radioButton.setButtonDrawable(null);
            radioButton.setTextColor(CommonUtils.getColorState(R.color.single_circle_textcolor));
            radioButton.setBackgroundResource(R.drawable.single_circle_image);
            radioButton.setLayoutParams(layoutParams);
            radioGroup.addView(radioButton);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The lookup is scoped to this group, so repeated ids in other question views do
                // not clash.
                selectRadioButton= (RadioButton) radioGroup.findViewById(checkedId);
                radioSelectContent=selectRadioButton.getText().toString();
                questionBankId = dataBean.getId();
                // The key is the displayed index plus one; for example, while the first question
                // (index 0) is shown, the answer goes under key 1.
                final int position = viewFlipper.getDisplayedChild()+1;
                UserSelectAnswerEntity userSelectAnswerEntity=new UserSelectAnswerEntity();
                userSelectAnswerEntity.setId(questionBankId);
                userSelectAnswerEntity.setUserAnswer(radioSelectContent);
                // A put on the same key replaces an earlier pick, so only the latest choice for
                // this question is kept.
                answerMap.put(position,userSelectAnswerEntity);
                LogUtil.e("选择答案","单选题：  答案："+answerMap.get(position).getUserAnswer()+"==="+position);
                selectContent = radioSelectContent;
                dataBean.setUserAnwer(selectContent);
                dataBean.setTopicFlag("4");
                // The bean is saved on every change, so the choice persists even if the confirm
                // button is never pressed.
                DbModelExamAnswerOperationUtils.getInstance().saveData(context,dataBean);
                selectContent = "";
                questionBankId="";
            }
        });
        final TextView confirmButton= (TextView) view.findViewById(R.id.confirmButton);
        // The button starts invisible and the analysis layout gone, so the click handler below
        // runs only after the button's visibility changes.
        confirmButton.setVisibility(View.INVISIBLE);
        confirmButton.setText("下一题");
        final LinearLayout linearLayout= (LinearLayout) view.findViewById(R.id.answerAnalysisLayout);
        linearLayout.setVisibility(View.GONE);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int position = viewFlipper.getDisplayedChild() + 1;
                    // Confirming requires that the listener has already stored an answer under the
                    // current position.
                    if (!answerMap.containsKey(position)) {
                        ToastUtil.show(context,"请选择当前答案");
                    } else {
                        // selectRadioButton is shared by every single-choice view, so it is
                        // non-null once any single-choice button in any view has been checked.
                        if (selectRadioButton != null) {
                            selectRadioButton.setTextColor(CommonUtils.getColor(R.color.sweet_dialog_bg_color));
                            // isRightWrong becomes 1 when selectContent equals the standard answer
                            // and 2 otherwise.
                            if (selectContent.equals(dataBean.getAnwer())) {
                                isRightWrong = 1;
                            }else {
                                isRightWrong  = 2;
                            }
                            // The answer is restored from radioSelectContent because the listener
                            // left selectContent empty.
                            selectContent = radioSelectContent;
                            questionBankId = dataBean.getId();
                            UserSelectAnswerEntity userSelectAnswerEntity = new UserSelectAnswerEntity();
                            userSelectAnswerEntity.setId(questionBankId);
                            userSelectAnswerEntity.setUserAnswer(selectContent);
                            // The flipper advances, and the entry is stored, before the bean is
                            // saved with the same answer.
                            answerUtils(context,viewFlipper,dataBeanSiz,selectText,userSelectAnswerEntity);
                            dataBean.setUserAnwer(selectContent);
                            dataBean.setTopicFlag("4");
                            DbModelExamAnswerOperationUtils.getInstance().saveData(context,dataBean);
                            selectContent = "";
                            questionBankId="";
                        } else {
                            ToastUtil.show(context,"请选择当前答案");
                        }
                    }
            }
        });

        return view;
    }
    //多选题答案
    public View multipleChoiceAnswer(final Context context , final ModelExamAnswerEntity.DataBean dataBean, String categoryId, final JRJCarouselFlipper viewFlipper, final TextView selectText, final int size){
        this.categoryId = categoryId;
        final List<CheckBox> checkBoxList=new ArrayList<>();
        View view=LayoutInflater.from(context).inflate(R.layout.ui_fragment_multiple_choice_answer,null);

        TextView topicText= (TextView) view.findViewById(R.id.topicText);
        topicText.setText(HtmlUtils.getHtml(context,topicText,dataBean.getStem()));
        LineWrapRadioGroup radioGroup = (LineWrapRadioGroup) view.findViewById(R.id.multipleLayout);
        int num=dataBean.getOptionNum();
        // Maps option index to label for the boxes currently checked in this view only; each call
        // creates its own map.
        final Map<Integer,String> checkBoxMap=new HashMap<>();
        for (int i=0;i<num;i++){
            CheckBox checkBox=new CheckBox(context);
            RadioGroup.LayoutParams layoutParams=new RadioGroup.LayoutParams(
                    CommonUtils.px2sp(context, CommonUtils.getDimens(R.dimen.x200)), CommonUtils.px2sp(context, CommonUtils.getDimens(R.dimen.x200)));
            layoutParams.setMargins(CommonUtils.px2sp(context, CommonUtils.getDimens(R.dimen.x80)),CommonUtils.px2sp(context, CommonUtils.getDimens(R.dimen.x20)),0,0);
            checkBox.setText(ConstantClass.getInstance().answerFlag[i]);
            checkBox.setGravity(Gravity.CENTER);
            checkBox.setId(i);
            checkBox.setButtonDrawable(null);
            checkBox.setTextColor(CommonUtils.getColorState(R.color.single_circle_textcolor));
            checkBox.setBackgroundResource(R.drawable.single_circle_image);
            checkBox.setLayoutParams(layoutParams);
            radioGroup.addView(checkBox);
            checkBoxList.add(checkBox);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Checking adds the box's index and label; unchecking removes them, so the map
                    // always mirrors the checked boxes.
                    if (b){
                        checkBoxMap.put(compoundButton.getId(),compoundButton.getText().toString());
                    }else {
                        checkBoxMap.remove(compoundButton.getId());
                    }
                    // The answer is rebuilt from every checked entry in the map's iteration order,
                    // relying on selectContent being empty here. For example, with B and D checked
                    // this yields "B,D,", which the next step trims to "B,D".
                    for (Integer key:checkBoxMap.keySet()){
                        selectContent +=checkBoxMap.get(key)+",";
                    }
                    final int position = viewFlipper.getDisplayedChild()+1;
                    // When nothing is checked the string stays empty and trimming is skipped, so
                    // an empty answer is stored and saved.
                    if (!SdkStrUtil.isEmpty(selectContent)){
                        selectContent = selectContent.substring(0,selectContent.length()-1);
                    }
                    questionBankId = dataBean.getId();
                    UserSelectAnswerEntity userSelectAnswerEntity=new UserSelectAnswerEntity();
                    userSelectAnswerEntity.setId(questionBankId);
                    userSelectAnswerEntity.setUserAnswer(selectContent);
                    answerMap.put(position,userSelectAnswerEntity);
                    dataBean.setUserAnwer(selectContent);
                    dataBean.setTopicFlag("4");
                    DbModelExamAnswerOperationUtils.getInstance().saveData(context,dataBean);
                    LogUtil.e("选择答案","多选题：  答案："+answerMap.get(position).getUserAnswer()+"==="+position);
                    selectContent = "";
                    questionBankId="";
                }
            });
        }

        final TextView confirmButton= (TextView) view.findViewById(R.id.confirmButton);
        confirmButton.setVisibility(View.INVISIBLE);
        confirmButton.setText("下一题");
        final LinearLayout linearLayout= (LinearLayout) view.findViewById(R.id.answerAnalysisLayout);
        linearLayout.setVisibility(View.GONE);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isRightWrong is reset before grading because the loop below only writes it for
                // checked boxes.
                isRightWrong = 0;
                boolean flag=false;
                for (int i=0;i<checkBoxList.size();i++){
                    if (checkBoxList.get(i).isChecked()){
                        checkBoxList.get(i).setTextColor(CommonUtils.getColor(R.color.sweet_dialog_bg_color));
                        // For each checked box the standard answer is split on commas.
                        // isRightWrong is 1 if the box's label is one of the parts and 0
                        // otherwise, and each checked box overwrites the previous value. For
                        // example, with standard "A,C" and boxes A and B checked, A gives 1 and
                        // then B gives 0, so the final value is 0.
                        String[] string = dataBean.getAnwer().split(",");
                        for (String answer:string){
                            if (checkBoxList.get(i).getText().toString().equals(answer)){
                                isRightWrong = 1;
                                break;
                            }else {
                                isRightWrong = 0;
                            }
                        }
                        // Labels are appended in list order, which is option index order. For
                        // example, A and C give "A,C,", and the trailing comma is cut at the
                        // substring step.
                        selectContent +=checkBoxList.get(i).getText().toString()+",";
                        flag=true;
                    }
                }
                // flag stays false only when no box is checked, which leads to the toast instead
                // of advancing.
                if (flag){
                    selectContent = selectContent.substring(0,selectContent.length()-1);
                    questionBankId = dataBean.getId();
                    UserSelectAnswerEntity userSelectAnswerEntity = new UserSelectAnswerEntity();
                    userSelectAnswerEntity.setId(questionBankId);
                    userSelectAnswerEntity.setUserAnswer(selectContent);
                    answerUtils(context,viewFlipper,size,selectText,userSelectAnswerEntity);
                    dataBean.setUserAnwer(selectContent);
                    dataBean.setTopicFlag("4");
                    DbModelExamAnswerOperationUtils.getInstance().saveData(context,dataBean);
                    questionBankId="";
                    selectContent="";
                }else {
                    ToastUtil.show(context,"请当前选择答案");
                }
            }
        });
        return view;
    }
    //判断题答案
    public View judgeTopicAnswer(final Context context, final ModelExamAnswerEntity.DataBean dataBean, String categoryId, final JRJCarouselFlipper viewFlipper, final TextView selectText, final int size){
        this.categoryId = categoryId;
        View view=LayoutInflater.from(context).inflate(R.layout.ui_fragment_judge_topic_answer,null);
        TextView topicText= (TextView) view.findViewById(R.id.topicText);
        topicText.setText(HtmlUtils.getHtml(context,topicText,dataBean.getStem()));
        RadioGroup radioGroup= (RadioGroup) view.findViewById(R.id.judgeTopicRadio);
        final RadioButton correctCheck= (RadioButton) view.findViewById(R.id.correctCheck);
        final RadioButton errorCheck= (RadioButton) view.findViewById(R.id.errorCheck);
        final TextView confirmButton= (TextView) view.findViewById(R.id.confirmButton);
        confirmButton.setVisibility(View.INVISIBLE);
        confirmButton.setText("下一题");
        final LinearLayout linearLayout= (LinearLayout) view.findViewById(R.id.answerAnalysisLayout);
        linearLayout.setVisibility(View.GONE);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                RadioButton radioButton= (RadioButton) radioGroup.findViewById(checkedId);
                judgeSelectContent=radioButton.getText().toString();
                // The label "对" is stored as "Y" and "错" as "N". Any other label leaves
                // selectContent empty, so an empty answer is recorded.
                if (judgeSelectContent.equals("对")){
                    selectContent="Y";
                }else if (judgeSelectContent.equals("错")){
                    selectContent="N";
                }
                 questionBankId = dataBean.getId();
                final int position = viewFlipper.getDisplayedChild()+1;
                UserSelectAnswerEntity userSelectAnswerEntity=new UserSelectAnswerEntity();
                userSelectAnswerEntity.setId(questionBankId);
                userSelectAnswerEntity.setUserAnswer(selectContent);
                answerMap.put(position,userSelectAnswerEntity);
                dataBean.setUserAnwer(selectContent);
                dataBean.setTopicFlag("4");
                DbModelExamAnswerOperationUtils.getInstance().saveData(context,dataBean);
                LogUtil.e("选择答案","判断题：  答案："+answerMap.get(position).getUserAnswer()+"==="+position);
                selectContent = "";
                questionBankId="";
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int position = viewFlipper.getDisplayedChild() + 1;
                    // Confirming requires that the listener has already stored an answer for the
                    // current position.
                    if (!answerMap.containsKey(position)) {
                        ToastUtil.show(context,"请选择当前答案");
                    } else {
                        isRightWrong = 0;
                        // This path stores and saves the button's raw label rather than Y or N,
                        // and it leaves isRightWrong at 0 without grading.
                        selectContent = judgeSelectContent;
                        questionBankId = dataBean.getId();
                        UserSelectAnswerEntity userSelectAnswerEntity = new UserSelectAnswerEntity();
                        userSelectAnswerEntity.setId(questionBankId);
                        userSelectAnswerEntity.setUserAnswer(selectContent);
                        answerUtils(context, viewFlipper, size,selectText,userSelectAnswerEntity);
                        dataBean.setUserAnwer(selectContent);
                        dataBean.setTopicFlag("4");
                        DbModelExamAnswerOperationUtils.getInstance().saveData(context,dataBean);
                        questionBankId="";
                        selectContent="";
                    }
            }
        });

        return view;
    }

    //简答题答案
    public View shortAnswerQuestion(final Context context, final ModelExamAnswerEntity.DataBean dataBean, String categoryId, final JRJCarouselFlipper viewFlipper, final TextView selectText, final int size){
        this.categoryId = categoryId;
        View view= LayoutInflater.from(context).inflate(R.layout.ui_fragment_short_question_answer,null);
        TextView topicText= (TextView) view.findViewById(R.id.topicText);
        topicText.setText(HtmlUtils.getHtml(context,topicText,dataBean.getStem()));
        final EditText answerEdit= (EditText) view.findViewById(R.id.answerEdit);
        final TextView confirmButton= (TextView) view.findViewById(R.id.confirmButton);
        answerEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so each keystroke re-records and re-saves the answer.
                // Clearing the field stores an empty string for this position.
                selectContent = editable.toString();
                questionBankId = dataBean.getId();
                final int position = viewFlipper.getDisplayedChild()+1;
                UserSelectAnswerEntity userSelectAnswerEntity=new UserSelectAnswerEntity();
                userSelectAnswerEntity.setId(questionBankId);
                userSelectAnswerEntity.setUserAnswer(selectContent);
                answerMap.put(position,userSelectAnswerEntity);
                dataBean.setUserAnwer(selectContent);
                dataBean.setTopicFlag("4");
                DbModelExamAnswerOperationUtils.getInstance().saveData(context,dataBean);
                selectContent = "";
                questionBankId="";
            }
        });
        confirmButton.setVisibility(View.INVISIBLE);
        confirmButton.setText("下一题");
        final LinearLayout linearLayout= (LinearLayout) view.findViewById(R.id.answerAnalysisLayout);
        linearLayout.setVisibility(View.GONE);
        TextView answerText = (TextView) view.findViewById(R.id.answerText);
        TextView analysisText = (TextView) view.findViewById(R.id.analysisText);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm handler refuses empty text, even though the watcher may already have
                // stored an empty answer.
                if (SdkStrUtil.isEmpty(answerEdit.getText().toString())){
                    ToastUtil.show(context,"请输入答案");
                }else {
                    isRightWrong = 0;
                    selectContent=answerEdit.getText().toString();
                    questionBankId = dataBean.getId();
                    UserSelectAnswerEntity userSelectAnswerEntity=new UserSelectAnswerEntity();
                    userSelectAnswerEntity.setId(questionBankId);
                    userSelectAnswerEntity.setUserAnswer(selectContent);
                    answerUtils(context,viewFlipper,size,selectText,userSelectAnswerEntity);
                    dataBean.setUserAnwer(selectContent);
                    dataBean.setTopicFlag("4");
                    DbModelExamAnswerOperationUtils.getInstance().saveData(context,dataBean);
                    questionBankId="";
                    selectContent="";
                }
            }
        });
        return view;
    }
    //配伍单选题答案
    public View compatibilityProblemAnswer(final Context context, final ModelExamAnswerEntity.DataBean dataBean, String categoryId, final JRJCarouselFlipper viewFlipper, final TextView selectText, final int size){
        this.categoryId = categoryId;
        View view= LayoutInflater.from(context).inflate(R.layout.ui_fragment_compatibility_problem_answer,null);
        TextView topicText= (TextView) view.findViewById(R.id.topicText);
        topicText.setText(HtmlUtils.getHtml(context,topicText,dataBean.getStem()));
        XRecyclerView recyclerView = (XRecyclerView) view.findViewById(R.id.mAnswerRecyclerview);
        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(context,recyclerView);
        final ModelAnswerAdapter adapter = new ModelAnswerAdapter(context);
        // The adapter receives the option count, and the rows are labelled "1" to
        // getQuestionNum(); for example, 3 sub-questions give rows "1", "2" and "3".
        int questionNum = dataBean.getOptionNum();
        adapter.getQuestionNum(questionNum);
        recyclerView.setAdapter(adapter);
        final List<String> questionBankList = new ArrayList<>();
        for (int i=0;i<dataBean.getQuestionNum();i++){
            questionBankList.add((i+1)+"");
        }
        adapter.setListAll(questionBankList);
        // Holds the adapter's latest snapshot of row index to chosen option for this view.
        final Map<Integer,String> map=new HashMap<>();
        adapter.setOnSelectContent(new ModelAnswerAdapter.OnSelectContent() {
            @Override
            public void selectContent(Map<Integer, String> map1) {
                // The adapter's snapshot replaces the old contents instead of merging, so
                // deselected rows drop out.
                map.clear();
                map.putAll(map1);
                // Each entry becomes the 1-based row number, a dot, the choice and a semicolon.
                // For example, {0:"A", 1:"C"} gives "1.A;2.C;", and the next line trims it to
                // "1.A;2.C".
                for (Integer key:map.keySet()){
                    selectContent +=(key+1)+"."+map.get(key)+";";
                }
                selectContent = selectContent.substring(0,selectContent.length()-1);
                final int position = viewFlipper.getDisplayedChild()+1;
                questionBankId = dataBean.getId();
                UserSelectAnswerEntity userSelectAnswerEntity=new UserSelectAnswerEntity();
                userSelectAnswerEntity.setId(questionBankId);
                userSelectAnswerEntity.setUserAnswer(selectContent);
                answerMap.put(position,userSelectAnswerEntity);
                dataBean.setUserAnwer(selectContent);
                dataBean.setTopicFlag("4");
                DbModelExamAnswerOperationUtils.getInstance().saveData(context,dataBean);
                LogUtil.e("选择答案","配伍题：  答案："+answerMap.get(position).getUserAnswer()+"==="+position);
                selectContent = "";
                questionBankId = "";
            }
        });

        final TextView confirmButton= (TextView) view.findViewById(R.id.confirmButton);
        confirmButton.setVisibility(View.INVISIBLE);
        confirmButton.setText("下一题");
        final LinearLayout linearLayout= (LinearLayout) view.findViewById(R.id.answerAnalysisLayout);
        linearLayout.setVisibility(View.GONE);
        TextView answerText = (TextView) view.findViewById(R.id.answerText);
        TextView analysisText = (TextView) view.findViewById(R.id.analysisText);
        // Created once per view and only ever added to, so selections from earlier confirms on
        // this view stay in it.
        final Map<Integer,String> anwerSelectList = new HashMap<>();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Splitting the standard answer on ';' gives the number of rows. Confirming is
                // allowed only when the user has chosen that many rows; for example, standard
                // "1.A;2.C" needs two choices.
                String[] standardAnwer = dataBean.getAnwer().split(";");
                if (standardAnwer.length == map.size()){
                    anwerSelectList.putAll(map);
                    // The adapter receives both the standard parts and the user's choices so it
                    // can mark each row.
                    adapter.rightAnswers(standardAnwer);
                    adapter.setSelectAffirm(anwerSelectList);
                    // The string is rebuilt by index from 0 to size−1, so keys are expected to run
                    // 0 to n−1; a missing key is concatenated as the text "null".
                    for (int i=0;i<anwerSelectList.size();i++){
                        selectContent +=(i+1)+"."+anwerSelectList.get(i)+";";
                    }
                    selectContent = selectContent.substring(0,selectContent.length()-1);
                    // Grading is an exact string comparison. For example, choices {0:"A", 1:"C"}
                    // rebuild to "1.A;2.C", which matches standard "1.A;2.C" and gives 1.
                    if (selectContent.equals(dataBean.getAnwer())){
                        isRightWrong = 1;
                    }else {
                        isRightWrong = 0;
                    }
                    questionBankId = dataBean.getId();
                    UserSelectAnswerEntity userSelectAnswerEntity = new UserSelectAnswerEntity();
                    userSelectAnswerEntity.setId(questionBankId);
                    userSelectAnswerEntity.setUserAnswer(selectContent);
                    answerUtils(context,viewFlipper,size,selectText,userSelectAnswerEntity);
                    dataBean.setUserAnwer(selectContent);
                    dataBean.setTopicFlag("4");
                    DbModelExamAnswerOperationUtils.getInstance().saveData(context,dataBean);
                    questionBankId = "";
                    selectContent = "";
                }else {
                    ToastUtil.show(context,"请选择全部答案");
                }
            }
        });
        return view;
    }
    //材料题
    public View materialProblemAnswer(final Context context, final ModelExamAnswerEntity.DataBean dataBean, String categoryId, final JRJCarouselFlipper viewFlipper, final TextView selectText, final int size){
        this.categoryId = categoryId;
        View view= LayoutInflater.from(context).inflate(R.layout.ui_fragment_material_problem_answer,null);
        TextView topicText= (TextView) view.findViewById(R.id.topicText);
        topicText.setText(HtmlUtils.getHtml(context,topicText,dataBean.getStem()));

        XRecyclerView recyclerView = (XRecyclerView) view.findViewById(R.id.mAnswerRecyclerview);
        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(context,recyclerView);
        final ModelAnswerAdapter adapter = new ModelAnswerAdapter(context);
        int questionNum = dataBean.getOptionNum();
        adapter.getQuestionNum(questionNum);
        recyclerView.setAdapter(adapter);
        final List<String> questionBankList = new ArrayList<>();
        for (int i=0;i<dataBean.getQuestionNum();i++){
            questionBankList.add((i+1)+"");
        }
        adapter.setListAll(questionBankList);
        final Map<Integer,String> map=new HashMap<>();
        // This listener works the same way as the matching one: it replaces the map with the
        // adapter's snapshot, formats rows as "n.choice", then stores and saves the result.
        adapter.setOnSelectContent(new ModelAnswerAdapter.OnSelectContent() {
            @Override
            public void selectContent(Map<Integer, String> map1) {
                map.clear();
                map.putAll(map1);
                for (Integer key:map.keySet()){
                    selectContent +=(key+1)+"."+map.get(key)+";";
                }
                selectContent = selectContent.substring(0,selectContent.length()-1);
                final int position = viewFlipper.getDisplayedChild()+1;
                questionBankId = dataBean.getId();
                UserSelectAnswerEntity userSelectAnswerEntity=new UserSelectAnswerEntity();
                userSelectAnswerEntity.setId(questionBankId);
                userSelectAnswerEntity.setUserAnswer(selectContent);
                answerMap.put(position,userSelectAnswerEntity);
                dataBean.setUserAnwer(selectContent);
                dataBean.setTopicFlag("4");
                DbModelExamAnswerOperationUtils.getInstance().saveData(context,dataBean);
                LogUtil.e("选择答案","材料题：  答案："+answerMap.get(position).getUserAnswer()+"==="+position);
                selectContent = "";
                questionBankId = "";
            }
        });
        final TextView confirmButton= (TextView) view.findViewById(R.id.confirmButton);
        confirmButton.setVisibility(View.INVISIBLE);
        confirmButton.setText("下一题");
        final LinearLayout linearLayout= (LinearLayout) view.findViewById(R.id.answerAnalysisLayout);
        linearLayout.setVisibility(View.GONE);
        final Map<Integer,String> anwerSelectList = new HashMap<>();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row count comes from the ';'-separated standard answer, and confirming
                // requires one choice per row.
                String[] standardAnwer = dataBean.getAnwer().split(";");
                if (standardAnwer.length == map.size()){
                    anwerSelectList.putAll(map);
                    adapter.rightAnswers(standardAnwer);
                    adapter.setSelectAffirm(anwerSelectList);
                    // The answer is rebuilt by row index from 0 upward, and then compared exactly
                    // with the standard answer to set isRightWrong to 1 or 0.
                    for (int i=0;i<anwerSelectList.size();i++){
                        selectContent +=(i+1)+"."+anwerSelectList.get(i)+";";
                    }
                    selectContent = selectContent.substring(0,selectContent.length()-1);
                    if (selectContent.equals(dataBean.getAnwer())){
                        isRightWrong = 1;
                    }else {
                        isRightWrong = 0;
                    }
                    questionBankId = dataBean.getId();
                    UserSelectAnswerEntity userSelectAnswerEntity = new UserSelectAnswerEntity();
                    userSelectAnswerEntity.setId(questionBankId);
                    userSelectAnswerEntity.setUserAnswer(selectContent);
                    answerUtils(context,viewFlipper,size,selectText,userSelectAnswerEntity);
                    dataBean.setUserAnwer(selectContent);
                    dataBean.setTopicFlag("4");
                    DbModelExamAnswerOperationUtils.getInstance().saveData(context,dataBean);
                    questionBankId = "";
                    selectContent = "";
                }else {
                    ToastUtil.show(context,"请选择全部答案");
                }
            }
        });

        return view;
    }
    //自定义选择题
    public View customAnswer(final Context context, final ModelExamAnswerEntity.DataBean dataBean, String categoryId, final JRJCarouselFlipper viewFlipper, final TextView selectText, final int size){
        this.categoryId = categoryId;
        View view= LayoutInflater.from(context).inflate(R.layout.ui_fragment_compatibility_problem_answer,null);
        TextView questionText = (TextView) view.findViewById(R.id.titleAnswer);
        questionText.setText("配伍单选题");
        TextView topicText= (TextView) view.findViewById(R.id.topicText);
        topicText.setText(HtmlUtils.getHtml(context,topicText,dataBean.getStem()));

        XRecyclerView recyclerView = (XRecyclerView) view.findViewById(R.id.mAnswerRecyclerview);
        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(context,recyclerView);
        final ModelAnswerAdapter adapter = new ModelAnswerAdapter(context);
        int questionNum = dataBean.getOptionNum();
        adapter.getQuestionNum(questionNum);
        recyclerView.setAdapter(adapter);

        final List<String> questionBankList = new ArrayList<>();
        for (int i=0;i<dataBean.getQuestionNum();i++){
            questionBankList.add((i+1)+"");
        }
        adapter.setListAll(questionBankList);

        final Map<Integer,String> map=new HashMap<>();
        // The adapter's snapshot replaces the map, is formatted as "n.choice;" entries with the
        // last character trimmed, and is then stored under the current 1-based position and saved.
        adapter.setOnSelectContent(new ModelAnswerAdapter.OnSelectContent() {
            @Override
            public void selectContent(Map<Integer, String> map1) {
                map.clear();
                map.putAll(map1);
                for (Integer key:map.keySet()){
                    selectContent +=(key+1)+"."+map.get(key)+";";
                }
                selectContent = selectContent.substring(0,selectContent.length()-1);
                final int position = viewFlipper.getDisplayedChild()+1;
                questionBankId = dataBean.getId();
                UserSelectAnswerEntity userSelectAnswerEntity=new UserSelectAnswerEntity();
                userSelectAnswerEntity.setId(questionBankId);
                userSelectAnswerEntity.setUserAnswer(selectContent);
                answerMap.put(position,userSelectAnswerEntity);
                dataBean.setUserAnwer(selectContent);
                dataBean.setTopicFlag("4");
                DbModelExamAnswerOperationUtils.getInstance().saveData(context,dataBean);
                LogUtil.e("选择答案","配伍题：  答案："+answerMap.get(position).getUserAnswer()+"==="+position);
                selectContent = "";
                questionBankId = "";

            }
        });

        final TextView confirmButton= (TextView) view.findViewById(R.id.confirmButton);
        confirmButton.setVisibility(View.INVISIBLE);
        confirmButton.setText("下一题");
        final LinearLayout linearLayout= (LinearLayout) view.findViewById(R.id.answerAnalysisLayout);
        linearLayout.setVisibility(View.GONE);
        TextView answerText = (TextView) view.findViewById(R.id.answerText);
        TextView analysisText = (TextView) view.findViewById(R.id.analysisText);
        final Map<Integer,String> anwerSelectList = new HashMap<>();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] standardAnwer = dataBean.getAnwer().split(";");
                // Confirming requires one choice per ';'-separated part of the standard answer;
                // otherwise a toast asks the user to choose all answers.
                if (standardAnwer.length == map.size()){
                    anwerSelectList.putAll(map);
                    adapter.rightAnswers(standardAnwer);
                    adapter.setSelectAffirm(anwerSelectList);
                    for (int i=0;i<anwerSelectList.size();i++){
                        selectContent +=(i+1)+"."+anwerSelectList.get(i)+";";
                    }
                    selectContent = selectContent.substring(0,selectContent.length()-1);
                    if (selectContent.equals(dataBean.getAnwer())){
                        isRightWrong = 1;
                    }else {
                        isRightWrong = 0;
                    }
                    questionBankId = dataBean.getId();
                    UserSelectAnswerEntity userSelectAnswerEntity = new UserSelectAnswerEntity();
                    userSelectAnswerEntity.setId(questionBankId);
                    userSelectAnswerEntity.setUserAnswer(selectContent);
                    answerUtils(context,viewFlipper,size,selectText,userSelectAnswerEntity);
                    dataBean.setUserAnwer(selectContent);
                    dataBean.setTopicFlag("4");
                    DbModelExamAnswerOperationUtils.getInstance().saveData(context,dataBean);
                    questionBankId = "";
                    selectContent = "";
                }else {
                    ToastUtil.show(context,"请选择全部答案");
                }
            }
        });
        return view;
    }
    /**
     * These SubmitModelAnswerView methods have no behaviour here: the callback does nothing and
     * every getter returns null.
     */
    @Override
    public void resultModelAnswerMsg() {

    }

    @Override
    public String getTestPaperId() {
        return null;
    }

    @Override
    public String getNewAnswerText() {
        return null;
    }

    @Override
    public String getAnswerBeginTime() {
        return null;
    }

    @Override
    public String getAnswerEndTime() {
        return null;
    }

    @Override
    public String getNewScore() {
        return null;
    }

    //切换到下一题，并按题号记录当前题答案
    private void answerUtils(final Context context,final JRJCarouselFlipper viewFlipper, final int size, final TextView selectText, UserSelectAnswerEntity userSelectAnswerEntity){
        if (viewFlipper.getDisplayedChild() >= size - 1) {
            Toast.makeText(context, "最后一个题", Toast.LENGTH_SHORT).show();
        } else {
            // The slide-left animations are set on every call, before showNext, so the move always
            // animates the same way.
            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.push_left_in));
            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.push_left_out));
            viewFlipper.showNext();
            final int position = viewFlipper.getDisplayedChild();
            selectText.setText((position+1)+"");
            answerMap.put(position,userSelectAnswerEntity);

        }
    }
}
