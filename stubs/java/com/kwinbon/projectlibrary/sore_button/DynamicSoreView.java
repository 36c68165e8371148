// Stands in for the maker's library class DynamicSoreView: pages of grid buttons in a ViewPager with a dot indicator.
package com.kwinbon.projectlibrary.sore_button;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.kwinbon.projectlibrary.sore_button.Interface.IDynamicSore;

import java.util.ArrayList;
import java.util.List;

public class DynamicSoreView extends LinearLayout {
    private static final int NUM_COLUMNS = 4;
    private static final int NUM_ROWS = 2;

    private final WrapPager viewPager;
    private final LinearLayout dotsLayout;
    private final List<View> pages = new ArrayList<>();
    private IDynamicSore iDynamicSore;
    private int gridLayoutRes;

    public DynamicSoreView(Context context) {
        this(context, null);
    }

    public DynamicSoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new WrapPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dotsLayout = new LinearLayout(context);
        dotsLayout.setOrientation(HORIZONTAL);
        dotsLayout.setGravity(Gravity.CENTER);
        int pad = dp(6);
        dotsLayout.setPadding(0, pad, 0, pad);
        addView(dotsLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setiDynamicSore(IDynamicSore iDynamicSore) {
        this.iDynamicSore = iDynamicSore;
    }

    /**
     * The layout inflated for each page.
     */
    public DynamicSoreView setGridView(int layoutRes) {
        this.gridLayoutRes = layoutRes;
        return this;
    }

    /**
     * Applies the column count of the pages to the app's GridView.
     */
    public void setNumColumns(GridView gridView) {
        gridView.setNumColumns(NUM_COLUMNS);
    }

    /**
     * Splits the items into pages of rows x columns; each page is inflated and handed to
     * IDynamicSore.setGridView with its items.
     */
    public void init(List<?> list) {
        pages.clear();
        dotsLayout.removeAllViews();
        int pageSize = NUM_COLUMNS * NUM_ROWS;
        int count = list == null ? 0 : list.size();
        int pageCount = (count + pageSize - 1) / pageSize;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int page = 0; page < pageCount; page++) {
            View root = inflater.inflate(gridLayoutRes, viewPager, false);
            List<Object> items = new ArrayList<>(list.subList(page * pageSize, Math.min(count, (page + 1) * pageSize)));
            if (iDynamicSore != null) {
                iDynamicSore.setGridView(root, page, items);
            }
            pages.add(root);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = pages.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        if (pageCount > 1) {
            for (int i = 0; i < pageCount; i++) {
                View dot = new View(getContext());
                LayoutParams lp = new LayoutParams(dp(6), dp(6));
                lp.leftMargin = dp(3);
                lp.rightMargin = dp(3);
                dotsLayout.addView(dot, lp);
            }
            selectDot(0);
        }
    }

    private void selectDot(int position) {
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.parseColor("#FF5A5F") : Color.parseColor("#CCCCCC"));
            dotsLayout.getChildAt(i).setBackground(dot);
        }
    }

    /**
     * A ViewPager as tall as its tallest page when its height is not fixed.
     */
    private class WrapPager extends ViewPager {
        WrapPager(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                        ? getResources().getDisplayMetrics().widthPixels
                        : MeasureSpec.getSize(widthMeasureSpec);
                int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                // AT_MOST lets a GridView measure all its rows.
                int childHeightSpec = MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().heightPixels, MeasureSpec.AT_MOST);
                int height = 0;
                for (View page : pages) {
                    page.measure(childWidthSpec, childHeightSpec);
                    height = Math.max(height, page.getMeasuredHeight());
                }
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
