/*
 * Binds each subject of a curriculum entity into an item_all_curriculums row, with its icon loaded
 * through GlideUtil and its name in the text view. The adapter supplies no custom empty, error or
 * loading views, since all three hooks return null.
 */
package com.example.administrator.xinxuetu.ui.tab.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.home.entity.MyCurriculumEntity;
import com.kwinbon.projectlibrary.glide.GlideUtil;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperStateRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.CommonUtils;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

public class AllCurriculumsAdapter extends HelperStateRecyclerViewAdapter<MyCurriculumEntity.DataBean.SubjectsBean> {

    public AllCurriculumsAdapter(Context context) {
        super(context, R.layout.item_all_curriculums);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder recyclerViewHolder, int position, MyCurriculumEntity.DataBean.SubjectsBean item) {

        ImageView currImage = recyclerViewHolder.getView(R.id.currImage);
        TextView currText = recyclerViewHolder.getView(R.id.currText);

        // The icon URL goes straight to GlideUtil, together with the x10 dimension that
        // CommonUtils reads.
        GlideUtil.getInstance().thumbnailGlide(mContext, item.getIcon(), currImage, CommonUtils.getDimens(R.dimen.x10));

        // The else branch writes an empty string because row views are reused; without it, a
        // recycled row would keep the previous subject's name when this one has none.
        if (!SdkStrUtil.isEmpty(item.getName())){
            currText.setText(item.getName());
        }else {
            currText.setText("");
        }

    }

    @Nullable
    @Override
    public View getEmptyView(ViewGroup parent) {
        return null;
    }

    @Nullable
    @Override
    public View getErrorView(ViewGroup parent) {
        return null;
    }

    @Nullable
    @Override
    public View getLoadingView(ViewGroup parent) {
        return null;
    }
}
