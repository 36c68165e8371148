/*
 * Shows one category's goods in a list with pull-to-refresh and load-more paging. initMethod finds
 * the views, creates a GoodsTypePresenter and sends the first request. The presenter reads page,
 * limit and cid back through the GoodsTypeView getters and delivers each response to
 * resultTypeGoodsListMsg, which appends it to goodsList and hands the whole list to the adapter.
 * Refresh resets page to 1 and empties goodsList before requesting, while load-more advances page
 * so results accumulate. Tapping an item opens GoodsDetailUI with that item's id.
 */
package com.example.administrator.xinxuetu.ui.tab.shoppingmall.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainFragmentUI;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.adapter.GoodsTypeAdapter;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.GoodsListEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.presenter.GoodsTypePresenter;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.ui.GoodsDetailUI;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.view.GoodsTypeView;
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

public class GoodsTypeFragmentUI extends BaseMainFragmentUI implements GoodsTypeView, OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout smartRefreshLayout;
    private XRecyclerView mGoodsRecyclerview;                            //数据控件
    private GoodsTypeAdapter typeAdapter;                                //数据适配器
    private GoodsTypePresenter typePresenter;                            //操作类
    /**
     * Page number sent with each request: it starts at 1, goes back to 1 on refresh and rises by
     * one on each load-more.
     */
    private int page = 1;
    /**
     * Page size, kept as a String because the presenter puts it into the request map unchanged.
     */
    private String limit = "20";
    /**
     * Category id sent to the server. It stays 0 unless newInstance sets it, and -1 makes the
     * presenter leave out the category filter.
     */
    private int cid =0;
    /**
     * Every item loaded since the last refresh; each response is appended here and the full list
     * is handed to the adapter.
     */
    private List<GoodsListEntity.DataBean> goodsList = new ArrayList<>();
    private View listNoData;
    private TextView noDataTextOne;

    /**
     * Sets cid on this existing instance and returns it. Call it before the view is set up,
     * because the first request in initData already reads cid.
     */
    public GoodsTypeFragmentUI newInstance(int cid){
        this.cid =cid;
        return this;
    }

    /**
     * 初始化控件
     *
     * @param inflate
     */
    private void initView(View inflate) {
        //刷新控件
        smartRefreshLayout = (SmartRefreshLayout) inflate.findViewById(R.id.smartRefreshLayout);
        //数据控件
        mGoodsRecyclerview = (XRecyclerView) inflate.findViewById(R.id.mGoodsRecyclerview);
        // Empty-state view, shown only when goodsList is still empty after a response.
        listNoData = inflate.findViewById(R.id.listNoData);
        noDataTextOne = (TextView) inflate.findViewById(R.id.noDataTextOne);
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // The first request goes out before typeAdapter is assigned. resultTypeGoodsListMsg uses
        // typeAdapter, so this order relies on the response arriving after initData returns.
        typePresenter = new GoodsTypePresenter(getContext(),this);
        //加载数据
        typePresenter. requestTypeGoodsListMsg();
        // Hidden until a response shows that the list is empty.
        listNoData.setVisibility(View.GONE);
        //初始化数据控件
        UnifyRecyclerViewInitUtils.getInstance().initGridTwoXRecyclerViewListNoRefresh(getContext(), mGoodsRecyclerview);
        //数据适配器
        typeAdapter = new GoodsTypeAdapter(getContext());
        mGoodsRecyclerview.setAdapter(typeAdapter);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        // This fragment handles both gestures itself, through onRefresh and onLoadMore.
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        typeAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            public void onItemClick(View view, Object object, int position) {
                // The cast assumes the adapter passes the clicked item, which is a
                // GoodsListEntity.DataBean taken from goodsList.
                GoodsListEntity.DataBean bean = (GoodsListEntity.DataBean) object;
                Intent intent = new Intent(getContext(), GoodsDetailUI.class);
                // The numeric id is turned into a String and passed under goodsId.
                intent.putExtra("goodsId",""+bean.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.ui_fragment_goods_type;
    }

    /**
     * initView must run before initData, because initData uses the views that initView finds.
     */
    @Override
    protected void initMethod(View inflate) {
        //初始化控件
        initView(inflate);
        //初始化数据
        initData();
    }

    @Override
    protected void initStartMethod() {

    }

    @Override
    protected void onHidden(boolean hidden) {

    }

    /**
     * Read by GoodsTypePresenter when it builds each request; for example, after two load-mores
     * with no refresh it returns 3.
     */
    @Override
    public int getPage() {
        return page;
    }

    @Override
    public String getLimit() {
        return limit;
    }

    @Override
    public int getCid() {
        return cid;
    }

    @Override
    public void resultTypeGoodsListMsg(GoodsListEntity entity) {
        goodsList.addAll(entity.getData());
        // Checks the accumulated list, not the response, so an empty later page keeps earlier
        // items on screen; for example, 20 items followed by an empty page 2 still shows the 20.
        if(goodsList.size()>0){
            listNoData.setVisibility(View.GONE);
            mGoodsRecyclerview.setVisibility(View.VISIBLE);
            //刷新数据
            typeAdapter.setListAll(goodsList);
        }else{
            // Empty state: shows listNoData but hides its noDataTextOne line and the list itself.
            listNoData.setVisibility(View.VISIBLE);
            noDataTextOne.setVisibility(View.GONE);
            mGoodsRecyclerview.setVisibility(View.GONE);
        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Page is advanced before the request so the presenter reads the new value; for example,
        // page 1 becomes 2 and the request asks for page 2.
        page = page + 1;
        //加载数据
        typePresenter. requestTypeGoodsListMsg();
        // The load-more indicator closes as soon as the request is sent, not when the response
        // arrives; the presenter's loading dialog covers the wait.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //刷新数据
        page = 1;
        if(goodsList!=null){
            // Cleared before the request so the page-1 response replaces the old items instead of
            // extending them; the adapter keeps showing the old items until that response arrives.
            goodsList.clear();
        }
        typePresenter. requestTypeGoodsListMsg();
        // Like onLoadMore, this closes the indicator right after sending the request.
        refreshLayout.finishRefresh();
    }
}
