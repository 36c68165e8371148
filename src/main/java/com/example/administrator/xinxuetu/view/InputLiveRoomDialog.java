package com.example.administrator.xinxuetu.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.xinxuetu.R;

/**
 * The live room's chat input dialog, the twin of InputTextMsgDialog. Every change of the text is
 * also reported through afterTextChanged, so the room's own field mirrors it. Send hands the
 * trimmed text to the listener and closes the dialog when it is not empty; the text stays, as the
 * room clears its field once the message has gone out.
 */
public class InputLiveRoomDialog extends Dialog {

    public interface OnTextSendListener {
        void onTextSend(String msg);

        void afterTextChanged(String msg);
    }

    private final Context mContext;
    private final EditText messageTextView;
    private final TextView confirmBtn;
    private OnTextSendListener mOnTextSendListener;

    public InputLiveRoomDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input_text_msg);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        messageTextView = (EditText) findViewById(R.id.et_input_message);
        confirmBtn = (TextView) findViewById(R.id.confrim_btn);
        messageTextView.setImeOptions(EditorInfo.IME_ACTION_SEND);
        messageTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                confirmBtn.setBackgroundResource(s.length() > 0 ? R.drawable.btn_send_pressed : R.drawable.btn_send_normal);
                if (mOnTextSendListener != null) {
                    mOnTextSendListener.afterTextChanged(s.toString());
                }
            }
        });
        messageTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    return true;
                }
                return false;
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        String msg = messageTextView.getText().toString().trim();
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(msg);
        }
        if (msg.length() > 0) {
            dismiss();
        }
    }

    public void setHint(String text) {
        messageTextView.setHint(text);
    }

    /**
     * Puts the text in the box with the cursor at its end.
     */
    public void setMessageTextView(String text) {
        messageTextView.setText(text == null ? "" : text);
        messageTextView.setSelection(messageTextView.getText().length());
    }

    public EditText getEditView() {
        return messageTextView;
    }

    public void setFocusable(boolean focusable) {
        messageTextView.setFocusable(focusable);
        messageTextView.setFocusableInTouchMode(focusable);
        if (focusable) {
            messageTextView.requestFocus();
        }
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    @Override
    public void dismiss() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
        }
        super.dismiss();
    }
}
