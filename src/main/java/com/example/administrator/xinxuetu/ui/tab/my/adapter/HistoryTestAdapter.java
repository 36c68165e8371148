/*
 * Lists exam papers the user has taken, showing each paper's title, best score and latest score.
 * Three tappable areas per row open TopScoreUI, LatestResultsUI or RankingUI for that paper. Each
 * passes the paper id under "expapersId", and the first two also pass the title under
 * "expapersName". An empty list shows the shared no-data layout with its first text line hidden.
 */
package com.example.administrator.xinxuetu.ui.tab.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.my.entity.HistoryTestEntity;
import com.example.administrator.xinxuetu.ui.tab.my.ui.LatestResultsUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.RankingUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.TopScoreUI;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperStateRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

public class HistoryTestAdapter extends HelperStateRecyclerViewAdapter<HistoryTestEntity.DataBean> {

    public HistoryTestAdapter(Context context) {
        super(context, R.layout.item_history_test);
    }

    @Nullable
    @Override
    public View getEmptyView(ViewGroup parent) {
        // The empty click listener makes the no-data layout clickable, so taps on it are consumed.
        View view = mLInflater.inflate(R.layout.list_no_data, parent, false);
        TextView noDataTextOne = view.findViewById(R.id.noDataTextOne);
        noDataTextOne.setVisibility(View.GONE);
        LinearLayout noDataLayout = view.findViewById(R.id.noDataLayout);
        noDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return view;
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

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder recyclerViewHolder, int position, HistoryTestEntity.DataBean item) {

        TextView accountNumberName = recyclerViewHolder.getView(R.id.accountNumberName);
        TextView topScoreText = recyclerViewHolder.getView(R.id.topScoreText);
        TextView latestResultsText = recyclerViewHolder.getView(R.id.latestResultsText);
        LinearLayout topScoreLayout = recyclerViewHolder.getView(R.id.topScoreLayout);
        LinearLayout latestResultsLayout = recyclerViewHolder.getView(R.id.latestResultsLayout);
        LinearLayout rankingLayout = recyclerViewHolder.getView(R.id.rankingLayout);

        // An empty title clears the field so that a recycled row does not keep another paper's
        // title.
        if (!SdkStrUtil.isEmpty(item.getTitle())){
            accountNumberName.setText(item.getTitle());
        }else {
            accountNumberName.setText("");
        }

        // Scores are cast to int for display, so a best score of 87.5 shows as "87"; a score that
        // SdkStrUtil.isEmpty treats as empty shows "0".
        if (!SdkStrUtil.isEmpty(item.getMaxScore())){
            topScoreText.setText(String.valueOf((int)item.getMaxScore()));
        }else {
            topScoreText.setText("0");
        }

        // The latest score follows the same rule, e.g. 60.9 shows as "60".
        if (!SdkStrUtil.isEmpty(item.getNewScore())){
            latestResultsText.setText(String.valueOf((int)item.getNewScore()));
        }else {
            latestResultsText.setText("0");
        }

        // The best-score screen receives the paper id and title under the same keys that the
        // latest-results screen uses.
        topScoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, TopScoreUI.class);
                intent.putExtra("expapersId", item.getTestPaperId());
                intent.putExtra("expapersName", item.getTitle());
                mContext.startActivity(intent);
            }
        });

        latestResultsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, LatestResultsUI.class);
                intent.putExtra("expapersId", item.getTestPaperId());
                intent.putExtra("expapersName", item.getTitle());
                mContext.startActivity(intent);
            }
        });

        // The ranking screen is given only the paper id, with no title extra.
        rankingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, RankingUI.class);
                intent.putExtra("expapersId", item.getTestPaperId());
                mContext.startActivity(intent);
            }
        });

    }
}
