/*
 * Reads, clears and writes the system clipboard through one shared instance. The last clip text
 * read successfully is kept in a field and returned by later reads. Both copy methods strip all
 * whitespace before writing and then confirm with a toast.
 */
package com.example.administrator.xinxuetu.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.kwinbon.projectlibrary.util.ToastUtil;

public class ShearPlateUtils {
    private static volatile ShearPlateUtils instance;
    public static ShearPlateUtils getInstance(){
        if (instance==null){
            synchronized (ShearPlateUtils.class){
                if (instance==null) {
                    instance=new ShearPlateUtils();
                }
            }
        }
        return instance;
    }
    /**
     * Holds the last text read; it persists from one call of getShearPlateData to the next.
     */
    private  String tempStr;
    public String getShearPlateData(Context context){
        try{
            ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
// 获取 剪贴板的剪贴数据集
            ClipData clipData = cm.getPrimaryClip();
            // Only the first clip item is read. When there is no clip, or reading throws (for
            // example an item with no text), the text from the previous successful read is
            // returned, or null if there was none.
            if (clipData != null){
                tempStr  = clipData.getItemAt(0).getText().toString();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return tempStr;
    }

    //清除剪贴板
    public void clearClipboard(Context context){
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
        if (cmb!=null){
            try{
                // The clipboard is cleared by replacing the primary clip with empty plain text.
                ClipData data= ClipData.newPlainText(null,"");
                cmb.setPrimaryClip(data);
                if (cmb.hasPrimaryClip()) {
                    ClipData.Item item = cmb.getPrimaryClip().getItemAt(0);
                    item.getText();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     *复制文字到剪切板
     * @param tv
     */
    public void copyTextClipboard(Context context, TextView tv) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
        // The \s* pattern removes every whitespace character, so "ab c\n d" is copied as "abcd".
        cmb.setText(tv.getText().toString().replaceAll("\\s*",""));
        ToastUtil.show(context,"已复制");
    }
    /**
     *复制文字到剪切板
     * @param editTextView
     */
    public void copyTextClipboard(Context context, EditText editTextView) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
        cmb.setText(editTextView.getText().toString().replaceAll("\\s*",""));
        ToastUtil.show(context,"已复制");
    }
}
