// Stands in for the maker's library interface OnOptionsSelectListener: the indexes chosen in the options picker.
package com.kwinbon.projectlibrary.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
