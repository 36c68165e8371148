/*
 * Binds study-progress records into item_study_progress rows with a title, a percentage text and a
 * progress bar. The percentage comes from the record's own percent value when present, otherwise
 * from watched time divided by video length. The text is capped at "100%", and any conversion
 * error is caught and reported with a toast instead of failing the bind.
 */
package com.example.administrator.xinxuetu.ui.tab.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.my.entity.StudyProgressEntity;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperStateRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.SdkStrUtil;
import com.kwinbon.projectlibrary.util.ToastUtil;

import java.math.BigDecimal;

public class StudyProgressAdapter extends HelperStateRecyclerViewAdapter<StudyProgressEntity.DataBean> {

    public StudyProgressAdapter(Context context) {
        super(context, R.layout.item_study_progress);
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
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return view;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, StudyProgressEntity.DataBean item) {
        TextView progressName = holder.getView(R.id.progressName);
        TextView progressBaiText = holder.getView(R.id.progressBaiText);
        ProgressBar studyBar = holder.getView(R.id.studyBar);

        if (!SdkStrUtil.isEmpty(item.getTitle())) {
            progressName.setText(item.getTitle());
        } else {
            progressName.setText("");
        }
        try {
            if (!SdkStrUtil.isEmpty(item.getPercent())) {
                // The percent is rounded half-up to 2 decimals, e.g. 66.666 gives 66.67, and the
                // bar receives the int part, 66.
                BigDecimal bigDecimal = new BigDecimal(item.getPercent());
                double percent = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                if (percent <= 100) {
                    progressBaiText.setText(percent + "%");
                } else {
                    progressBaiText.setText("100%");
                }
                // The bar gets the truncated value without the 100 cap that the text applies.
                studyBar.setProgress((int) percent);

            } else if (!SdkStrUtil.isEmpty(item.getMaxWatchTime())) {
                double maxWatchTime = item.getMaxWatchTime();//最大观看时间
                // A zero or negative video length is replaced by 1 so the division is never by
                // zero; for example, 90 watched of 120 gives 75.0%.
                double videoTime = item.getVideoTime() <= 0 ? 1 : item.getVideoTime();   //视频时长
                double ratio = maxWatchTime / videoTime * 100;
                // new BigDecimal(double) takes the exact binary value of ratio, which is then
                // rounded to 2 places half-up.
                BigDecimal bigDecimal = new BigDecimal(ratio);
                double percent = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                if (percent <= 100) {
                    progressBaiText.setText(percent + "%");
                } else {
                    progressBaiText.setText("100%");
                }
                studyBar.setProgress((int) percent);
            } else {
                progressBaiText.setText("0" + "%");
                studyBar.setProgress(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(mContext, "数据转换异常，请联系管理员");
        }

    }
}
