/*
 * Feeds one page of gift buttons to a grid. getView builds a fresh cell as a vertical column: a 45
 * dp icon, then a one-line name, then a one-line price. A cell that is handed back for reuse keeps
 * its views through a ViewHolder stored as the view's tag. Every size goes through dp(), so cells
 * scale with screen density.
 */
package com.example.administrator.xinxuetu.ui.tab.livevideo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.ButtonModel;

import java.util.List;

/**
 * 功    能：直播间礼物面板一页的 GridView 适配器
 * Each cell shows the gift icon, its name and its price in credits; the cell views are built in code.
 */
public class SortButtonAdapter extends BaseAdapter {
    private Context context;
    private List<ButtonModel> buttonList;

    public SortButtonAdapter(Context context, List<ButtonModel> buttonList) {
        this.context = context;
        this.buttonList = buttonList;
    }

    @Override
    public int getCount() {
        // A null list yields an empty grid instead of an exception; getItem and getView index the
        // list directly, which only happens when the count is above zero.
        return buttonList == null ? 0 : buttonList.size();
    }

    @Override
    public Object getItem(int position) {
        return buttonList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are built and the holder is attached only for a new cell; a reused cell keeps
        // both. That is why every value below is set on each call, or old content would show.
        if (convertView == null) {
            holder = new ViewHolder();
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            layout.setPadding(0, dp(8), 0, dp(8));
            // AbsListView.LayoutParams is used because the parent is a list-type view;
            // MATCH_PARENT makes the cell fill its column's width.
            layout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            holder.icon = new ImageView(context);
            holder.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            layout.addView(holder.icon, new LinearLayout.LayoutParams(dp(45), dp(45)));

            holder.name = new TextView(context);
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.name.setTextColor(Color.parseColor("#333333"));
            holder.name.setGravity(Gravity.CENTER);
            // Keeping the name to one line stops long names from making one cell taller than the
            // others.
            holder.name.setSingleLine(true);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            nameParams.topMargin = dp(4);
            layout.addView(holder.name, nameParams);

            holder.credit = new TextView(context);
            holder.credit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            holder.credit.setTextColor(Color.parseColor("#FF8A00"));
            holder.credit.setGravity(Gravity.CENTER);
            holder.credit.setSingleLine(true);
            layout.addView(holder.credit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            convertView = layout;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ButtonModel model = buttonList.get(position);
        holder.icon.setImageResource(model.getDrawableIcon());
        holder.name.setText(model.getName());
        // The credit is a string, so this is plain concatenation: "10" shows as 10学分.
        holder.credit.setText(model.getCredit() + "学分");
        return convertView;
    }

    private int dp(int value) {
        // Converts dp to pixels, rounded to nearest: 45 dp at density 1.5 gives 67.5 + 0.5 = 68;
        // at density 2.0 it gives 90.5, cast to 90.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static class ViewHolder {
        ImageView icon;
        TextView name;
        TextView credit;
    }
}
