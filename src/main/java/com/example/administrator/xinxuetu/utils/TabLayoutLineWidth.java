package com.example.administrator.xinxuetu.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

/**
 * Makes the TabLayout's indicator line as wide as each tab's text instead of the whole tab, and
 * puts the given margin, in dp, on both sides of every tab.
 */
public class TabLayoutLineWidth {

    public static void setTabWidth(final TabLayout tabLayout, final int marginDp) {
        // The indicator then takes the width of the tab's content rather than the whole tab.
        tabLayout.setTabIndicatorFullWidth(false);
        // The tabs are laid out after this call returns, so the margins are set afterwards.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (tabLayout.getChildCount() == 0 || !(tabLayout.getChildAt(0) instanceof ViewGroup)) {
                    return;
                }
                // The first child of a TabLayout is the strip holding one view per tab.
                ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
                // dp to px, rounded to nearest: 10 dp at density 2.75 is 27.5 + 0.5, giving 28 px.
                int margin = (int) (marginDp * tabLayout.getResources().getDisplayMetrics().density + 0.5f);
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    View tabView = tabStrip.getChildAt(i);
                    // Only views with LinearLayout params carry these margins; others are left
                    // unchanged.
                    if (tabView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        tabView.setLayoutParams(params);
                    }
                }
                // Asks for a new layout so the changed margins take effect.
                tabLayout.requestLayout();
            }
        });
    }
}
