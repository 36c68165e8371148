/*
 * Lists the user's course subjects and opens a subject's question bank when one is tapped.
 * initView finds the widgets. initData hides the empty-state view, sets up the list, attaches the
 * adapter and its click listener, and only then asks MyCurriculumPresenter for the subjects.
 * resutlCurriculumMsg either fills the adapter or shows the empty-state view, and tapping that
 * view repeats the request.
 */
package com.example.administrator.xinxuetu.ui.tab.my.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.tab.home.entity.MyCurriculumEntity;
import com.example.administrator.xinxuetu.ui.tab.home.ui.QuestionBankUI;
import com.example.administrator.xinxuetu.ui.tab.my.adapter.AllCurriculumsAdapter;
import com.example.administrator.xinxuetu.ui.tab.my.presenter.MyCurriculumPresenter;
import com.example.administrator.xinxuetu.ui.tab.my.view.MyCurriculumView;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;
import com.kwinbon.projectlibrary.recyclerView.adapter.BaseRecyclerViewAdapter;

/**
 *
 * @描述   所有科目
 */

public class AllCurriculumsUI extends BaseMainUI implements MyCurriculumView {

    private LinearLayout backLayout;
    private TextView backText;
    private TextView titleText;
    private XRecyclerView mAllRecyclerview;
    private AllCurriculumsAdapter curriculumsAdapter;
    private View listNoData;
    private TextView noDataTextOne;
    private MyCurriculumPresenter presenter;

    @Override
    protected void initMethod() {
        initView();
        initData();
    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        backText = (TextView) findViewById(R.id.backText);
        titleText = (TextView) findViewById(R.id.titleText);

        //全部分类RecyclerView
        mAllRecyclerview = (XRecyclerView) findViewById(R.id.mAllRecyclerview);
        listNoData = (View) findViewById(R.id.listNoData);
        noDataTextOne = (TextView) findViewById(R.id.noDataTextOne);
    }

    private void initData() {
        leftAndRightTextListener(backText, backLayout,"", true);
        initTitle(titleText, "我的课程");
        //全部分类RecyclerView初始化
        listNoData.setVisibility(View.GONE);
        // The shared utility configures the list's layout before the adapter is set on the next
        // lines.
        UnifyRecyclerViewInitUtils.getInstance().initGridTwoXRecyclerViewListNoRefresh(this,mAllRecyclerview);
        //全部分类RecyclerViewListAdapter数据填充
        curriculumsAdapter = new AllCurriculumsAdapter(this);
        mAllRecyclerview.setAdapter(curriculumsAdapter);
        curriculumsAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object itemData, int position) {
                // The cast relies on the adapter holding only SubjectsBean items, which is what
                // setListAll receives from the response.
                MyCurriculumEntity.DataBean.SubjectsBean item = (MyCurriculumEntity.DataBean.SubjectsBean) itemData;
                Intent intent=new Intent(AllCurriculumsUI.this,QuestionBankUI.class);
                // The question bank gets an empty classifyId, the subject's name, its id as a
                // string under "bankId", and its trade id.
                intent.putExtra("classifyId","");
                intent.putExtra("classifyName",item.getName());
                intent.putExtra("bankId",""+item.getId());
                intent.putExtra("tradeId",item.getTrade_id());
                startActivity(intent);
            }
        });
        // The request is made last, so the adapter and click listener already exist when the
        // result arrives.
        presenter = new MyCurriculumPresenter(this, this);
        presenter.getMySubjectCateMsg();
    }


    @Override
    public void resutlCurriculumMsg(MyCurriculumEntity msg) {//我的课程科目
        // Assumes the response, its data and its subject list are non-null. With one subject or
        // more, the list is shown and the placeholder hidden.
        if(msg.getData().getSubjects().size() > 0) {
            listNoData.setVisibility(View.GONE);
            mAllRecyclerview.setVisibility(View.VISIBLE);
            curriculumsAdapter.setListAll(msg.getData().getSubjects());
        } else {
            listNoData.setVisibility(View.VISIBLE);
            mAllRecyclerview.setVisibility(View.GONE);
            // In the empty state the placeholder's secondary text line is hidden as well.
            noDataTextOne.setVisibility(View.GONE);
            // Each empty response sets this listener again. A tap re-runs the same subject
            // request, which goes back through this method.
            listNoData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        presenter.getMySubjectCateMsg();
                    }
                }
            });
        }
    }


    @Override
    protected void initResume() {

    }

    @Override
    protected int initLayout() {
        return R.layout.ui_all_curriculums;
    }
}
