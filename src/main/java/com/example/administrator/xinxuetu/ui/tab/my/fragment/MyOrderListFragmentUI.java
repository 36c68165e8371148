/*
 * Shows one tab of the user's orders, picked by the int given to newInstance and kept in pid.
 * initMethod attaches an OrderListAdapter tagged with pid and then asks OrderListPresenter for all
 * of the user's orders. When the reply arrives, resultProOrderGetProOrderByUidMsg keeps only the
 * orders that match pid's status rule and hands them to the adapter. screenOrderListMsg makes a
 * field-by-field copy of an order for some of those tabs.
 */
package com.example.administrator.xinxuetu.ui.tab.my.fragment;

import android.view.View;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainFragmentUI;
import com.example.administrator.xinxuetu.ui.tab.my.adapter.OrderListAdapter;
import com.example.administrator.xinxuetu.ui.tab.my.entity.OrderListEntity;
import com.example.administrator.xinxuetu.ui.tab.my.presenter.OrderListPresenter;
import com.example.administrator.xinxuetu.ui.tab.my.view.OrderListView;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListFragmentUI extends BaseMainFragmentUI implements OrderListView {

    private XRecyclerView mOrderRecyclerview;

    /**
     * Chooses both the adapter's type flag and which order statuses are kept. It defaults to 0.
     */
    private int pid = 0;
    private OrderListAdapter listAdapter;
    private OrderListPresenter listPresenter;

    public MyOrderListFragmentUI newInstance(int cid) {

        this.pid = cid;
        return this;
    }

    @Override
    protected int initLayout() {
        return R.layout.ui_fragment_order_list;
    }

    @Override
    protected void initMethod(View rootView) {

        mOrderRecyclerview = (XRecyclerView) rootView.findViewById(R.id.mOrderRecyclerview);
        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(getContext(), mOrderRecyclerview);
        listAdapter = new OrderListAdapter(getContext());
        // The adapter receives the same value as the filter, so it must be set before any data
        // arrives.
        listAdapter.setTypeFlag(pid);
        mOrderRecyclerview.setAdapter(listAdapter);

        listPresenter = new OrderListPresenter(getContext(), this);
        listPresenter.proOrderGetProOrderByUidMsg();
    }

    @Override
    protected void initStartMethod() {
    }

    @Override
    protected void onHidden(boolean hidden) {
    }

    @Override
    public void resultProOrderGetProOrderByUidMsg(OrderListEntity entity) {


        // A null or empty data list falls to the else branch, which gives the adapter an empty
        // list.
        if (entity.getData() != null && entity.getData().size() > 0) {

            List<OrderListEntity.DataBean> tempList = new ArrayList<>();
            switch (pid) {
                // For pid 0 nothing is passed to the adapter, so it keeps whatever list it already
                // held.
                case 0:

                    break;
                case 1:

                    // Keeps every order whose status is not 1, adding the original objects. For
                    // example, statuses [1, 2, 2, 3] give [2, 2, 3].
                    List<OrderListEntity.DataBean> unpayList = new ArrayList<>();
                    for (int i = 0; i < entity.getData().size(); i++) {
                        if (entity.getData().get(i).getOrderStatus() != 1) {
                            unpayList.add(entity.getData().get(i));
                        }
                    }
                    listAdapter.setListAll(unpayList);
                    break;
                case 2:

                    // For pid 2, 3 and 4, only orders whose status equals pid are kept, each as a
                    // copy. With statuses [1, 2, 2, 3] and pid 2, the list holds two copies. Any
                    // pid other than 0 to 4 matches no case and leaves the adapter unchanged.
                    for (int i = 0; i < entity.getData().size(); i++) {
                        if (entity.getData().get(i).getOrderStatus() == 2) {
                            tempList.add(screenOrderListMsg(entity.getData().get(i)));
                        }
                    }
                    listAdapter.setListAll(tempList);
                    break;
                case 3:
                    for (int i = 0; i < entity.getData().size(); i++) {
                        if (entity.getData().get(i).getOrderStatus() == 3) {
                            tempList.add(screenOrderListMsg(entity.getData().get(i)));
                        }
                    }
                    listAdapter.setListAll(tempList);

                    break;
                case 4:

                    for (int i = 0; i < entity.getData().size(); i++) {
                        if (entity.getData().get(i).getOrderStatus() == 4) {
                            tempList.add(screenOrderListMsg(entity.getData().get(i)));
                        }
                    }
                    listAdapter.setListAll(tempList);
                    break;
            }

        } else {

            List<OrderListEntity.DataBean> dataList = new ArrayList<>();
            listAdapter.setListAll(dataList);
        }
    }


    public OrderListEntity.DataBean screenOrderListMsg(OrderListEntity.DataBean dataBean) {

        // Builds a new bean and copies the twenty fields set below from the source. Any field not
        // listed keeps the new bean's default value.
        OrderListEntity.DataBean bean = new OrderListEntity.DataBean();
        bean.setCreateTime(dataBean.getCreateTime());
        bean.setNum(dataBean.getNum());
        bean.setOrderId(dataBean.getOrderId());
        bean.setOrderNo(dataBean.getOrderNo());
        bean.setOrderStatus(dataBean.getOrderStatus());
        bean.setPayment(dataBean.getPayment());
        bean.setPaymentMothed(dataBean.getPaymentMothed());
        bean.setPicPath(dataBean.getPicPath());
        bean.setPrice(dataBean.getPrice());
        bean.setPriceCredit(dataBean.getPriceCredit());
        bean.setProduectTitle(dataBean.getProduectTitle());
        bean.setProerties(dataBean.getProerties());
        bean.setReceiverAddress(dataBean.getReceiverAddress());
        bean.setReceiverName(dataBean.getReceiverName());
        bean.setReceiverPhone(dataBean.getReceiverPhone());
        bean.setShippingCode(dataBean.getShippingCode());
        bean.setShippingName(dataBean.getShippingName());
        bean.setTotalFee(dataBean.getTotalFee());
        bean.setTotalFeeCredit(dataBean.getTotalFeeCredit());
        bean.setUpdateTime(dataBean.getUpdateTime());

        // The result is a separate object, so the adapter never holds the instance that came from
        // the entity.
        return bean;
    }

}
