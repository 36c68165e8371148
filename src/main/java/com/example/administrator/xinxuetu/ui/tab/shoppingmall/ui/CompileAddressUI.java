package com.example.administrator.xinxuetu.ui.tab.shoppingmall.ui;

import android.view.View;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.AddressListEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.presenter.DeliveryAddressPresenter;
import com.example.administrator.xinxuetu.utils.SwtsDialog;
import com.kwinbon.projectlibrary.sweet_alert_dialog.SweetAlertDialog;

/**
 * 功    能：编辑收货地址
 * The edit twin of NewAddressUI. It is started from AddressSelectAdapter with the address under
 * the "addressEntity" extra, shows it pre-filled, and saves it with its id (getFlag() is 1), or
 * deletes it. Either way the screen closes and AddressSelectUI reloads its list on resume.
 */
public class CompileAddressUI extends NewAddressUI {
    /**
     * The address being edited, as AddressSelectAdapter put it into the intent.
     */
    private AddressListEntity.DataBean addressEntity;
    /**
     * "province-city-area" of the stored address, kept until the picker gives another.
     */
    private String storedRegion = "";

    @Override
    protected int initLayout() {
        return R.layout.ui_compile_address;
    }

    @Override
    public void initData() {
        // Called before the fields are filled, so whatever NewAddressUI.initData sets up is in
        // place before the stored values are written.
        super.initData();
        initTitle((TextView) findViewById(R.id.titleText), "编辑地址");
        findViewById(R.id.addressDeleteButton).setOnClickListener(this);
        // Without the extra, addressEntity stays null. The fields stay empty and getId() returns
        // null.
        addressEntity = (AddressListEntity.DataBean) getIntent().getSerializableExtra("addressEntity");
        if (addressEntity != null) {
            getReceiverName().setText(addressEntity.getReceiverName());
            getReceiverPhone().setText(addressEntity.getReceiverPhone());
            splitAddress(addressEntity.getAddress());
        }
    }

    /**
     * The presenter saved the address as "province-city-area-detail", so the first three parts go
     * back to the region and the rest (which may itself contain "-") to the detail field. An
     * address in any other form is put whole into the detail field and the region must be picked
     * again.
     */
    private void splitAddress(String address) {
        if (address == null) {
            return;
        }
        // The limit of 4 keeps any further dashes in the last part. For example, "a-b-c-d-e" gives
        // "a", "b", "c" and "d-e".
        String[] parts = address.split("-", 4);
        // "a-b" gives 2 parts and falls through to the else branch, leaving storedRegion "".
        if (parts.length == 4) {
            storedRegion = parts[0] + "-" + parts[1] + "-" + parts[2];
            ((TextView) findViewById(R.id.addressShowText)).setText(storedRegion);
            getDetailAddress().setText(parts[3]);
        } else {
            getDetailAddress().setText(address);
        }
    }

    @Override
    public void onClick(View v) {
        // Every click other than delete goes to NewAddressUI's handling.
        if (v.getId() != R.id.addressDeleteButton) {
            super.onClick(v);
            return;
        }
        SwtsDialog.examAnswerHintDialog(this, ConstantClass.getInstance().warmPrompt, "确定删除该收货地址吗？", "删除", "取消", new SwtsDialog.setConfirmClick() {
            @Override
            public void confirmClick(SweetAlertDialog dialog) {
                dialog.dismiss();
                // The presenter deletes the address with the id from getId().
                new DeliveryAddressPresenter(CompileAddressUI.this, CompileAddressUI.this).oftenAddressDeleteRequestMsg();
            }
        });
    }

    @Override
    public String getAddress() {
        String picked = super.getAddress();
        // Assumes super.getAddress() does not return null. If the stored address could not be
        // split, both values are "".
        return picked.isEmpty() ? storedRegion : picked;
    }

    /**
     * 编辑、删除都按此地址id
     */
    @Override
    public String getId() {
        // The id is sent as text. It is null when no address came with the intent.
        return addressEntity == null ? null : String.valueOf(addressEntity.getId());
    }

    /**
     * 1 = 编辑，保存时带上地址id
     */
    @Override
    public int getFlag() {
        return 1;
    }

    @Override
    public void resultDeleteAddressMsg() {
        finish();
    }
}
