/*
 * Gives fragments a fixed lifecycle template and shortcuts for opening activities. onCreateView
 * inflates the layout from initLayout() when its id is positive and passes the result to
 * initMethod(). initStartMethod() runs at each start before the parent's onStart, and every hidden
 * or shown change is passed on to onHidden().
 */
package com.example.administrator.xinxuetu.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.Objects;

public abstract class BaseMainFragmentUI extends Fragment {

    protected abstract int initLayout(); // 加载 Layout

    protected abstract void initMethod(View view); // 初始化方法

    protected abstract void initStartMethod(); // onStart()

    protected abstract void onHidden(boolean isHids); // isShow or isHide

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // A zero or negative id leaves view null, so initMethod receives null and the fragment
        // ends up with no view.
        if(initLayout() > 0){
            view = inflater.inflate(initLayout(), null);
        }
        initMethod(view);
        return view;
    }

    @Override
    public void onStart() {
        initStartMethod();
        super.onStart();
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        onHidden(isHidden);
    }

    public void gotoActivity(Class _class){
        Intent mIntent = new Intent();
        // requireNonNull throws NullPointerException when the fragment has no host activity, so no
        // intent is started.
        mIntent.setClass(Objects.requireNonNull(getActivity()), _class);
        startActivity(mIntent);
    }

    public void gotoActivity(Class _class, Bundle bundle){
        Intent mIntent = new Intent();
        mIntent.setClass(Objects.requireNonNull(getActivity()), _class);
        // All entries of the bundle are added to the intent's extras.
        mIntent.putExtras(bundle);
        startActivity(mIntent);
    }

    public void gotoActivity(Class _class, String key, String value){
        Intent mIntent = new Intent();
        mIntent.setClass(Objects.requireNonNull(getActivity()), _class);
        // Sends a single string extra, which the target reads back under the same key.
        mIntent.putExtra(key, value);
        startActivity(mIntent);
    }
}
