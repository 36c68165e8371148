// Stands in for the maker's library class ExpandableViewHoldersUtil: expand/collapse of RecyclerView items, optionally one at a time.
package com.kwinbon.projectlibrary.recycleritemanim;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ExpandableViewHoldersUtil {
    private static volatile ExpandableViewHoldersUtil instance;

    /** Adapter positions currently expanded. */
    private final List<Integer> expandedPositions = new ArrayList<>();
    private boolean needExpandedOnlyOne;
    private KeepOneHolder<?> keepOneHolder;

    public static ExpandableViewHoldersUtil getInstance() {
        if (instance == null) {
            synchronized (ExpandableViewHoldersUtil.class) {
                if (instance == null) {
                    instance = new ExpandableViewHoldersUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Starts afresh: nothing expanded, a new KeepOneHolder.
     */
    public ExpandableViewHoldersUtil init() {
        expandedPositions.clear();
        keepOneHolder = new KeepOneHolder<>();
        return this;
    }

    /**
     * With true, expanding an item collapses the one expanded before.
     */
    public void setNeedExplanedOnlyOne(boolean onlyOne) {
        this.needExpandedOnlyOne = onlyOne;
    }

    public void resetExpanedList() {
        expandedPositions.clear();
    }

    public void addPositionInExpaned(int position) {
        if (needExpandedOnlyOne) {
            expandedPositions.clear();
        }
        if (!expandedPositions.contains(position)) {
            expandedPositions.add(position);
        }
    }

    private void removePositionInExpaned(int position) {
        expandedPositions.remove(Integer.valueOf(position));
    }

    private boolean isExpanded(int position) {
        return expandedPositions.contains(position);
    }

    @SuppressWarnings("unchecked")
    public <VH extends RecyclerView.ViewHolder & Expandable> KeepOneHolder<VH> getKeepOneHolder() {
        if (keepOneHolder == null) {
            keepOneHolder = new KeepOneHolder<>();
        }
        return (KeepOneHolder<VH>) keepOneHolder;
    }

    /**
     * Turns the icon from one angle to the other.
     */
    public void rotateExpandIcon(ImageView imageView, float from, float to) {
        if (imageView == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, View.ROTATION, from, to);
        animator.setDuration(300);
        animator.start();
    }

    private static void showExpandView(Expandable holder, boolean expanded) {
        View expandView = holder.getExpandView();
        if (expandView != null) {
            expandView.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
        holder.doCustomAnim(expanded);
    }

    /**
     * An item whose holder can show and hide a part of itself.
     */
    public interface Expandable {
        View getExpandView();

        void doCustomAnim(boolean isExpand);
    }

    /**
     * Binds and toggles holders, keeping track of which positions are expanded.
     */
    public static class KeepOneHolder<VH extends RecyclerView.ViewHolder & Expandable> {
        /** The holder last expanded, to collapse it when only one may be open. */
        private VH openedHolder;

        /**
         * Shows the holder expanded when asked to or when its position is marked expanded.
         */
        public void bind(VH holder, boolean expanded) {
            ExpandableViewHoldersUtil util = getInstance();
            int position = holder.getAdapterPosition();
            boolean open = expanded || (position != RecyclerView.NO_POSITION && util.isExpanded(position));
            if (open) {
                openedHolder = holder;
            }
            showExpandView(holder, open);
        }

        /**
         * Expands a collapsed item (collapsing the previous one when only one may be open) or
         * collapses an expanded one.
         */
        public void toggle(VH holder) {
            ExpandableViewHoldersUtil util = getInstance();
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (util.isExpanded(position)) {
                util.removePositionInExpaned(position);
                showExpandView(holder, false);
                if (openedHolder == holder) {
                    openedHolder = null;
                }
            } else {
                if (util.needExpandedOnlyOne && openedHolder != null && openedHolder != holder) {
                    int openedPosition = openedHolder.getAdapterPosition();
                    if (openedPosition != RecyclerView.NO_POSITION && util.isExpanded(openedPosition)) {
                        showExpandView(openedHolder, false);
                    }
                }
                util.addPositionInExpaned(position);
                showExpandView(holder, true);
                openedHolder = holder;
            }
        }
    }
}
