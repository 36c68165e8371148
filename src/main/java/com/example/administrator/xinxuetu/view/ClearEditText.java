package com.example.administrator.xinxuetu.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText with a clear icon at its right end, shown while the field holds text; a tap on the
 * icon empties the field. Each change of the text is reported to the resultEmptyListener with
 * true while the field holds text (the clear icon is shown) and false once it is empty.
 */
public class ClearEditText extends AppCompatEditText {

    public interface resultEmptyListener {
        void empty(boolean hasText);
    }

    private Drawable mClearDrawable;
    private resultEmptyListener emptyListener;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A right drawable given in the layout is used as the icon, otherwise the platform's
        // clear icon.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getContext().getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // Icon 1.2 times the text size: 42 px text gives a 50 px icon.
        int size = (int) (getTextSize() * 1.2f);
        // setCompoundDrawables draws with the bounds as they stand, so they must be set here.
        mClearDrawable.setBounds(0, 0, size, size);
        // Set before the watcher is attached, so preset text is not reported to the listener.
        setClearIconVisible(length() > 0);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean hasText = s.length() > 0;
                setClearIconVisible(hasText);
                if (emptyListener != null) {
                    emptyListener.empty(hasText);
                }
            }
        });
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Left, top and bottom drawables are kept; only the right one changes.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release is checked; a right drawable is present only while the field holds
        // text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // getTotalPaddingRight includes the icon and its padding, so the tap area runs from
            // the icon's left edge to the inner edge of the right padding.
            int iconLeft = getWidth() - getTotalPaddingRight();
            if (event.getX() >= iconLeft && event.getX() <= getWidth() - getPaddingRight()) {
                // Fires afterTextChanged, which hides the icon and reports false.
                setText("");
                // Consumed, so super never sees this release and the cursor does not move.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setResultEmptyListener(resultEmptyListener listener) {
        this.emptyListener = listener;
    }
}
