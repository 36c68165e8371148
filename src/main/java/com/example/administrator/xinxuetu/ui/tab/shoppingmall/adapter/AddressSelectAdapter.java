/*
 * Lists saved delivery addresses, one row per AddressListEntity.DataBean, showing the receiver's
 * name, phone and address. Each row's edit label opens CompileAddressUI and passes that row's bean
 * as a serializable extra under the key "addressEntity", so the screen receives the address that
 * was tapped.
 */
package com.example.administrator.xinxuetu.ui.tab.shoppingmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.AddressListEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.ui.CompileAddressUI;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewAdapter;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

public class AddressSelectAdapter extends HelperRecyclerViewAdapter<AddressListEntity.DataBean> {

    public AddressSelectAdapter(Context context) {
        super(context, R.layout.item_address_select);
    }

    /**
     * Rows are recycled, so every text field is set on each bind. An empty name or address is
     * written as "" so the row does not keep the previous item's text.
     */
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, final AddressListEntity.DataBean items) {
        TextView userName = (TextView) viewHolder.getView(R.id.userName);
        TextView userPhone = (TextView) viewHolder.getView(R.id.userPhone);
        TextView addressText = (TextView) viewHolder.getView(R.id.addressText);//地址
        TextView compileText = (TextView) viewHolder.getView(R.id.compileText);//编辑
        if (!SdkStrUtil.isEmpty(items.getReceiverName())) {
            userName.setText(items.getReceiverName());
        } else {
            userName.setText("");
        }
        if (!SdkStrUtil.isEmpty(items.getReceiverPhone())) {
            userPhone.setText(items.getReceiverPhone());
        } else {
            userPhone.setText(items.getReceiverPhone());
        }
        if (!SdkStrUtil.isEmpty(items.getAddress())) {
            addressText.setText(items.getAddress());
        } else {
            addressText.setText("");
        }
        // The listener is set again on each bind, so it captures the current row's final items and
        // not those of an earlier item shown in this recycled view.
        compileText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//编辑
                Intent intent = new Intent(mContext, CompileAddressUI.class);
                Bundle bundle = new Bundle();
                // The key "addressEntity" is the name under which the bean travels in the extras.
                bundle.putSerializable("addressEntity", items);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

}
