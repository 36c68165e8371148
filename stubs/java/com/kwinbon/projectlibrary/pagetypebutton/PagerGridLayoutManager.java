// Stands in for the maker's library class PagerGridLayoutManager: lays items out in pages of rows x columns side by side and reports page count and current page.
package com.kwinbon.projectlibrary.pagetypebutton;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    /** Pages follow each other horizontally (the only layout this manager makes). */
    public static final int HORIZONTAL = 0;

    private final int rows;
    private final int columns;
    private final int orientation;
    private final int onePageSize;

    private int offsetX;
    private int pageCount = -1;
    private int pageIndex = -1;
    private PageListener pageListener;

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.orientation = orientation;
        this.onePageSize = this.rows * this.columns;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    int getPageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getPageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    int getOnePageSize() {
        return onePageSize;
    }

    int getOffsetX() {
        return offsetX;
    }

    int getTotalPages() {
        return Math.max(0, (getItemCount() + onePageSize - 1) / onePageSize);
    }

    private int getMaxOffset() {
        return Math.max(0, (getTotalPages() - 1) * getPageWidth());
    }

    /** Distance from the current scroll to the start of the page. */
    int getOffsetToPage(int page) {
        return page * getPageWidth() - offsetX;
    }

    /** The page that is mostly on screen. */
    int getCurrentPage() {
        int width = getPageWidth();
        if (width <= 0) {
            return 0;
        }
        return (offsetX + width / 2) / width;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            setPageCount(0);
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        offsetX = Math.min(Math.max(0, offsetX), getMaxOffset());
        fill(recycler);
        setPageCount(getTotalPages());
        setPageIndex(getCurrentPage());
    }

    /**
     * Lays out the items that are on screen at the current scroll position.
     */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int pageWidth = getPageWidth();
        int itemWidth = pageWidth / columns;
        int itemHeight = getPageHeight() / rows;
        if (pageWidth <= 0 || itemHeight <= 0) {
            return;
        }
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / onePageSize;
            int index = i % onePageSize;
            int row = index / columns;
            int column = index % columns;
            int left = getPaddingLeft() + page * pageWidth + column * itemWidth - offsetX;
            if (left + itemWidth <= 0 || left >= getWidth()) {
                continue;
            }
            int top = getPaddingTop() + row * itemHeight;
            View view = recycler.getViewForPosition(i);
            addView(view);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int widthSpec = View.MeasureSpec.makeMeasureSpec(itemWidth - lp.leftMargin - lp.rightMargin, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(itemHeight - lp.topMargin - lp.bottomMargin, View.MeasureSpec.EXACTLY);
            view.measure(widthSpec, heightSpec);
            layoutDecoratedWithMargins(view, left, top, left + itemWidth, top + itemHeight);
        }
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int newOffset = Math.min(Math.max(0, offsetX + dx), getMaxOffset());
        int consumed = newOffset - offsetX;
        offsetX = newOffset;
        fill(recycler);
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            setPageIndex(getCurrentPage());
        }
    }

    @Nullable
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int targetOffset = (targetPosition / onePageSize) * getPageWidth();
        return new PointF(Integer.signum(targetOffset - offsetX), 0);
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return getTotalPages() * getPageWidth();
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getPageWidth();
    }

    private void setPageCount(int count) {
        if (count == pageCount) {
            return;
        }
        pageCount = count;
        PagerConfig.log("page count " + count);
        if (pageListener != null) {
            pageListener.onPageSizeChanged(count);
        }
    }

    private void setPageIndex(int index) {
        if (index == pageIndex) {
            return;
        }
        pageIndex = index;
        PagerConfig.log("page " + index);
        if (pageListener != null) {
            pageListener.onPageSelect(index);
        }
    }
}
