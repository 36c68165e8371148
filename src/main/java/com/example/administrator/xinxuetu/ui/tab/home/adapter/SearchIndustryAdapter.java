/*
 * Lists industry entries as rows with an image and a name. When the list is empty, the no-data
 * layout acts as a retry button. It asks the SearchIndustryPresenter given through
 * setChoicenessPresenter to request the entries again.
 */
package com.example.administrator.xinxuetu.ui.tab.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.home.entity.TypeButtonEntity;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.SearchIndustryPresenter;
import com.kwinbon.projectlibrary.glide.GlideUtil;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperStateRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

public class SearchIndustryAdapter extends HelperStateRecyclerViewAdapter<TypeButtonEntity.DataBean> {

    /**
     * Optional; until it is set, taps on the empty view do nothing.
     */
    private SearchIndustryPresenter homePresenter;

    public SearchIndustryAdapter(Context context) {
        super(context, R.layout.item_search_industry);
    }

    public void setChoicenessPresenter(SearchIndustryPresenter homePresenter) {
        this.homePresenter = homePresenter;
    }

    @Override
    public View getEmptyView(ViewGroup container) {
        View view = mLInflater.inflate(R.layout.list_no_data, container, false);
        TextView noDataTextOne = view.findViewById(R.id.noDataTextOne);
        // Only the second line of the no-data layout stays visible.
        noDataTextOne.setVisibility(View.GONE);
        LinearLayout netWorkLayout = view.findViewById(R.id.noDataLayout);
        netWorkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check lets the adapter run without a presenter; the retry works only
                // after setChoicenessPresenter has been called.
                if (null != homePresenter) {
                    homePresenter.requestTypeButtonMsg();
                }
            }
        });
        return view;
    }

    @Override
    public View getErrorView(ViewGroup container) {
        return null;
    }

    @Override
    public View getLoadingView(ViewGroup container) {
        return null;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, TypeButtonEntity.DataBean dataBean) {
        ImageView icon = viewHolder.getView(R.id.icon);
        TextView goodsName = viewHolder.getView(R.id.goodsName);

        //图片
        GlideUtil.getInstance().thumbnailGlide(mContext, dataBean.getImg(), icon);
        // An empty name is written as "" so a recycled row drops the previous entry's name.
        if (!SdkStrUtil.isEmpty(dataBean.getName())) {
            goodsName.setText(dataBean.getName());
        } else {
            goodsName.setText("");
        }
    }
}
