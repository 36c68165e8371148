/*
 * Binds home-page news items, each showing a cover image loaded through GlideUtil, a title and a
 * publish time. An empty title or time clears its text, so a recycled row never keeps another
 * item's values.
 */
package com.example.administrator.xinxuetu.ui.tab.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.home.entity.JournalismEntity;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.HomePresenter;
import com.kwinbon.projectlibrary.glide.GlideUtil;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewAdapter;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

//首页
public class HomeAdapter extends HelperRecyclerViewAdapter<JournalismEntity.DataBean> {

    private HomePresenter homePresenter;

    public HomeAdapter(Context context) {
        super(context, R.layout.item_home);
    }

    public void setChoicenessPresenter(HomePresenter homePresenter) {
        this.homePresenter = homePresenter;
    }


    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, final JournalismEntity.DataBean item) {
        ImageView icon = (ImageView) viewHolder.getView(R.id.icon);//每个Item对应的ImageView
        TextView goodsName = (TextView) viewHolder.getView(R.id.goodsName);//每个Item对应的TitleView
        TextView dianpu = (TextView) viewHolder.getView(R.id.dianpu);//每个Item对应的发布时间


        // Loads the cover as a thumbnail into the row's icon.
        GlideUtil.getInstance().thumbnailGlide(mContext, item.getCover(), icon);

        if (!SdkStrUtil.isEmpty(item.getTitle())) {
            goodsName.setText(item.getTitle());
        } else {
            goodsName.setText("");
        }

        // The publish time is shown exactly as delivered, with no date conversion, unlike the
        // comment lists.
        if (!SdkStrUtil.isEmpty(item.getPublishTime())) {
            dianpu.setText(item.getPublishTime());
        } else {
            dianpu.setText("");
        }


    }
}
