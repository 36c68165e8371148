/*
 * Static helpers that build and show SweetAlertDialog prompts with fixed styles, labels and button
 * wiring. Each helper chains the builder calls inside a try block, so an exception while building
 * or showing is printed and no prompt appears. Cancel buttons just dismiss; only the
 * seven-argument examAnswerHintDialog can pass cancel to a callback. In most helpers the confirm
 * button passes the dialog to a setConfirmClick callback, which has to dismiss it. Clicks run
 * after the helper has returned, so an exception thrown from a listener is not caught by the
 * helper's try block.
 */
package com.example.administrator.xinxuetu.utils;

import android.app.Activity;
import android.content.Context;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.constant.ConstantClass;
import com.kwinbon.projectlibrary.sweet_alert_dialog.SweetAlertDialog;
import com.kwinbon.projectlibrary.util.CommonUtils;

public class SwtsDialog {
    //点击事件
    private static setConfirmClick clicks;
    private static setCancelClick concelClicks;

    /**
     * 取消点击
     */
    public interface setCancelClick {
        /**
         * Receives the dialog so the handler decides whether and when it closes.
         */
        void cancelClick(SweetAlertDialog dialog);
    }
    public  static void setConfirmClick(setConfirmClick setConfirmClick){
        clicks=setConfirmClick;
    }
    public  static void setCancelClick(setCancelClick cancelClick){
        concelClicks=cancelClick;
    }

