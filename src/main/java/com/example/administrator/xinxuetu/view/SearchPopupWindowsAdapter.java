/*
 * List adapter that inflates a selector row for each item and recycles rows through a ViewHolder
 * kept in the view's tag. Each row's text is filled by a setViewText callback. One flag shows or
 * hides the check image for every row.
 */
package com.example.administrator.xinxuetu.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;

public class SearchPopupWindowsAdapter<T> extends CommonBaseAdapter<T> {

    private boolean isVisible = true;
    public setViewText clickListener;

    public SearchPopupWindowsAdapter(Context context) {
        super(context);
    }

    public void setImageVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in its tag, so the findViewById lookups run
        // only once per inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_selector, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Visibility is set both ways on every bind because a recycled row may still carry the
        // other state.
        if (isVisible) {
            holder.imageSearchCheck.setVisibility(View.VISIBLE);
        } else {
            holder.imageSearchCheck.setVisibility(View.GONE);
        }
        // Text comes from the item at this position in the inherited itemList; clickListener must
        // be set through setOnViewText before any row is bound.
        clickListener.setText(holder.textViewListViewSelector, position, itemList.get(position));
        return convertView;
    }

    public void setOnViewText(setViewText listener) {
        this.clickListener = listener;

    }

    public interface setViewText<T> {
        void setText(TextView view, int position, T t);
    }

    public static class ViewHolder {
        public TextView textViewListViewSelector;
        public ImageView imageSearchCheck;
        public RelativeLayout relativeLayoutSearch;
        public View rootView;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.textViewListViewSelector = (TextView) rootView.findViewById(R.id.textView_listView_selector);
            this.imageSearchCheck = (ImageView) rootView.findViewById(R.id.image_search_check);
            this.relativeLayoutSearch = (RelativeLayout) rootView.findViewById(R.id.relativeLayout_search);
        }

    }

}
