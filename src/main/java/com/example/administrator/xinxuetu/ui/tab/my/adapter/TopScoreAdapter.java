/*
 * Shows one reviewed question per row: the question text, the correct answer, the user's answer,
 * and an explanation that a button shows and hides. HelperBindData first writes the plain answer
 * texts, then colours or marks up the user's answer by comparing it with the correct one, using a
 * rule chosen by question type. For types 5 and 6 the marked-up text replaces the plain text set
 * just before. The empty view is a no-data layout with its first line hidden, and the loading and
 * error views are null.
 */
package com.example.administrator.xinxuetu.ui.tab.my.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.my.entity.TopScoreEntity;
import com.kwinbon.projectlibrary.htmlText.html.HtmlUtils;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperRecyclerViewHolder;
import com.kwinbon.projectlibrary.recyclerView.adapter.HelperStateRecyclerViewAdapter;
import com.kwinbon.projectlibrary.util.CommonUtils;
import com.kwinbon.projectlibrary.util.SdkStrUtil;

import java.util.Arrays;
import java.util.Locale;

public class TopScoreAdapter extends HelperStateRecyclerViewAdapter<TopScoreEntity.DataBean> {

    public TopScoreAdapter(Context context) {
        super(context, R.layout.item_top_score);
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
        View viewAvv = mLInflater.inflate(R.layout.list_no_data, parent, false);
        TextView one = viewAvv.findViewById(R.id.noDataTextOne);
        one.setVisibility(View.GONE);
        LinearLayout linearLayout = viewAvv.findViewById(R.id.noDataLayout);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return viewAvv;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, TopScoreEntity.DataBean dataBean) {
        TextView topicText = holder.getView(R.id.topicText);
        TextView correctAnswer = holder.getView(R.id.correctAnswer);
        TextView mySelectAnswer = holder.getView(R.id.mySelectAnswer);
        TextView analysisButton = holder.getView(R.id.analysisButton);
        final TextView analysisText = holder.getView(R.id.analysisText);
        // An empty title still sets empty text, so a recycled row drops the old question.
        if (!SdkStrUtil.isEmpty(dataBean.getTitle())) {
            topicText.setText(HtmlUtils.getHtml(mContext, topicText, dataBean.getTitle()));
        } else {
            topicText.setText("");
        }
        if (!SdkStrUtil.isEmpty(dataBean.getAnwer())) {
            // Answers coded Y and N are shown as the fixed labels 对 and 错; any other answer is
            // shown trimmed.
            if (dataBean.getAnwer().equals("Y")) {
                correctAnswer.setText("对");
            } else if (dataBean.getAnwer().equals("N")) {
                correctAnswer.setText("错");
            } else {
                correctAnswer.setText(dataBean.getAnwer().trim());
            }
        } else {
            correctAnswer.setText("");
        }
        if (!SdkStrUtil.isEmpty(dataBean.getUserAnswer())) {
            if (dataBean.getUserAnswer().equals("Y")) {
                mySelectAnswer.setText("对");
            } else if (dataBean.getUserAnswer().equals("N")) {
                mySelectAnswer.setText("错");
            } else {
                // Types 5 and 6 separate the parts of an answer with semicolons; the parts are
                // sorted and joined again, so C;A;B becomes A;B;C. split drops trailing empty
                // parts, so A;B; yields only A and B.
                if (dataBean.getQuestionType() == 5 || dataBean.getQuestionType() == 6) {
                    String[] oneType = dataBean.getUserAnswer().trim().split(";");
                    Arrays.sort(oneType);
                    String oneTypeResult = "";
                    for (int i = 0; i < oneType.length; i++) {
                        oneTypeResult = oneTypeResult + oneType[i] + ";";
                    }
                    // Removes the separator added after the last part; a trailing semicolon is
                    // added back only when the correct answer ends with one, so both answers are
                    // shown in the same form.
                    if (!SdkStrUtil.isEmpty(oneTypeResult)) {
                        oneTypeResult = oneTypeResult.substring(0, oneTypeResult.length() - 1);
                    }
                    if (dataBean.getAnwer() != null && dataBean.getAnwer().endsWith(";")) {
                        mySelectAnswer.setText(oneTypeResult + ";");
                    } else {
                        mySelectAnswer.setText(oneTypeResult);
                    }
                } else if (dataBean.getQuestionType() == 2) {
                    // Type 2 separates parts with commas and is sorted the same way, so B,A is
                    // shown as A,B.
                    String[] oneType = dataBean.getUserAnswer().trim().split(",");
                    Arrays.sort(oneType);
                    String oneTypeResult = "";
                    for (int i = 0; i < oneType.length; i++) {
                        oneTypeResult = oneTypeResult + oneType[i] + ",";
                    }
                    if (!SdkStrUtil.isEmpty(oneTypeResult)) {
                        oneTypeResult = oneTypeResult.substring(0, oneTypeResult.length() - 1);
                    }
                    mySelectAnswer.setText(oneTypeResult);
                } else {
                    mySelectAnswer.setText(dataBean.getUserAnswer());
                }
            }
        } else {
            mySelectAnswer.setText("");
        }
        // Colouring needs both answers; if either one is empty, the text takes default_bg.
        if (!SdkStrUtil.isEmpty(dataBean.getUserAnswer()) && !SdkStrUtil.isEmpty(dataBean.getAnwer())) {
            if (dataBean.getQuestionType() == 4) {
                // Type 4 is scored by a similarity ratio instead of equality. The ratio is
                // formatted to two decimals with Locale.US, so the decimal point is always a dot
                // that Float.valueOf can parse, and then it is compared with 0.80. For example,
                // 0.796 becomes 0.80 and passes, while 0.794 becomes 0.79 and fails.
                if (Float.valueOf(String.format(Locale.US, "%.2f", SdkStrUtil.getSimilarityRatio(dataBean.getUserAnswer(), dataBean.getAnwer()))) >= 0.80) {
                    mySelectAnswer.setTextColor(CommonUtils.getColor(R.color.loingIssueColor));
                } else {
                    mySelectAnswer.setTextColor(CommonUtils.getColor(R.color.staff_color));
                }
            } else if (dataBean.getQuestionType() == 5 || dataBean.getQuestionType() == 6) {
                String userAnswer = dataBean.getUserAnswer();
                if (dataBean.getAnwer().endsWith(";")) {
                    userAnswer = userAnswer + ";";
                }
                // Both answers are split and sorted, so the check below does not depend on the
                // order the parts were entered or stored.
                String[] oneType = userAnswer.trim().split(";");
                Arrays.sort(oneType);
                String[] twoType = dataBean.getAnwer().split(";");
                Arrays.sort(twoType);
                boolean rightBoolean = false;
                String oneTypeResult = "";
                // For each user part, the inner loop stops at the first equal part of the correct
                // answer, so rightBoolean ends true only if a match exists. For example, user A;D
                // against correct A;B marks A with green_msg and D with red_msg, each followed by
                // black_msg holding a semicolon.
                for (int i = 0; i < oneType.length; i++) {
                    for (int j = 0; j < twoType.length; j++) {
                        rightBoolean = oneType[i].equals(twoType[j]);
                        if (rightBoolean) {
                            break;
                        }
                    }
                    if (rightBoolean) {
                        oneTypeResult = oneTypeResult + mContext.getResources().getString(R.string.green_msg, oneType[i]) + mContext.getResources().getString(R.string.black_msg, ";");
                    } else {
                        oneTypeResult = oneTypeResult + mContext.getResources().getString(R.string.red_msg, oneType[i]) + mContext.getResources().getString(R.string.black_msg, ";");
                    }
                }
                // When the correct answer has no trailing semicolon, the last character of the
                // built markup is dropped.
                if (!SdkStrUtil.isEmpty(oneTypeResult) && !dataBean.getAnwer().endsWith(";")) {
                    oneTypeResult = oneTypeResult.substring(0, oneTypeResult.length() - 1);
                }
                // Html.fromHtml renders the coloured parts and replaces the sorted plain text set
                // earlier for this row.
                mySelectAnswer.setText(Html.fromHtml(oneTypeResult));
            } else {
                // All other types need an exact match, since compareTo returns 0 only for equal
                // strings.
                if (dataBean.getUserAnswer().compareTo(dataBean.getAnwer()) == 0) {
                    mySelectAnswer.setTextColor(CommonUtils.getColor(R.color.loingIssueColor));
                } else {
                    mySelectAnswer.setTextColor(CommonUtils.getColor(R.color.staff_color));
                }
            }
        } else {
            mySelectAnswer.setTextColor(CommonUtils.getColor(R.color.default_bg));
        }
        if (!SdkStrUtil.isEmpty(dataBean.getParse())) {
            analysisText.setText(HtmlUtils.getHtml(mContext, analysisText, dataBean.getParse()));
        } else {
            analysisText.setText("");
        }
        // The explanation is hidden on every bind because holders are reused; without this, a row
        // could open with another row's explanation already shown.
        analysisText.setVisibility(View.GONE);
        // The listener is replaced on each bind and holds this row's analysisText, so a tap
        // affects only the row it belongs to.
        analysisButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click shows or hides this row's explanation.
                if (analysisText.getVisibility() != View.VISIBLE) {
                    analysisText.setVisibility(View.VISIBLE);
                } else {
                    analysisText.setVisibility(View.GONE);
                }
            }
        });
    }
}
