/*
 * Lays out radio buttons left to right and wraps to a new row when the next child would cross the
 * right padding edge. onMeasure and onLayout apply the same wrapping test (child width plus its
 * left and right margins, checked against the width minus both paddings), so the measured size and
 * the final placement agree. Each row is as tall as its tallest child, vertical margins included.
 * Both passes cast every child's layout params to MarginLayoutParams.
 */
package com.example.administrator.xinxuetu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

public class LineWrapRadioGroup extends RadioGroup {

	private static final String TAG = "RadioGroup";


	public LineWrapRadioGroup(Context context) {
		super(context);
	}

	public LineWrapRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int marginTop=0,marginLeft=0,marginRight=0,marginBottom=0;

		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

		// Children are measured with this group's own specs, so every measured width and height
		// read in the loop below is ready.
		measureChildren(widthMeasureSpec, heightMeasureSpec);

		/**
		 * 记录所有子view 需要占用的宽高
		 */
		int totalWidth = 0, childWidth = 0;
		int maxHeight = 0, childHeight = 0;
		int maxWidth = 0;

		/**
		 *  获取该线性布局内部的子view的个数
		 */
		int childCount = getChildCount();

		for (int i = 0; i < childCount; i++) {

			View childView = getChildAt(i);

			MarginLayoutParams params = (MarginLayoutParams) childView.getLayoutParams();

			marginLeft=params.leftMargin;
			marginRight=params.rightMargin;
			marginTop=params.topMargin;
			marginBottom=params.bottomMargin;

			/* 取子view测量后的宽度 */
			childWidth = childView.getMeasuredWidth();


			/**
			 * 已经获得子view的宽高，接下来让父view合理的摆放
			 */
			if (getPaddingLeft() + totalWidth + marginLeft + childWidth + marginRight + getPaddingRight() > sizeWidth) {
				//当前子View加入后超出了边界
				maxWidth = Math.max(totalWidth, maxWidth);
				// Example: width 300, padding 10 on each side, children 100 wide with 5 px side
				// margins, each taking 110: the second gives 10+110+110+10=240 and fits, the third
				// gives 10+220+110+10=350 and wraps, so each row holds two.
				totalWidth =childWidth + marginLeft + marginRight;
				// The finished row's height is added before childHeight is reset to the first
				// child of the new row; if the very first child overflows, 0 is added.
				maxHeight += childHeight;
				childHeight =childView.getMeasuredHeight() + marginTop + marginBottom;

				Log.v(TAG, "maxHeight:" + maxHeight + "---maxWidth:" + maxWidth);

			} else {
				totalWidth += childWidth + marginLeft + marginRight;
				childHeight =Math.max(childHeight, childView.getMeasuredHeight() + marginTop + marginBottom);
			}

			// The last row is never closed by a wrap, so its height and width are added here; with
			// no children the loop never runs and the size is padding only.
			if (i == (childCount - 1)) {//如果当前是最后一个view了
				maxHeight += childHeight;
				maxWidth = Math.max(totalWidth, maxWidth);
			}

		}

		maxWidth = getPaddingLeft() + getPaddingRight() + maxWidth;
		maxHeight = getPaddingTop() + getPaddingBottom() + maxHeight;

		// EXACTLY takes the parent's size, while AT_MOST and UNSPECIFIED both take the content
		// size, which is not clamped to an AT_MOST limit.
		setMeasuredDimension(
				// 如果模式为MeasureSpec.EXACTLY，直接将宽设置为此宽
				(modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : maxWidth,
				// 如果模式为MeasureSpec.EXACTLY，直接将高设置为此高
				(modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : maxHeight
		);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		int marginTop = 0, marginLeft = 0, marginRight = 0;
		/*
		 * 子view的个数
		 */
		int childCount = getChildCount();

		/*
		 * 存储行高
		 */
		int lineHeight = 0;

		/*
		 * 存储行起点的坐标
		 */
		int lineLeft = getPaddingLeft(), lineTop = getPaddingTop();

		/*
		 * 开启循环内部摆放子view
		 */
		for (int i = 0; i < childCount; i++) {
			//得到第i个view
			View childView = getChildAt(i);
			MarginLayoutParams params = (MarginLayoutParams) childView.getLayoutParams();

			marginLeft = params.leftMargin;
			marginRight = params.rightMargin;
			marginTop = params.topMargin;
			int marginBottom = params.bottomMargin;

			int childWidthTotal = marginLeft + childView.getMeasuredWidth() + marginRight;//当前控件的宽+左右margin
			//判断是否需要换行
			if (lineLeft + childWidthTotal + getPaddingRight() > r - l) {
				//超出了控件宽度了要换行
				lineLeft = getPaddingLeft();
				lineTop += lineHeight;
				lineHeight = getChildAt(i).getMeasuredHeight() + marginTop + marginBottom;
			} else {
				lineHeight = Math.max(lineHeight, childView.getMeasuredHeight() + marginTop + marginBottom);
			}

			//摆放
			int aLeft = marginLeft + lineLeft;
			// Each child sits at its row's top plus its own top margin, so shorter children in a
			// row are top-aligned.
			int aTop = marginTop + lineTop;
			childView.layout(aLeft, aTop, aLeft + childView.getMeasuredWidth(), aTop + childView.getMeasuredHeight());

			/*
			 *  经过一次子view循环摆放后，将当前叠加的宽度变大
			 */
			lineLeft += marginLeft + childView.getMeasuredWidth() + marginRight;
		}
	}
}
