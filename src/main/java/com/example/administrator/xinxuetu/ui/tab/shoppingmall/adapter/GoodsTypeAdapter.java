/*
 * Shows a category's goods as rows with a thumbnail, title, price and credit price, loading images
 * through GlideUtil. When the list is empty it shows the list_no_data layout. Tapping that layout
 * asks the GoodsTypePresenter given via setChoicenessPresenter to request the category's goods
 * again, so the user can retry from the empty screen.
 */
package com.example.administrator.xinxuetu.ui.tab.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.GoodsListEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.presenter.GoodsTypePresenter;
import com.kwinbon.projectlibrary.glide.GlideUtil;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperStateRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

public class GoodsTypeAdapter extends HelperStateRecyclerViewAdapter<GoodsListEntity.DataBean> {
    /**
     * Optional. Until it is set, tapping the empty view does nothing.
     */
    private GoodsTypePresenter homePresenter;

    public GoodsTypeAdapter(Context context) {
        super(context, R.layout.item_goods_type);
    }

    public void setChoicenessPresenter(GoodsTypePresenter homePresenter) {
        this.homePresenter = homePresenter;
    }

    /**
     * Inflates the shared no-data layout with its first text line hidden and makes the remaining
     * layout a retry target.
     */
    @Override
    public View getEmptyView(ViewGroup parent) {
        View view = mLInflater.inflate(R.layout.list_no_data, parent, false);
        TextView textOne = (TextView) view.findViewById(R.id.noDataTextOne);
        textOne.setVisibility(View.GONE);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.noDataLayout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the adapter be used before a presenter is attached.
                if (homePresenter != null) {
                    homePresenter.requestTypeGoodsListMsg();
                }
            }
        });
        return view;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, final GoodsListEntity.DataBean items) {
        ImageView icon = (ImageView) viewHolder.getView(R.id.icon);
        TextView goodsNameText = (TextView) viewHolder.getView(R.id.goodsName);
        TextView priceText = (TextView) viewHolder.getView(R.id.priceText);
        TextView priceCreditText = (TextView) viewHolder.getView(R.id.priceCreditText);
        // The image is loaded on every bind, so a recycled row shows this item's picture.
        GlideUtil.getInstance().thumbnailGlide(mContext, items.getImg(), icon);
        if (!SdkStrUtil.isEmpty(items.getTitle())) {
            goodsNameText.setText(items.getTitle());
        } else {
            goodsNameText.setText("");
        }
        // A missing price is shown as "0" instead of a blank, so the price field always has a
        // number.
        if (!SdkStrUtil.isEmpty(items.getPrice())) {
            priceText.setText("" + items.getPrice());
        } else {
            priceText.setText("0");
        }
        if (!SdkStrUtil.isEmpty(items.getPriceCredit())) {
            // The cast drops the fractional part: a credit price of 12.9 is shown as "12".
            priceCreditText.setText("" + (int) (items.getPriceCredit()));
        } else {
            priceCreditText.setText("0");
        }
    }


    @Override
    public View getErrorView(ViewGroup parent) {
        return null;
    }

    @Override
    public View getLoadingView(ViewGroup parent) {
        return null;
    }

}
