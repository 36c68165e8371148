/*
 * Shows an answer sheet as a grid of questions and returns the index the user picks to the screen
 * that opened it. initMethod binds the views, reads the total, practice type and question list
 * from the intent, and wires the adapter. dbDataList then loads stored answers for that practice
 * type and hands both lists to the adapter. Every exit (tapping a cell, the back bar or the
 * hardware back key) sets result code 0 with a "child" extra: the tapped position as a string, or
 * an empty string when leaving without a choice.
 */
package com.example.administrator.xinxuetu.ui.tab.home.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.db.DbChapterAnswerOperationUtils;
import com.example.administrator.xinxuetu.ui.tab.home.adapter.AnswerSheetAdapter;
import com.example.administrator.xinxuetu.ui.tab.home.entity.MChapterQuestionEntity;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;
import com.kwinbon.projectlibrary.recyclerView.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class AnswerSheetUI extends BaseMainUI {

    private XRecyclerView mSheetRecyclerview;
    private TextView titleText,backText;
    private LinearLayout backLayout;

    private AnswerSheetAdapter sheetAdapter;
    /**
     * 题的总数
     */
    private String total = "";
    /**
     * 题库类型
     */
    private String practiceType = "";
    /**
     * 从上个界面传递过来的数据
     */
    private List<MChapterQuestionEntity.DataBean> answerDataBeans;
    /**
     * 从缓存获取到的数据
     */
    private List<MChapterQuestionEntity.DataBean> dataDbBeans;

    private void initView() {
        mSheetRecyclerview = findViewById(R.id.mSheetRecyclerview);
        titleText = findViewById(R.id.titleText);
        backText = findViewById(R.id.backText);
        backLayout = findViewById(R.id.backLayout);
    }

    private void initData() {
        total = getIntent().getStringExtra("total");
        practiceType = getIntent().getStringExtra("practiceType");
        // This is an unchecked cast of the serialized list the caller put under "mCDataBean"; it
        // is null if that extra is missing.
        answerDataBeans = (List<MChapterQuestionEntity.DataBean>) getIntent().getSerializableExtra("mCDataBean");

        // The 5 is the grid's column count.
        UnifyRecyclerViewInitUtils.getInstance().initGridseveralXRecyclerViewNoRefresh(this,5,mSheetRecyclerview);
        sheetAdapter = new AnswerSheetAdapter(this);
        mSheetRecyclerview.setAdapter(sheetAdapter);
        initTitle(titleText,"答题卡");
        leftAndRightTextListener(backText,backLayout,"",false);
        // Leaving through the back bar reports an empty "child", which lets the caller tell it
        // apart from a picked index.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("child","");
                setResult(0,intent);
                finish();
            }
        });

        sheetAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object data, int childPosition) {
                Intent intent = new Intent();
                // The position is sent as text. For example, position 7 becomes "7", and the
                // caller must parse it back to a number.
                intent.putExtra("child", "" + childPosition);
                // Result code 0 equals Activity.RESULT_CANCELED even for a real pick, so the
                // caller has to decide by the "child" extra, not by the code.
                setResult(0, intent);
                finish();
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.ui_answer_sheet;
    }

    @Override
    protected void initMethod() {
        initView();
        initData();
        // dbDataList must run after initData, because it reads practiceType and uses sheetAdapter,
        // both set there.
        dbDataList();
    }

    @Override
    protected void initResume() {

    }

    private void dbDataList(){
        dataDbBeans = new ArrayList<>();
        dataDbBeans = DbChapterAnswerOperationUtils.getInstance().queryData(this,practiceType);

        // Stored answers for this practice type go to the adapter first, then the question list
        // passed in by the intent.
        sheetAdapter.setMChapterQuestionEntityData(dataDbBeans);
        sheetAdapter.setListAll(answerDataBeans);

    }


    /**
     * 返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN back press is handled, returning the same empty "child" as the back
        // bar. Returning true consumes the key, so the default back handling, which would finish
        // without this result, does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent = new Intent();
            intent.putExtra("child","");
            setResult(0,intent);
            finish();
            return true;
        }
        // All other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }
}