    /**
     * Two-button notice whose buttons both only dismiss; the title is fixed, the title and content
     * colors come from color resources, and the content text comes from a string resource.
     */
    public static void registerCoedDialog(Context context){
        try{
            new SweetAlertDialog(context, 3)
                    .setTitleText("*此手机号已被注册")
                    .setTitleTextColor(CommonUtils.getColor(R.color.error_hint_text_color))
                    .setContentText(CommonUtils.getString(R.string.dialog_cancel))
                    .setContextTextColor(CommonUtils.getColor(R.color.biue))
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener(){

                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                    .show();
        }catch ( Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Two-button prompt with a fixed title. Cancel dismisses, but confirm calls clicks without
     * dismissing, so clicks must be non-null and must close the dialog itself or the dialog stays
     * open.
     */
    public static void outLoginDialog(Context context, final setConfirmClick clicks){
        try{
            new SweetAlertDialog(context, 5)
                    .setTitleText("*退出登录")
                    .setTitleTextColor(CommonUtils.getColor(R.color.error_hint_text_color))
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void  onClick(SweetAlertDialog sDialog) {
                            // A null clicks throws here when the button is tapped, outside the
                            // helper's try block.
                            clicks.confirmClick(sDialog);
                        }
                    })
                    .show();
        }catch ( Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Same wiring as the fixed-title overload, but the caller supplies the title text.
     */
    public static void outLoginDialog(Context context,String title, final setConfirmClick clicks){
        try{
            new SweetAlertDialog(context, 5)
                    .setTitleText(title)
                    .setTitleTextColor(CommonUtils.getColor(R.color.error_hint_text_color))
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void  onClick(SweetAlertDialog sDialog) {
                            clicks.confirmClick(sDialog);
                        }
                    })
                    .show();
        }catch ( Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Also lets the caller choose the confirm label, while the cancel label stays fixed; confirm
     * still depends on clicks to dismiss.
     */
    public static void outLoginDialog(Context context,String title,String confirmTxt, final setConfirmClick clicks){
        try{
            new SweetAlertDialog(context, 5)
                    .setTitleText(title)
                    .setTitleTextColor(CommonUtils.getColor(R.color.error_hint_text_color))
                    .setCancelText("取消")
                    .setConfirmText(confirmTxt)
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void  onClick(SweetAlertDialog sDialog) {
                            clicks.confirmClick(sDialog);
                        }
                    })
                    .show();
        }catch ( Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Confirm-only message: showCancelButton(false) hides the cancel button, and confirm just
     * dismisses, so no callback is needed.
     */
    public static void hintDialog(Context context,String title){
        try{
            new SweetAlertDialog(context, 1)
                    .setTitleText(title)
                    .setTitleTextColor(CommonUtils.getColor(R.color.error_hint_text_color))
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .showCancelButton(false)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void  onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                    .show();
        }catch ( Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Confirm-only message that passes the dialog to clicks on confirm; clicks must be non-null
     * and is responsible for dismissing.
     */
    public static void hintDialog(Context context,String title,final setConfirmClick clicks){
        try{
            new SweetAlertDialog(context, 5)
                    .setTitleText(title)
                    .setTitleTextColor(CommonUtils.getColor(R.color.error_hint_text_color))
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .showCancelButton(false)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            clicks.confirmClick(sDialog);
                        }
                    })
                    .show();
        }catch ( Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Works like the three-argument hintDialog, with singleLine passed to the dialog's
     * setSingleLine ahead of the other setters.
     */
    public static void hintDialog(Context context,String title,boolean singleLine,final setConfirmClick clicks){
        try{
            new SweetAlertDialog(context, 5)
                    .setSingleLine(singleLine)
                    .setTitleText(title)
                    .setTitleTextColor(CommonUtils.getColor(R.color.error_hint_text_color))
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .showCancelButton(false)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            clicks.confirmClick(sDialog);
                        }
                    })
                    .show();
        }catch ( Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Two-button prompt with caller title, content and confirm label in the text2 color. When
     * isCleck is true the clipboard is emptied through ShearPlateUtils before the dialog is built,
     * so it is cleared even if building then fails.
     */
    public static void customHintDialog(Context context, String title, String content, String confirmText, boolean singleLine, boolean isCleck, final setConfirmClick clicks){
        try{
            if (isCleck){
                ShearPlateUtils.getInstance().clearClipboard(context);
            }
            new SweetAlertDialog(context, 7)
                    .setSingleLine(singleLine)
                    .setTitleText(title)
                    .setTitleTextColor(CommonUtils.getColor(R.color.text2))
                    .setContentText(content)
                    .setContextTextColor(CommonUtils.getColor(R.color.text2))
                    .setCancelText("取消")
                    .setConfirmText(confirmText)
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            clicks.confirmClick(sDialog);
                        }
                    })
                    .show();
        }catch ( Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Two-button prompt with caller title, content and confirm label; the boolean argument is
     * passed to setSingleLine, and confirm calls clicks without a null check.
     */
    public static void examAnswerHintDialog(Context context,String title,String content,String confirmText,boolean showCancel,final setConfirmClick clicks){
        try{        new SweetAlertDialog(context, 7)
                .setSingleLine(showCancel)
                .setTitleText(title)
                .setTitleTextColor(CommonUtils.getColor(R.color.text2))
                .setContentText(content)
                .setContextTextColor(CommonUtils.getColor(R.color.text2))
                .setCancelText("取消")
                .setConfirmText(confirmText)
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        clicks.confirmClick(sDialog);
                    }
                })
                .show();
        }catch ( Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Confirm-only prompt with a fixed label; unlike the overloads above, clicks may be null, and
     * confirm then just dismisses.
     */
    public static void examAnswerHintDialog(Context context,String title,String content,final setConfirmClick clicks){
        try{
            new SweetAlertDialog(context, 1)
                    .setTitleText(title)
                    .setTitleTextColor(CommonUtils.getColor(R.color.text2))
                    .setContentText(content)
                    .setContextTextColor(CommonUtils.getColor(R.color.text2))
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .showCancelButton(false)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // The null check lets callers pass null when the prompt only needs
                            // acknowledging.
                            if (clicks!=null){
                                clicks.confirmClick(sDialog);
                            }else{
                                sDialog.dismiss();
                            }
                        }
                    })
                    .show();
        }catch ( Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Two-button prompt where the caller names both buttons; cancel only dismisses, and confirm
     * falls back to dismissing when clicks is null.
     */
    public static void examAnswerHintDialog(Context context,String title,String content,String confirmText,String cancelText,final setConfirmClick clicks){
        try{
            new SweetAlertDialog(context, 1)
                    .setTitleText(title)
                    .setTitleTextColor(CommonUtils.getColor(R.color.text2))
                    .setContentText(content)
                    .setContextTextColor(CommonUtils.getColor(R.color.text2))
                    .setCancelText(cancelText)
                    .setConfirmText(confirmText)
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            if (clicks!=null){
                                clicks.confirmClick(sDialog);
                            }else{
                                sDialog.dismiss();
                            }
                        }
                    })
                    .show();
        }catch ( Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Like the six-argument overload, but cancel also goes to cancelClicks when that is non-null,
     * so either button can run caller code; each falls back to a plain dismiss on null.
     */
    public static void examAnswerHintDialog(Context context,String title,String content,String confirmText,String cancelText,final setConfirmClick clicks,final setCancelClick cancelClicks){
        try{
            new SweetAlertDialog(context, 1)
                    .setTitleText(title)
                    .setTitleTextColor(CommonUtils.getColor(R.color.text2))
                    .setContentText(content)
                    .setContextTextColor(CommonUtils.getColor(R.color.text2))
                    .setCancelText(cancelText)
                    .setConfirmText(confirmText)
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // A cancel callback that returns without dismissing leaves the dialog
                            // open, so it can keep the user on the prompt.
                            if (cancelClicks!=null){
                                cancelClicks.cancelClick(sDialog);
                            }else{
                                sDialog.dismiss();
                            }
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // The same rule holds for confirm: the dialog closes only if the
                            // callback dismisses it.
                            if (clicks!=null){
                                clicks.confirmClick(sDialog);
                            }else{
                                sDialog.dismiss();
                            }
                        }
                    })
                    .show();
        }catch ( Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Leave-confirmation prompt titled with ConstantClass's warmPrompt. Confirm dismisses and
     * finishes the caller, and cancel only dismisses. context must be an Activity, since it is
     * cast when confirm is tapped.
     */
    public static void answerDialogHint(final Context context){
        ConstantClass cs=ConstantClass.getInstance();
         // Goes through the six-argument overload, so both button labels come from this call and
         // the null fallbacks there never apply, because a callback is always passed.
         examAnswerHintDialog(context, cs.warmPrompt, "你确定要残忍离开吗？", "离开", "留下", new setConfirmClick() {
             @Override
             public void confirmClick(SweetAlertDialog sDialog) {
                 // Dismissing first closes the dialog's window rather than leaving it attached to
                 // the Activity that finish is about to end.
                 sDialog.dismiss();
                 ((Activity)context).finish();
             }
         });
    }
    /**
     * Confirm callback taken by most helpers above; because those helpers never dismiss on
     * confirm, the implementer decides whether the dialog closes.
     */
    public interface setConfirmClick {
        void confirmClick(SweetAlertDialog dialog);
    }

}
