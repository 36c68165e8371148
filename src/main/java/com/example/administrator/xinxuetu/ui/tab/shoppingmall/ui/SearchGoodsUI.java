/*
 * Runs the goods search screen. The search button, the keyboard's submit key and pull-to-refresh
 * all go through newSearch, which resets page and goodsList and then asks SearchGoodsPresenter for
 * results. The presenter pulls the keyword from getSearchContent() and the paging from getPage()
 * and getLimit(), so page must hold its new value before searchGoodsRequestMsg() is called. Each
 * answer comes back through resultTypeGoodsListMsg, which grows goodsList, switches between the
 * list and the empty view, and hands the adapter a snapshot.
 */
package com.example.administrator.xinxuetu.ui.tab.shoppingmall.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.adapter.SearchGoodsAdapter;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.GoodsListEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.presenter.SearchGoodsPresenter;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.view.SearchGoodsView;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;
import com.kwinbon.projectlibrary.recyclerView.adapter.BaseRecyclerViewAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功    能：商品搜索
 * A new search (button or keyboard) starts again at page 1; load-more asks for the next page of
 * the same keyword and appends it, pull-to-refresh reloads page 1.
 */
public class SearchGoodsUI extends BaseMainUI implements SearchGoodsView, OnRefreshListener, OnLoadMoreListener {
    private LinearLayout backLayout;
    private TextView backText;
    private TextView titleText;
    private SearchView searchView;
    private TextView searchButton;
    private SmartRefreshLayout smartRefreshLayout;
    private XRecyclerView mGoodsRecyclerview;
    private View listNoData;
    private TextView noDataTextOne;

    private SearchGoodsPresenter goodsPresenter;
    private SearchGoodsAdapter goodsAdapter;

    /**
     * 1-based page number sent to the server.
     */
    private int page = 1;
    /**
     * Rows asked for per page, handed to the presenter as a String through getLimit().
     */
    private String limit = "20";
    /**
     * Every page loaded for the current search; cleared when a new search or a refresh starts.
     */
    private List<GoodsListEntity.DataBean> goodsList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.ui_search_goods;
    }

    /**
     * Left empty, so returning from a goods detail keeps the loaded rows and the current page.
     */
    @Override
    protected void initResume() {

    }

    @Override
    protected void initMethod() {
        // initView must run first, because initData uses the views it finds and they would still
        // be null otherwise.
        initView();
        initData();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        backLayout = findViewById(R.id.backLayout);
        backText = findViewById(R.id.backText);
        titleText = findViewById(R.id.titleText);
        searchView = findViewById(R.id.searchView);
        searchButton = findViewById(R.id.searchButton);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        mGoodsRecyclerview = findViewById(R.id.mGoodsRecyclerview);
        listNoData = findViewById(R.id.listNoData);
        noDataTextOne = findViewById(R.id.noDataTextOne);

        ununderline(searchView);
        searchView.setQueryHint("请输入商品名称");

        initTitle(titleText, "搜索商品");
        leftAndRightTextListener(backText, backLayout, "", true);

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newSearch();
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                newSearch();
                // Returning true tells SearchView the submit was handled, so it does not run its
                // default search action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone never searches; false leaves the text change to SearchView's
                // default handling.
                return false;
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        goodsPresenter = new SearchGoodsPresenter(this, this);
        // The empty view stays hidden until the first answer decides whether there are rows.
        listNoData.setVisibility(View.GONE);
        UnifyRecyclerViewInitUtils.getInstance().initGridTwoXRecyclerViewListNoRefresh(this, mGoodsRecyclerview);
        goodsAdapter = new SearchGoodsAdapter(this);
        mGoodsRecyclerview.setAdapter(goodsAdapter);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        goodsAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {
                GoodsListEntity.DataBean bean = (GoodsListEntity.DataBean) object;
                Intent intent = new Intent(SearchGoodsUI.this, GoodsDetailUI.class);
                // 商品详情按 String 读取 goodsId
                intent.putExtra("goodsId", "" + bean.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * 新的搜索从第一页开始
     */
    private void newSearch() {
        page = 1;
        // Cleared now rather than when the answer arrives, so page 1 of the new keyword does not
        // append to the old keyword's rows.
        goodsList.clear();
        goodsPresenter.searchGoodsRequestMsg();
    }

    @Override
    public SearchView getSearchContent() {
        return searchView;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public String getLimit() {
        return limit;
    }

    @Override
    public void resultTypeGoodsListMsg(GoodsListEntity entity) {
        // A null page adds nothing and the rows already loaded are kept; for example, with 20 rows
        // shown, a load-more that returns nothing leaves the 20 on screen.
        if (entity.getData() != null) {
            goodsList.addAll(entity.getData());
        }
        if (goodsList.size() > 0) {
            listNoData.setVisibility(View.GONE);
            mGoodsRecyclerview.setVisibility(View.VISIBLE);
        } else {
            listNoData.setVisibility(View.VISIBLE);
            // With no rows at all, the empty view is shown with its second text line hidden.
            noDataTextOne.setVisibility(View.GONE);
            mGoodsRecyclerview.setVisibility(View.GONE);
        }
        // A copy, so clearing goodsList for the next search never changes the adapter's rows
        // behind its back.
        goodsAdapter.setListAll(new ArrayList<>(goodsList));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request because the presenter reads it through getPage(). After page
        // 1, the first load-more asks for page 2 and its rows are appended, so 20 + 5 = 25 are
        // shown.
        page = page + 1;
        goodsPresenter.searchGoodsRequestMsg();
        // The footer is closed as soon as the request is sent, not when the page arrives.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        newSearch();
        // The header closes right after the request for page 1 is sent.
        refreshLayout.finishRefresh();
    }
}
