/*
 * Binds a leaderboard into item_ranking rows where row 0 shows the current user's own entry and
 * each later row shows one ranked entry. Values are read from the two lists set by setMyRanking
 * and setRanking rather than from the item passed to HelperBindData, so both setters must be
 * called before rows are bound. Row 0 gets a highlighted background and the staff colour; other
 * rows get the plain background and the user text colours. An empty list shows the shared no-data
 * layout.
 */
package com.example.administrator.xinxuetu.ui.tab.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.my.entity.RankingEntity;
import com.kwinbon.projectlibrary.glide.GlideUtil;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperStateRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.CommonUtils;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

import java.util.List;

/**
 *
 * @Description 排行榜
 */
public class RankingAdapter extends HelperStateRecyclerViewAdapter<RankingEntity.DataBean.RankingBean> {

    /**
     * The current user's entry; only element 0 is read, so the list must hold at least one element
     * when row 0 is bound, or get throws.
     */
    public List<RankingEntity.DataBean.MyRankingBean> rankingBeanList;

    /**
     * Ranked entries are offset by one against adapter positions: position n reads element n - 1,
     * so position 3 shows ranking.get(2). The list needs at least as many elements as the highest
     * bound position.
     */
    public List<RankingEntity.DataBean.RankingBean> ranking;

    public RankingAdapter(Context context) {
        super(context, R.layout.item_ranking);
    }

    public void setMyRanking(List<RankingEntity.DataBean.MyRankingBean> list) {
        this.rankingBeanList = list;
    }

    public void setRanking(List<RankingEntity.DataBean.RankingBean> list) {
        this.ranking = list;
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
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, RankingEntity.DataBean.RankingBean item) {
        ImageView userImage = holder.getView(R.id.userImage);
        TextView userName = holder.getView(R.id.userName);
        TextView topScoreText = holder.getView(R.id.topScoreText);
        TextView rankingText = holder.getView(R.id.rankingText);
        LinearLayout itemViewLayout = holder.getView(R.id.itemViewLayout);
        TextView textOne = holder.getView(R.id.textOne);
        TextView textTwo = holder.getView(R.id.textTwo);

        // Position 0 is reserved for the user's own ranking; every other position takes the else
        // branch.
        if (position == 0) {
            itemViewLayout.setBackgroundResource(R.drawable.my_user_background);


            if (!SdkStrUtil.isEmpty(rankingBeanList.get(0).getAvatar())) {
                GlideUtil.getInstance().thumbnailGlide(mContext, rankingBeanList.get(0).getAvatar(), userImage, CommonUtils.getDimens(R.dimen.x50));
            } else {
                // With no avatar URL the bundled default avatar is loaded at the same x50 size,
                // replacing any image left on a recycled row.
                GlideUtil.getInstance().basicGlide(mContext, R.drawable.default_avatar_bg, userImage,CommonUtils.getDimens(R.dimen.x50));
            }
            if (!SdkStrUtil.isEmpty(rankingBeanList.get(0).getUserName())) {
                userName.setText(rankingBeanList.get(0).getUserName());
            } else {
                userName.setText("未设置姓名");
            }

            // All four texts get colours on every bind, in both branches, because a recycled row
            // may previously have been row 0 or a normal row.
            topScoreText.setTextColor(CommonUtils.getColor(R.color.staff_color));
            textOne.setTextColor(CommonUtils.getColor(R.color.staff_color));
            textTwo.setTextColor(CommonUtils.getColor(R.color.staff_color));
            rankingText.setTextColor(CommonUtils.getColor(R.color.staff_color));

            if (!SdkStrUtil.isEmpty(rankingBeanList.get(0).getMaxScore())) {
                // The score is cast to int, so for a floating-point score the fraction is dropped:
                // 87.9 shows as "87".
                topScoreText.setText(String.valueOf((int) rankingBeanList.get(0).getMaxScore()));
            } else {
                topScoreText.setText("0");
            }
            if (!SdkStrUtil.isEmpty(rankingBeanList.get(0).getNum())) {
                // The rank number is cast to int the same way before being shown.
                rankingText.setText(String.valueOf((int) rankingBeanList.get(0).getNum()));
            } else {
                rankingText.setText("0");
            }
        } else {

            itemViewLayout.setBackgroundResource(R.drawable.user_background);
            if (!SdkStrUtil.isEmpty(ranking.get((position-1)).getAvatar())) {
                GlideUtil.getInstance().thumbnailGlide(mContext, ranking.get((position-1)).getAvatar(), userImage, CommonUtils.getDimens(R.dimen.x50));
            } else {
                GlideUtil.getInstance().basicGlide(mContext, R.drawable.default_avatar_bg, userImage,CommonUtils.getDimens(R.dimen.x50));
            }

            topScoreText.setTextColor(CommonUtils.getColor(R.color.user_text_two));
            textOne.setTextColor(CommonUtils.getColor(R.color.user_text_two));
            textTwo.setTextColor(CommonUtils.getColor(R.color.user_text_two));
            // Only the rank number uses the zhishe colour; the score and both labels share
            // user_text_two.
            rankingText.setTextColor(CommonUtils.getColor(R.color.zhishe));

            //userName
            if (!SdkStrUtil.isEmpty(ranking.get((position-1)).getUserName())) {
                userName.setText(ranking.get((position-1)).getUserName());
            } else {
                userName.setText("未设置姓名");
            }
            //maxScore
            if (!SdkStrUtil.isEmpty(ranking.get((position-1)).getMaxScore())) {
                topScoreText.setText(String.valueOf((int) ranking.get((position-1)).getMaxScore()));
            } else {
                topScoreText.setText("0");
            }
            //num
            if (!SdkStrUtil.isEmpty(ranking.get((position-1)).getNum())) {
                rankingText.setText(String.valueOf((int) ranking.get((position-1)).getNum()));
            } else {
                rankingText.setText("0");
            }

        }
    }
}
