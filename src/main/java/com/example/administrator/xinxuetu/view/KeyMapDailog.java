/*
 * Shows a bottom-anchored comment input dialog and hands the trimmed text to a SendListener before
 * closing. onCreateDialog builds the window, registers this fragment as the input's TextWatcher
 * and the send button's click listener, and asks for the soft keyboard. afterTextChanged keeps the
 * send button in step with the input, and checkContent validates the text on click. Dismissing the
 * dialog schedules the keyboard to hide 200 ms later. The view fields are set only in
 * onCreateDialog, so getEt_content, getRl_outside_view and cleanText hold nulls until the dialog
 * has been created.
 */
package com.example.administrator.xinxuetu.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.example.administrator.xinxuetu.R;
import com.kwinbon.projectlibrary.util.CommonUtils;

public class KeyMapDailog extends DialogFragment implements TextWatcher, View.OnClickListener {

    private EditText et_content;
    public SendListener sendListener;
    private Dialog dialog;
    private TextView tv_send;
    private String hintText;
    private RelativeLayout rl_outside_view;

    public KeyMapDailog() {
    }

    /**
     * The hint is shown in the empty input, and the listener receives sent text; a null listener
     * makes onCreate close the dialog at once.
     */
    public KeyMapDailog(String text, SendListener sendListener) {
        this.hintText = text;
        this.sendListener = sendListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt by the system (after a rotation, say) through the no-arg constructor, the dialog
        // has lost its listener and hint, so it closes instead of showing.
        if (sendListener == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.Comment_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
        final View contentView = View.inflate(getActivity(), R.layout.dialog_input_text_msg, null);
        dialog.setContentView(contentView);//自定义布局

        dialog.setCanceledOnTouchOutside(true);//外部点击取消
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;//底部

        lp.alpha = 1.0f;
        // With dimAmount at 0, the FLAG_DIM_BEHIND added below darkens nothing behind the dialog.
        lp.dimAmount = 0.0f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //设置宽度充满
        window.setAttributes(lp);

        // STATE_VISIBLE opens the keyboard when the window gains focus, and ADJUST_RESIZE shrinks
        // the window so the bottom-anchored input stays above the keyboard.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ///关键语句，设置输入法遮挡
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        et_content = contentView.findViewById(R.id.et_input_message);
        // A null hint, as after the no-arg constructor, leaves the input with no hint.
        et_content.setHint(hintText);
        tv_send = contentView.findViewById(R.id.confrim_btn);
        rl_outside_view = contentView.findViewById(R.id.rl_outside_view);
        et_content.addTextChangedListener(this);
        tv_send.setOnClickListener(this);

        et_content.setFocusable(true);
        et_content.setFocusableInTouchMode(true);
        // Focus goes to the input so the keyboard that opens with the window types into it.
        et_content.requestFocus();
        // The Handler is bound to the looper of the thread running onCreateDialog and is used only
        // to delay hiding the keyboard.
        final Handler handler=new Handler();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The 200 ms delay lets the dismissal finish before the keyboard is hidden;
                // getActivity() is read when the runnable runs, not when it is posted.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.hideSoftInput(getActivity(),contentView);
                    }
                },200);
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Only the first back event (repeat count 0) dismisses, and returning false still
                // lets the dialog's own back handling run.
                if (i == KeyEvent.KEYCODE_BACK
                        && keyEvent.getRepeatCount() == 0) {
                    KeyMapDailog.this.dismiss();
                }
                return false;
            }
        });

        return dialog;
    }

    public EditText getEt_content() {
        return et_content;
    }
    public RelativeLayout getRl_outside_view() {
        return rl_outside_view;
    }
    /**
     * Needs onCreateDialog to have set et_content first.
     */
    public void cleanText(){
        et_content.setText("");
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The test uses the raw length, so whitespace-only text still enables the button;
        // checkContent rejects that case after trimming.
        if (s.length() > 0) {
            tv_send.setEnabled(true);
            tv_send.setBackgroundResource(R.drawable.btn_send_pressed);
        } else {
            tv_send.setEnabled(false);
            tv_send.setBackgroundResource(R.drawable.btn_send_normal);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the send button is handled; clicks on any other view id do nothing.
        switch (view.getId()) {
            case R.id.confrim_btn:
                checkContent();
                break;
        }
    }

    /**
     * Trimming comes first, so an input of "  " shows the empty-content toast and keeps the dialog
     * open, while "hi " sends "hi" and then dismisses.
     */
    private void checkContent() {
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getContext(), "评论内容不能为空", Toast.LENGTH_SHORT).show();
        } else {
            sendListener.sendComment(content);
            dismiss();
        }
    }

    public interface SendListener {
        void sendComment(String inputContent);
    }

}
