/*
 * Shows a gift picker as a dialog pinned to the bottom of the screen, with five fixed gift buttons
 * laid out by a DynamicSoreView, and reports taps to one listener. setDialog stores the context
 * and registers this object as the view's IDynamicSore callback, so setGridView can later build
 * each grid's adapter with that context. A tap travels from the grid's item listener to
 * OnItemClickListener with the gift's id and coding string. setDialog must run before setGridView,
 * and a listener set on the shared instance stays in effect for every later dialog.
 */
package com.example.administrator.xinxuetu.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.livevideo.adapter.SortButtonAdapter;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.ButtonModel;
import com.kwinbon.projectlibrary.sore_button.DynamicSoreView;
import com.kwinbon.projectlibrary.sore_button.Interface.IDynamicSore;

import java.util.ArrayList;
import java.util.List;

public class SelectPicPopupWindow implements IDynamicSore {
    private Context context;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static SelectPicPopupWindow getInstance(){
        if (instance==null){
            synchronized (SelectPicPopupWindow.class){
                if (instance==null) {
                    instance=new SelectPicPopupWindow();
                }
            }
        }
        return instance;
    }

    private static volatile SelectPicPopupWindow instance;
    /**
     * Builds, sizes and shows the dialog, then returns it so the caller can dismiss it; the
     * context is kept in the field because setGridView needs it.
     */
    public Dialog setDialog(Context context){
        this.context=context;
        final Dialog dialog = new Dialog(context, R.style.gift_reward_Dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.dialog_gift_reward, null);
        dynamicSoreView=root.findViewById(R.id.dynamicSoreView);
        // The callback is registered before init so it is already in place for any grid setup that
        // init triggers.
        dynamicSoreView.setiDynamicSore(this);
        dynamicSoreView.setGridView(R.layout.live_gift_reward_grid).init(setData());

        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Takes the full screen width in pixels, so with bottom gravity and zero offsets the
        // dialog spans the bottom edge.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        // A spec of 0 is MeasureSpec.UNSPECIFIED, so the root reports its natural content height,
        // and that becomes the window height.
        root.measure(0, 0);
        int measuredHeight = root.getMeasuredHeight();
        lp.height = measuredHeight;
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    private DynamicSoreView dynamicSoreView;
    //静态数据
    private List<ButtonModel> setData(){
        // The five gifts are in ascending credit order (1, 5, 20, 50, 100) but their ids are not
        // (53, 57, 55, 54, 56), so an item's list position does not give its id.
        List<ButtonModel> buttonList=new ArrayList<>();
        ButtonModel model=new ButtonModel();
        model.setId("53");
        model.setDrawableIcon(R.drawable.award_rose);
        model.setName("玫瑰花");
        model.setCredit("1");
        model.setGiftCoding("@xinxuetu%$");
        buttonList.add(model);

        ButtonModel model2=new ButtonModel();
        model2.setId("57");
        model2.setDrawableIcon(R.drawable.award_handclap);
        model2.setName("鼓掌");
        model2.setCredit("5");
        model2.setGiftCoding("@xinxuetu%$004");
        buttonList.add(model2);

        ButtonModel model3=new ButtonModel();
        model3.setId("55");
        model3.setDrawableIcon(R.drawable.award_pen);
        model3.setName("笔");
        model3.setCredit("20");
        model3.setGiftCoding("@xinxuetu%$002");
        buttonList.add(model3);

        ButtonModel model4=new ButtonModel();
        model4.setId("54");
        model4.setDrawableIcon(R.drawable.award_book);
        model4.setName("笔记本");
        model4.setCredit("50");
        model4.setGiftCoding("@xinxuetu%$001");
        buttonList.add(model4);

        ButtonModel model5=new ButtonModel();
        model5.setId("56");
        model5.setDrawableIcon(R.drawable.award_doctoral_cap);
        model5.setName("博士帽");
        model5.setCredit("100");
        model5.setGiftCoding("@xinxuetu%$003");
        buttonList.add(model5);

        return buttonList;
    }

    @Override
    public void setGridView(View root, int position, final List buttonList) {
        // The supplied root must contain a GridView with id gridView; buttonList is the list this
        // grid shows, and tap positions index into it.
        GridView gridview =  root.findViewById(R.id.gridView);
        dynamicSoreView.setNumColumns(gridview);
        gridview.setAdapter(new SortButtonAdapter(context,buttonList));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored while no listener is registered; the id and coding come from
                // the tapped entry of this grid's own list.
                if (listener!=null){
                    listener.onItemClick(((ButtonModel) buttonList.get(position)).getId(),((ButtonModel) buttonList.get(position)).getGiftCoding());
                }
            }
        });

    }

    /**
     * 设置点击监听事件
     */
    public interface OnItemClickListener {
        void onItemClick(String id,String iconCoding);
    }
    /**
     * Setting a listener again replaces the previous one for all dialogs opened from this object.
     */
    public OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        listener=onItemClickListener;
    }
}
