/*
 * Renders search results with the same item_goods_type row and the same field rules as the
 * category list: a thumbnail through GlideUtil, the title, the price and a whole-number credit
 * price, with "" or "0" used when a field is empty. It returns null from the empty, error and
 * loading view hooks, so this adapter provides no placeholder of its own.
 */
package com.example.administrator.xinxuetu.ui.tab.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity.GoodsListEntity;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.presenter.GoodsTypePresenter;
import com.kwinbon.projectlibrary.glide.GlideUtil;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperStateRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

public class SearchGoodsAdapter extends HelperStateRecyclerViewAdapter<GoodsListEntity.DataBean> {
    private GoodsTypePresenter homePresenter;

    public SearchGoodsAdapter(Context context) {
        super(context, R.layout.item_goods_type);
    }

    public void setChoicenessPresenter(GoodsTypePresenter homePresenter) {
        this.homePresenter = homePresenter;
    }

    /**
     * Every field is set on each bind, so recycled rows never keep another result's text or image.
     */
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, final GoodsListEntity.DataBean items) {
        ImageView icon = (ImageView) viewHolder.getView(R.id.icon);
        TextView goodsNameText = (TextView) viewHolder.getView(R.id.goodsName);
        TextView priceText = (TextView) viewHolder.getView(R.id.priceText);
        TextView priceCreditText = (TextView) viewHolder.getView(R.id.priceCreditText);
        GlideUtil.getInstance().thumbnailGlide(mContext, items.getImg(), icon);
        if (!SdkStrUtil.isEmpty(items.getTitle())) {
            goodsNameText.setText(items.getTitle());
        } else {
            goodsNameText.setText("");
        }
        // A missing price is shown as "0" rather than left blank.
        if (!SdkStrUtil.isEmpty(items.getPrice())) {
            priceText.setText("" + items.getPrice());
        } else {
            priceText.setText("0");
        }
        if (!SdkStrUtil.isEmpty(items.getPriceCredit())) {
            // The cast to int truncates: a credit price of 5.5 is shown as "5".
            priceCreditText.setText("" + (int) (items.getPriceCredit()));
        } else {
            priceCreditText.setText("0");
        }
    }

    /**
     * Unlike the category list, no no-data layout or retry tap is provided for empty results.
     */
    @Override
    public View getEmptyView(ViewGroup parent) {
        return null;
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
