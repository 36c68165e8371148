/*
 * Lists the user's delivery addresses and hands the tapped one back to the screen that opened it.
 * The screen is the view of a DeliveryAddressPresenter. The presenter reads the paging values from
 * it and reports the loaded list through resultAddressListMsg, which either fills the adapter or
 * shows the empty placeholder. Only the list part of the view contract is used here. The form
 * getters answer null or 0, and the save and delete callbacks do nothing. The presenter is created
 * in initData, so initResume depends on initMethod having run first.
 */
package com.example.administrator.xinxuetu.ui.tab.shoppingmall.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.base.BaseMainUI;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.adapter.AddressSelectAdapter;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.AddressListEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.presenter.DeliveryAddressPresenter;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.view.DeliveryAddressView;
import com.example.administrator.xinxuetu.utils.UnifyRecyclerViewInitUtils;
import com.kwinbon.projectlibrary.recyclerView.XRecyclerView;
import com.kwinbon.projectlibrary.recyclerView.adapter.BaseRecyclerViewAdapter;

/**
 * 功    能：选择收货地址
 * Started by OrderMessageUI with startActivityForResult. Tapping an address returns result code 1
 * with its id in the "addressId" extra; leaving with back returns result code 0. The list is
 * reloaded on every resume, so addresses added in NewAddressUI or edited in CompileAddressUI show
 * up on return.
 */
public class AddressSelectUI extends BaseMainUI implements View.OnClickListener, DeliveryAddressView {
    private LinearLayout backLayout;
    private TextView backText;
    private TextView titleText;
    private XRecyclerView mAddressRecyclerview;
    private View listNoData;
    private TextView noDataTextOne;
    private TextView addAddressButton;

    private DeliveryAddressPresenter addressPresenter;
    private AddressSelectAdapter selectAdapter;

    @Override
    protected int initLayout() {
        return R.layout.ui_address_select;
    }

    @Override
    protected void initMethod() {
        initView();
        initData();
    }

    /**
     * 每次回到本页都重新加载地址列表
     */
    @Override
    protected void initResume() {
        // This screen supplies page "1" and limit "100" through getPageNo and getLimitNo below.
        addressPresenter.oftenAddressDataGridRequestMsg();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        backLayout = findViewById(R.id.backLayout);
        backText = findViewById(R.id.backText);
        titleText = findViewById(R.id.titleText);
        mAddressRecyclerview = findViewById(R.id.mAddressRecyclerview);
        listNoData = findViewById(R.id.listNoData);
        noDataTextOne = findViewById(R.id.noDataTextOne);
        addAddressButton = findViewById(R.id.addAddressButton);
        addAddressButton.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        leftAndRightTextListener(backText, backLayout, "", true);
        initTitle(titleText, "选择收货地址");
        // The placeholder stays hidden until the first result decides between it and the list.
        listNoData.setVisibility(View.GONE);

        // The screen serves both as the context and as the view the presenter reports back to.
        addressPresenter = new DeliveryAddressPresenter(this, this);

        UnifyRecyclerViewInitUtils.getInstance().initXRecyclerViewNoRefresh(this, mAddressRecyclerview);
        selectAdapter = new AddressSelectAdapter(this);
        mAddressRecyclerview.setAdapter(selectAdapter);
        selectAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {
                // Rows hold the AddressListEntity.DataBean objects that resultAddressListMsg
                // passed to setListAll.
                AddressListEntity.DataBean bean = (AddressListEntity.DataBean) object;
                // OrderMessageUI reads the id for result code 1 and matches it against the ids
                // of its own reloaded list.
                Intent data = new Intent();
                // The int id is sent as text; for example, id 42 becomes "42".
                data.putExtra("addressId", String.valueOf(bean.getId()));
                setResult(1, data);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addAddressButton:
                // No result is awaited from the new-address screen.
                startActivity(new Intent(AddressSelectUI.this, NewAddressUI.class));
                break;
            default:
                break;
        }
    }

    @Override
    public String getPageNo() {
        return "1";
    }

    @Override
    public String getLimitNo() {
        return "100";
    }

    /**
     * The getters from here to getFlag belong to the address form contract. This screen has no
     * form fields, so it answers null, or 0 for the flag.
     */
    @Override
    public String getAddress() {
        return null;
    }

    @Override
    public EditText getReceiverName() {
        return null;
    }

    @Override
    public EditText getReceiverPhone() {
        return null;
    }

    @Override
    public EditText getDetailAddress() {
        return null;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public int getFlag() {
        return 0;
    }

    @Override
    public void resultAddressListMsg(AddressListEntity addressBean) {
        // A null list and an empty list both show the placeholder. For example, a response with
        // data [] hides the list and shows listNoData.
        if (addressBean.getData() != null && addressBean.getData().size() > 0) {
            listNoData.setVisibility(View.GONE);
            mAddressRecyclerview.setVisibility(View.VISIBLE);
            // This runs on every resume with the whole list as loaded.
            selectAdapter.setListAll(addressBean.getData());
        } else {
            listNoData.setVisibility(View.VISIBLE);
            noDataTextOne.setVisibility(View.GONE);
            mAddressRecyclerview.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty because this screen only asks the presenter for the list, never to save or
     * delete.
     */
    @Override
    public void resultSevaAddressMsg() {

    }

    @Override
    public void resultDeleteAddressMsg() {

    }
}
