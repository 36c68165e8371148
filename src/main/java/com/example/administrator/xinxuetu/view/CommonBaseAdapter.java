package com.example.administrator.xinxuetu.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter over a list of items; subclasses build the rows in getView with the inflater.
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter {

    protected LayoutInflater inflater;
    protected List<T> itemList = new ArrayList<T>();

    public CommonBaseAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Shows the given list, which the adapter keeps rather than copies.
     */
    public void setItems(List<T> items) {
        // null becomes an empty list, so getCount and getItem never hit a null list.
        itemList = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
    }

    /**
     * The live list; changes to it need notifyDataSetChanged.
     */
    public List<T> getItemList() {
        return itemList;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public T getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when items move.
        return position;
    }
}
