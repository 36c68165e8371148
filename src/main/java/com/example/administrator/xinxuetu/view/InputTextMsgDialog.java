/*
 * The constructor inflates dialog_input_text_msg and pins the window to the bottom at full width,
 * with the keyboard opened and the window resized above it. Both the keyboard's send action and
 * the confirm button lead to send(), which calls the listener even with empty text. Subclasses
 * override clearAfterSend to keep the text after a send. dismiss is overridden to hide the
 * keyboard first, so every close that passes through dismiss also hides it.
 */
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
 * Bottom-anchored comment input dialog on the layout of KeyMapDailog. Send hands the trimmed
 * text to the listener, which checks it; a non-empty text then clears the box and closes the
 * dialog. The views exist from construction on, so the caller can fill the box before show().
 */
public class InputTextMsgDialog extends Dialog {

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }

    /**
     * Kept for looking up the InputMethodManager in dismiss.
     */
    private final Context mContext;
    private final EditText messageTextView;
    private final TextView confirmBtn;
    private OnTextSendListener mOnTextSendListener;

    public InputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        // Window features must be requested before setContentView; Android throws if content has
        // already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input_text_msg);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            // STATE_VISIBLE opens the keyboard when the dialog shows. ADJUST_RESIZE shrinks the
            // window so the input bar stays above the keyboard.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // The views can be found right after setContentView, which is why these fields are final
        // and usable before show().
        messageTextView = (EditText) findViewById(R.id.et_input_message);
        confirmBtn = (TextView) findViewById(R.id.confrim_btn);
        // Turns the keyboard's action key into a send key, which is matched in onEditorAction
        // below.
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
                // The button look follows the raw text, not the trimmed one. Three spaces show the
                // active look, yet send treats them as empty and keeps the dialog open.
                confirmBtn.setBackgroundResource(s.length() > 0 ? R.drawable.btn_send_pressed : R.drawable.btn_send_normal);
            }
        });
        messageTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any other action returns false, so the editor's default handling runs.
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
        // The text is trimmed before anything else: "  hi " is sent as "hi", and whitespace alone
        // becomes "".
        String msg = messageTextView.getText().toString().trim();
        // The listener hears every press, including empty ones, so it can warn about an empty
        // message itself.
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(msg);
        }
        if (msg.length() > 0) {
            // The box is cleared before dismiss, so the next show() starts empty unless a subclass
            // overrides clearAfterSend.
            clearAfterSend();
            dismiss();
        }
    }

    /**
     * Hook run after a non-empty send; the base version empties the box.
     */
    protected void clearAfterSend() {
        messageTextView.setText("");
    }

    public void setHint(String text) {
        messageTextView.setHint(text);
    }

    /**
     * Puts the text in the box with the cursor at its end.
     */
    public void setMessageTextView(String text) {
        messageTextView.setText(text == null ? "" : text);
        // The cursor is moved to the end so typing continues after the given text; null is shown
        // as empty.
        messageTextView.setSelection(messageTextView.getText().length());
    }

    public EditText getEditView() {
        return messageTextView;
    }

    /**
     * Both flags are set so the box can take focus by touch as well as by key. Focus is requested
     * only when enabling, so disabling does not move focus anywhere.
     */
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
        // The keyboard belongs to the box, so it is closed with the dialog.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is hidden through the box's window token before the window goes away.
            imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
        }
        super.dismiss();
    }
}
