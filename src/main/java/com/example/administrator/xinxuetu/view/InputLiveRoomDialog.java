package com.example.administrator.xinxuetu.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * The live room's chat input dialog, the twin of InputTextMsgDialog. Every change of the text is
 * also reported through afterTextChanged, so the room's own field mirrors it. Send hands the
 * trimmed text to the listener and closes the dialog when it is not empty; the text stays, as the
 * room clears its field once the message has gone out.
 */
public class InputLiveRoomDialog extends InputTextMsgDialog {

    public interface OnTextSendListener extends InputTextMsgDialog.OnTextSendListener {
        void afterTextChanged(String msg);
    }

    public InputLiveRoomDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setmOnTextSendListener(final OnTextSendListener onTextSendListener) {
        // The parent keeps the listener for onTextSend; the watcher below adds afterTextChanged.
        super.setmOnTextSendListener(onTextSendListener);
        // Each call adds another watcher; earlier ones stay attached.
        getEditView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including text set by the dialog itself.
                onTextSendListener.afterTextChanged(s.toString());
            }
        });
    }

    /**
     * Left empty so the text stays after send.
     */
    @Override
    protected void clearAfterSend() {
    }
}
