/*
 * Binds order records into item_order_list rows: order number, formatted creation time, product
 * thumbnail, title, quantity, price with optional credits and, in one mode, an order-status label.
 * The typeFlag field selects that mode and is read on every bind, so setTypeFlag must be called
 * before rows are bound, or be followed by a refresh, for the change to show. The empty state uses
 * the shared no-data layout with its secondary text hidden.
 */
package com.example.administrator.xinxuetu.ui.tab.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.my.entity.OrderListEntity;
import com.kwinbon.projectlibrary.glide.GlideUtil;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperStateRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.CommonUtils;
import com.kwinbon.projectlibrary.util.SdkDateUtil;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

/**
 * @Description 订单列表
 */
public class OrderListAdapter extends HelperStateRecyclerViewAdapter<OrderListEntity.DataBean> {
    /**
     * 0, the default, hides the status label and 1 shows it; any value other than 1 behaves like
     * 0.
     */
    public int typeFlag=0;  //非学习平台，1学习平台

    public OrderListAdapter(Context context) {
        super(context, R.layout.item_order_list);
    }

    public void setTypeFlag(int typeFlag) {
        this.typeFlag = typeFlag;
    }

    @Override
    public View getLoadingView(ViewGroup parent) {
        return null;
    }

    @Override
    public View getErrorView(ViewGroup parent) {
        return null;
    }

    @Override
    public View getEmptyView(ViewGroup parent) {
        View view = mLInflater.inflate(R.layout.list_no_data, parent, false);
        TextView no_data_text_one = (TextView) view.findViewById(R.id.noDataTextOne);
        no_data_text_one.setVisibility(View.GONE);
        LinearLayout linearLayout = view.findViewById(R.id.noDataLayout);
        return view;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, OrderListEntity.DataBean item) {
        TextView orderNoText = holder.getView(R.id.orderNoText);
        TextView orderTime = holder.getView(R.id.orderTime);
        ImageView orderImage = holder.getView(R.id.orderImage);
        TextView orderName = holder.getView(R.id.orderName);
        TextView orderNum = holder.getView(R.id.orderNum);
        TextView commission = holder.getView(R.id.commission);
        // This local view shadows the typeFlag field, which is why the mode check below has to use
        // this.typeFlag.
        TextView typeFlag = holder.getView(R.id.typeFlag);

        //order
        if (!SdkStrUtil.isEmpty(item.getOrderNo())) {
            orderNoText.setText(item.getOrderNo());
        } else {
            orderNoText.setText("");
        }
        //orderTime
        if (!SdkStrUtil.isEmpty(item.getCreateTime())) {
            // The creation time is turned into a string with "" + and formatted by SdkDateUtil to
            // the pattern yyyy-MM-dd HH:mm:ss.
            orderTime.setText(SdkDateUtil.getStrTime("" + item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            orderTime.setText("");
        }
        //orderImage
        if (!SdkStrUtil.isEmpty(item.getPicPath())) {
            // Without a picture path the launcher icon is set instead, so a recycled row never
            // keeps another order's image.
            GlideUtil.getInstance().thumbnailGlide(mContext, item.getPicPath(), orderImage, CommonUtils.getDimens(R.dimen.x10));
        } else {
            orderImage.setImageResource(R.mipmap.ic_launcher);
        }
        //orderName
        if (!SdkStrUtil.isEmpty(item.getProduectTitle())) {
            orderName.setText(item.getProduectTitle());
        } else {
            orderName.setText("");
        }
        //orderNum
        if (!SdkStrUtil.isEmpty(item.getNum())) {
            orderNum.setText("数量：" + item.getNum());
        } else {
            orderNum.setText("数量：0");
        }
        //commission
        if (!SdkStrUtil.isEmpty(item.getPrice())) {
            if (!SdkStrUtil.isEmpty(item.getPriceCredit())) {
                commission.setText(item.getPrice() + "元+" + item.getPriceCredit() + "学分");
            } else {
                commission.setText(item.getPrice() + "元");
            }

        } else {
            commission.setText("0元");
        }
        //typeFlag
        if (this.typeFlag == 1) {
            typeFlag.setVisibility(View.VISIBLE);
            if (item.getOrderStatus() == 1) {
                typeFlag.setText("未付款");
            } else if (item.getOrderStatus() == 2) {
                typeFlag.setText("已付款");
            } else if (item.getOrderStatus() == 3) {
                typeFlag.setText("未发货");
            } else if (item.getOrderStatus() == 4) {
                typeFlag.setText("已发货");
            } else {
                typeFlag.setText("");
            }

        } else {
            // INVISIBLE rather than GONE keeps the label's space in the row, so rows keep the same
            // layout in both modes.
            typeFlag.setVisibility(View.INVISIBLE);
        }
    }
}
