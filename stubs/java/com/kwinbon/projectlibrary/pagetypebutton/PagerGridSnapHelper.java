// Stands in for the maker's library class PagerGridSnapHelper: makes a PagerGridLayoutManager stop on whole pages.
package com.kwinbon.projectlibrary.pagetypebutton;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class PagerGridSnapHelper extends SnapHelper {

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager instanceof PagerGridLayoutManager) {
            PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
            int page = manager.getPosition(targetView) / manager.getOnePageSize();
            out[0] = manager.getOffsetToPage(page);
        }
        return out;
    }

    /**
     * The first item of the page that is mostly on screen.
     */
    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return null;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        return manager.findViewByPosition(manager.getCurrentPage() * manager.getOnePageSize());
    }

    /**
     * A fling moves one page in its direction.
     */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int pageWidth = manager.getPageWidth();
        int pages = manager.getTotalPages();
        if (pageWidth <= 0 || pages == 0) {
            return RecyclerView.NO_POSITION;
        }
        int page = manager.getOffsetX() / pageWidth;
        if (velocityX > 0) {
            page++;
        }
        page = Math.max(0, Math.min(page, pages - 1));
        return page * manager.getOnePageSize();
    }
}
