/*
 * Shows category buttons, each with a name and an image, and on a tap fetches that category's list
 * before opening ClassifyListUI. The adapter is itself the ClassifyListView for its
 * ClassifyListPresenter. A tap stores the item's id and name in fields and asks the presenter to
 * load. Results arrive through resultClassifyList, which reads the same fields.
 */
package com.example.administrator.xinxuetu.ui.tab.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.home.entity.ClassifyListEntity;
import com.example.administrator.xinxuetu.ui.tab.home.entity.TypeButtonEntity;
import com.example.administrator.xinxuetu.ui.tab.home.presenter.ClassifyListPresenter;
import com.example.administrator.xinxuetu.ui.tab.home.ui.ClassifyListUI;
import com.example.administrator.xinxuetu.ui.tab.home.view.ClassifyListView;
import com.kwinbon.projectlibrary.glide.GlideUtil;

import java.io.Serializable;
import java.util.List;

public class PageTypeButtonAdapter extends RecyclerView.Adapter<PageTypeButtonAdapter.MyViewHolder> implements ClassifyListView {

    private Context context;
    /**
     * The caller's list is kept rather than copied, so the caller's later changes show once the
     * adapter is notified.
     */
    private List<TypeButtonEntity.DataBean> entities;
    /**
     * Hold the last tapped item; they start empty and each tap overwrites them.
     */
    private String classifyId = "";
    private String classifyName = "";
    private ClassifyListPresenter listPresenter;

    public PageTypeButtonAdapter(Context context, List<TypeButtonEntity.DataBean> entities) {
        this.context = context;
        this.entities = entities;
        listPresenter = new ClassifyListPresenter(context, this);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_page_type, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final TypeButtonEntity.DataBean bannerEntity = entities.get(position);
        //名字
        holder.classifyGridName.setText(bannerEntity.getName());
        //图片
        GlideUtil.getInstance().thumbnailGlide(context, bannerEntity.getImgApp(), holder.classifyGridImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are written before the request, so getClassifyId returns this item's
                // id. If a second tap lands before the first reply, the later id and name are
                // used.
                classifyId = String.valueOf(bannerEntity.getId());
                classifyName = bannerEntity.getName();
                listPresenter.requestClassifyListMsg();
            }
        });
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView classifyGridName;
        ImageView classifyGridImage;

        public MyViewHolder(View view) {
            super(view);
            classifyGridName = view.findViewById(R.id.classifyGridName);
            classifyGridImage = view.findViewById(R.id.classifyGridImage);
        }
    }

    @Override
    public String getClassifyId() {
        return classifyId;
    }

    @Override
    public void resultClassifyList(ClassifyListEntity entity) {
        Intent intent = new Intent(context, ClassifyListUI.class);
        // The category list goes out as a Serializable extra under "listEntity", next to
        // "classifyName" and "classifyId".
        intent.putExtra("listEntity", (Serializable) entity.getData());
        intent.putExtra("classifyName", classifyName);
        intent.putExtra("classifyId", classifyId);
        context.startActivity(intent);
    }
}
