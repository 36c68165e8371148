/*
 * Searches industries by the text in the SearchView and, when a result is tapped, fetches that
 * industry's classification list and opens ClassifyListUI with it. The activity is the view for
 * two presenters. The search button triggers SearchIndustryPresenter, whose result fills the
 * adapter through resutlTypeButtonMsg. A row tap records the row's id and name, then triggers
 * ClassifyListPresenter, whose result arrives in resultClassifyList. getSearchContent and
 * getClassifyId expose the query box and the selected id.
 */
package com.example.administrator.xinxuetu.ui.tab.home.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.tab.home.adapter.SearchIndustryAdapter;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ClassifyListEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.TypeButtonEntity;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.ClassifyListPresenter;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.SearchIndustryPresenter;
import com.example.administrator.xinxuetu.ui.tab.home.view.ClassifyListView;
import com.example.administrator.xinxuetu.ui.tab.home.view.SearchIndustryView;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;
import com.kwinbon.projectlibrary.recyclerView.adapter.BaseRecyclerViewAdapter;

import java.io.Serializable;

public class SearchIndustryUI extends BaseMainUI implements SearchIndustryView,ClassifyListView{
    private LinearLayout          backLayout;
    private TextView              backText;
    private TextView              titleText;
    private SearchView searchView;
    private TextView              searchButton;
    private XRecyclerView mIndustryRecyclerview;

    private SearchIndustryPresenter  industryPresenter;
    private SearchIndustryAdapter industryAdapter;
    private ClassifyListPresenter listPresenter;

    /**
     * These hold the most recently tapped row. They are set before the classification request, so
     * getClassifyId and the later Intent both refer to that row.
     */
    private String classifyId = "";
    private String classifyName = "";

    @Override
    protected int initLayout() {
        return R.layout.ui_search_industry;
    }

    @Override
    protected void initResume() {

    }

    @Override
    protected void initMethod() {
        initView();
        initData();
    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        backText = (TextView) findViewById(R.id.backText);
        titleText = (TextView) findViewById(R.id.titleText);
        searchView = (SearchView) findViewById(R.id.searchView);
        searchButton = (TextView) findViewById(R.id.searchButton);
        mIndustryRecyclerview = (XRecyclerView) findViewById(R.id.mIndustryRecyclerview);
        ununderline(searchView);
        searchView.setQueryHint("请输入行业名称");

        initTitle(titleText,"搜索行业");
        leftAndRightTextListener(backText,backLayout,"",true);

        // This listener uses industryPresenter, which is only created at the end of initData. That
        // works because a click can only happen after initMethod has returned.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                industryPresenter.requestTypeButtonMsg();
            }
        });
    }

    private void initData() {
        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(this, mIndustryRecyclerview);
        industryAdapter = new SearchIndustryAdapter(this);
        mIndustryRecyclerview.setAdapter(industryAdapter);

        industryAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {
                TypeButtonEntity.DataBean bean = (TypeButtonEntity.DataBean) object;
                // Appending "" turns the id into the String that getClassifyId returns.
                classifyId = bean.getId()+"";
                classifyName = bean.getName();
                // 进入详情部分
                listPresenter.requestClassifyListMsg();
            }
        });

        // Both presenters are created last. This is enough because the two listeners above only
        // call them on user input.
        industryPresenter = new SearchIndustryPresenter(this,this);
        listPresenter = new ClassifyListPresenter(this, this);
    }

    @Override
    public SearchView getSearchContent() {
        return searchView;
    }

    @Override
    public void resutlTypeButtonMsg(TypeButtonEntity data) {
        industryAdapter.setListAll(data.getData());
    }

    @Override
    public String getClassifyId() {
        return classifyId;
    }

    @Override
    public void resultClassifyList(ClassifyListEntity data) {
        Intent intent = new Intent(SearchIndustryUI.this,ClassifyListUI.class);
        intent.putExtra("listEntity", (Serializable) data.getData());
        intent.putExtra("classifyName", classifyName);
        intent.putExtra("classifyId", classifyId);
        startActivity(intent);
    }
}
