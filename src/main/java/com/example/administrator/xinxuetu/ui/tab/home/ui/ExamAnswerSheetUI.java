/*
 * Shows an exam's answer sheet as a grid and reports the chosen question back to the caller. The
 * full question list comes from the mCDataBean extra. The user's saved answers for practiceType
 * are loaded from the local answer store, and both go to ExamAnswerSheetAdapter. Every exit sets
 * result code 0 with a child extra. Tapping a cell sends its position as text. The back layout or
 * the back key sends "", so the caller tells the cases apart only by that extra.
 */
package com.example.administrator.xinxuetu.ui.tab.home.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.db.DbModelExamAnswerOperationUtils;
import com.example.administrator.xinxuetu.ui.tab.home.adapter.ExamAnswerSheetAdapter;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ModelExamAnswerEntity;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;
import com.kwinbon.projectlibrary.recyclerView.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExamAnswerSheetUI extends BaseMainUI {
    private LinearLayout backLayout;
    private TextView backText;
    private TextView titleText;
    private XRecyclerView mSheetRecyclerview;
    private ExamAnswerSheetAdapter sheetAdapter;
    private String total = "";
    /**
     * Selects which saved answers dbDataList loads from the local store.
     */
    private String practiceType = "";
    private List<ModelExamAnswerEntity.DataBean> answerDataBeans;
    private List<ModelExamAnswerEntity.DataBean> dataDbBeans;

    //初始化布局
    @Override
    protected int initLayout() {
        return R.layout.ui_answer_sheet;
    }

    //初始化控件
    private void initView() {
        mSheetRecyclerview = (XRecyclerView) findViewById(R.id.mSheetRecyclerview);
        titleText = (TextView) findViewById(R.id.titleText);
        backText = (TextView) findViewById(R.id.backText);
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
    }

    private void initData() {
        total = getIntent().getStringExtra("total");
        practiceType = getIntent().getStringExtra("practiceType");
        // The serialized list of all questions, passed to the adapter as the full set of cells.
        answerDataBeans = (List<ModelExamAnswerEntity.DataBean>) getIntent().getSerializableExtra("mCDataBean");

        // The grid layout is set up before the adapter is attached.
        UnifyRecyclerViewInitUtils.getInstance().initGridseveralXRecyclerViewNoRefresh(ExamAnswerSheetUI.this, 5, mSheetRecyclerview);
        sheetAdapter = new ExamAnswerSheetAdapter(ExamAnswerSheetUI.this);
        mSheetRecyclerview.setAdapter(sheetAdapter);
        initTitle(titleText, "答题卡");
        // Passes false and then sets its own click listener on backLayout below. A View keeps only
        // one OnClickListener, so the one below is the one that runs.
        leftAndRightTextListener(backText, backLayout, "", false);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("child", "");
                // 0 is the value of Activity.RESULT_CANCELED. An empty child extra marks a return
                // without a chosen question.
                setResult(0, intent);
                finish();
            }
        });
        sheetAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {
                Intent intent = new Intent();
                // The position arrives as a string. For example, tapping the third cell returns
                // "2".
                intent.putExtra("child", position + "");
                setResult(0, intent);
                finish();
            }
        });
    }

    @Override
    protected void initMethod() {
        initView();
        initData();
        // dbDataList must come after initData, because it needs practiceType and the adapter
        // created there.
        dbDataList();
    }

    private void dbDataList() {
        dataDbBeans = new ArrayList<>();
        // The new empty list is replaced at once by the result of the query.
        dataDbBeans = DbModelExamAnswerOperationUtils.getInstance().queryData(ExamAnswerSheetUI.this, practiceType);
        // The adapter gets the saved answers before the full question list.
        sheetAdapter.setMChapterQuestionEntityData(dataDbBeans);
        sheetAdapter.setListAll(answerDataBeans);
    }

    @Override
    protected void initResume() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key is handled. Returning true consumes it, so the default
        // back handling does not also finish without setting a result.
        if ((keyCode == KeyEvent.KEYCODE_BACK)&& (event.getAction() == KeyEvent.ACTION_DOWN)){
            Intent intent = new Intent();
            intent.putExtra("child", "");
            setResult(0, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
