/*
 * Abstract generic popup that drops a ListView of items below an anchor view, with fade and
 * slide-in animations. The caller supplies the data, anchor and offsets and registers an
 * onViewText callback to fill each row's text. It then calls initView to build the content and
 * adapter, and showAdDropDown to display it. Tapping a row stores that item in value and passes it
 * to the OnItemClickListener when one is set.
 */
package com.example.administrator.xinxuetu.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;

import java.util.List;

public abstract class MultiSelectPopupWindows<T> extends PopupWindow {
    public Context context;
    public List<T> data;
    public View parent;
    public T value;
    public int xStart, yStart;
    public TextView showText;
    public TypeDataListener dataListener;
    public onTypeListener typeListener;
    public OnItemClickListener clickListener;
    public onViewText text;
    public SearchPopupWindowsAdapter adapter;

    /**
     * Leaves data, parent and the offsets unset; initView reads data and parent.getWidth(), so
     * they must be assigned through the public fields first.
     */
    public MultiSelectPopupWindows(Context context) {
        this.context = context;
    }

    /**
     * The offsets are taken as yStart before xStart, the reverse of the order showAdDropDown uses.
     */
    public MultiSelectPopupWindows(Context context, List<T> data, View parent, TextView showText, int yStart, int xStart) {
        this.context = context;
        this.data = data;
        this.parent = parent;
        this.showText = showText;
        this.yStart = yStart;
        this.xStart = xStart;
    }

    public void setTypeDataListener(TypeDataListener dataListener) {
        this.dataListener = dataListener;
    }

    public interface TypeDataListener<T> {
        void setTypeData(String title, T info);
    }

    public void setOnTypeListener(onTypeListener listener) {
        this.typeListener = listener;
    }

    public interface onTypeListener<T> {
        void typeSelect(T t);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void OnItemClick(View v, T t, int position);
    }

    public void setOnViewText(onViewText text) {
        this.text = text;
    }

    public interface onViewText<T> {
        void setText(TextView tv, int position, T t);
    }

    /**
     * Offsets are applied as x then y from the anchor's lower-left corner.
     */
    public void showAdDropDown() {
        showAsDropDown(parent, xStart, yStart);
    }

    public void initView() {
        View view = View.inflate(context, R.layout.popupwindows_multiselect, null);

        // 弹窗打开的动画
        Animation animEnter = AnimationUtils.loadAnimation(
                context, R.anim.fade_in_slow);
        view.startAnimation(animEnter);

        // 加载弹窗的动画
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout_selector);
        Animation animIndListIn = AnimationUtils.loadAnimation(
                context, R.anim.list_top_in);

        linearLayout.startAnimation(animIndListIn);

        ListView listView = (ListView) view.findViewById(R.id.listView_selector);
        // Width copies the anchor's current width, so the anchor must already be laid out; -2 is
        // WRAP_CONTENT for the height.
        setWidth(parent.getWidth());
        setHeight(-2);
        // A non-null background together with focusable and outside-touchable lets a touch outside
        // the popup dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        update();
        initListView(listView, data);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View views, int position, long id) {
                // The item is looked up in this class's data list by row position, and the
                // listener receives the ListView itself as its view argument, not the tapped row.
                value = (T) data.get(position);
                if (clickListener != null) {
                    clickListener.OnItemClick(parent, value, position);
                }

            }
        });
    }

    private void initListView(ListView listView, List<T> data) {
        adapter = new SearchPopupWindowsAdapter(context);
        adapter.setItems(data);
        adapter.setImageVisible(false);
        listView.setAdapter(adapter);
        // Row text is passed to the popup's onViewText, so setOnViewText must be called before
        // rows are drawn.
        adapter.setOnViewText(new SearchPopupWindowsAdapter.setViewText<T>() {
            @Override
            public void setText(TextView tv, int position, T t) {
                text.setText(tv, position, t);
            }
        });

    }

    /**
     * Valid only after initView has created the adapter.
     */
    public List<T> getItemList() {
        return adapter.getItemList();
    }
}
