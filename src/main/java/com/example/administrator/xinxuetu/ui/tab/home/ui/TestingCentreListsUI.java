/*
 * Shows the list of exam-point categories for one subject and opens a category's explanation
 * screen when an item is tapped. initMethod runs initView and then initData, which reads the
 * intent extras and asks ChapterListsPresenter for the list; the reply lands in
 * resultChapterListMsg and fills the adapter. The first two positions open TestingCentreUI at
 * once. Any other position first asks QuestionBankPresenter for the user's chosen subjects, and
 * resultUserChooseSubjectMsg opens the screen only if this subjectId is among them. dataBean
 * carries the tapped item from the click handler to that later reply.
 */
package com.example.administrator.xinxuetu.ui.tab.home.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.ui.tab.home.adapter.ChapterListsAdapter;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ChapterListsEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.UserChooseSubjectEntity;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.ChapterListsPresenter;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.QuestionBankPresenter;
import com.example.administrator.xinxuetu.ui.tab.home.view.ChapterListsView;
import com.example.administrator.xinxuetu.ui.tab.home.view.QuestionBankView;
import com.example.administrator.xinxuetu.utils.SwtsDialog;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;
import com.kwinbon.projectlibrary.recyclerView.adapter.BaseRecyclerViewAdapter;

/*
考点列表
 */
public class TestingCentreListsUI extends BaseMainUI implements ChapterListsView, QuestionBankView {

    private LinearLayout backLayout;
    private TextView backText;
    private TextView titleText;
    private XRecyclerView mChapterRecyclerview;

    private ChapterListsAdapter listsAdapter;
    private ChapterListsPresenter listsPresenter;
    private QuestionBankPresenter bankPresenter;
    /**
     * Set on every click and read later in resultUserChooseSubjectMsg, so a second tap before the
     * reply arrives changes which category opens.
     */
    private ChapterListsEntity.DataBean dataBean;

    private String isSubject = "";
    private String subjectId = "";
    /**
     * Nothing in this class changes it, so only the first page is ever requested through
     * getPageNo.
     */
    private String pageNo = "1";
    private String categoryId = "";

    @Override
    protected int initLayout() {
        return R.layout.ui_chapter_list;
    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        backText = (TextView) findViewById(R.id.backText);
        titleText = (TextView) findViewById(R.id.titleText);
        mChapterRecyclerview = (XRecyclerView) findViewById(R.id.mChapterRecyclerview);
    }

    private void initData() {
        // getStringExtra returns null when a key is absent; a null subjectId then never equals any
        // chosen-subject id, and those items always show the hint dialog.
        subjectId = getIntent().getStringExtra("subjectId");
        isSubject = getIntent().getStringExtra("isSubject");
        categoryId = getIntent().getStringExtra("categoryId");

        initTitle(titleText, "考点");

        leftAndRightTextListener(backText, backLayout, "", true);

        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(this, mChapterRecyclerview);

        listsPresenter = new ChapterListsPresenter(this, this);
        // The reply is written to listsAdapter in resultChapterListMsg, and that field is assigned
        // below, so the callback has to come after initData returns.
        listsPresenter.requestChapterListMsg();

        bankPresenter = new QuestionBankPresenter(this, this);

        listsAdapter = new ChapterListsAdapter(this);

        listsAdapter.isSubject(isSubject);

        mChapterRecyclerview.setAdapter(listsAdapter);

        listsAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {

                dataBean = (ChapterListsEntity.DataBean) o;
                // the first two items open directly, the rest require a chosen subject
                if (position == 0 || position == 1) {
                    Intent intent = new Intent(TestingCentreListsUI.this, TestingCentreUI.class);
                    // Appending "" turns the numeric id into a string, e.g. id 12 becomes "12",
                    // which TestingCentreUI returns from getChapterId.
                    intent.putExtra("categoryId", dataBean.getId() + "");
                    intent.putExtra("categoryName", dataBean.getName());

                    startActivity(intent);

                } else {
                    // No navigation happens here; the decision waits for
                    // resultUserChooseSubjectMsg, which uses the dataBean stored above.
                    bankPresenter.requestUserChooseSubjectMsg();
                }
            }
        });
    }

    @Override
    protected void initResume() {
    }

    @Override
    protected void initMethod() {
        initView();
        initData();
    }

    @Override
    public String getSubjectId() {
        return subjectId;
    }

    @Override
    public String getPageNo() {
        return pageNo;
    }

    @Override
    public void resultChapterListMsg(ChapterListsEntity info) {
        // Replaces the adapter contents with the whole returned list each time.
        listsAdapter.setListAll(info.getData());
    }

    @Override
    public void resultUserChooseSubjectMsg(UserChooseSubjectEntity info) {

        boolean isChoose = false;

        // Null or empty data skips the loop and leaves isChoose false, which leads to the hint
        // dialog.
        if (null != info.getData() && info.getData().size() > 0) {
            for (int i = 0; i < info.getData().size(); i++) {

                // Ids are compared as strings, e.g. a chosen subject id of 7 becomes "7" and
                // matches subjectId "7"; the loop stops at the first match.
                if (String.valueOf(info.getData().get(i).getSubjectId()).equals(subjectId)) {
                    isChoose = true;

                    break;
                }
            }
        }

        if (isChoose) {
            Intent intent = new Intent(this, TestingCentreUI.class);

            intent.putExtra("categoryId", dataBean.getId() + "");
            intent.putExtra("categoryName", dataBean.getName());
            startActivity(intent);

        } else {

            // The dialog gets no callback, so the user stays on this list.
            SwtsDialog.examAnswerHintDialog(this,
                    ConstantClass.getInstance().warmPrompt,
                    ConstantClass.getInstance().exam_hint_error,
                    null);

        }

    }

    /**
     * Always supplies an empty class id to the question-bank request.
     */
    @Override
    public String getClassId() {
        return "";
    }
}
