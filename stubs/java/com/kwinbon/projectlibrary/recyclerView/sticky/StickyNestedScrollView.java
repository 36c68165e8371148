// Stands in for the maker's library class StickyNestedScrollView: a NestedScrollView whose children tagged "sticky" stay pinned at the top while scrolled past.
package com.kwinbon.projectlibrary.recyclerView.sticky;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

public class StickyNestedScrollView extends NestedScrollView {
    /** Children whose tag starts with this are kept at the top. */
    private static final String STICKY_TAG = "sticky";

    private final List<View> stickyViews = new ArrayList<>();

    public StickyNestedScrollView(Context context) {
        super(context);
    }

    public StickyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        stickyViews.clear();
        if (getChildCount() > 0) {
            findStickyViews(getChildAt(0));
        }
        updateSticky();
    }

    private void findStickyViews(View view) {
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).startsWith(STICKY_TAG)) {
            stickyViews.add(view);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findStickyViews(group.getChildAt(i));
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateSticky();
    }

    /**
     * Moves each sticky child down by how far it has been scrolled past the top, so it stays
     * visible above the views that scroll under it.
     */
    private void updateSticky() {
        int scrollY = getScrollY();
        for (View view : stickyViews) {
            int top = topInScrollContent(view);
            float shift = Math.max(0, scrollY - top);
            view.setTranslationY(shift);
            view.setTranslationZ(shift > 0 ? 1 : 0);
        }
    }

    private int topInScrollContent(View view) {
        int top = 0;
        View current = view;
        while (current != null && current != this) {
            top += current.getTop();
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        return top;
    }
}
