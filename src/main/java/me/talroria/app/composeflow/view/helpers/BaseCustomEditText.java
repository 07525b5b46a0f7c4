package me.talroria.app.composeflow.view.helpers;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText that remembers the text and cursor from before each change, so a subclass can put
 * them back, and reports the text before and after each change to listeners.
 */
public abstract class BaseCustomEditText extends EditText {

    public interface OnBeforeTextChangedListener {
        void onBeforeTextChanged(String beforeText);
    }

    public interface OnAfterTextChangedListener {
        void onAfterTextChanged(String afterText);
    }

    /** The text and cursor position from just before the latest change. */
    protected String lastTextInput = "";
    protected int beforeCursorPosition;

    private OnBeforeTextChangedListener onBeforeTextChangedListener;
    private OnAfterTextChangedListener onAfterTextChangedListener;

    /**
     * True while a change is being handled. A change made meanwhile, such as restoring
     * lastTextInput, is not reported again and does not overwrite lastTextInput.
     */
    private boolean handlingChange;

    public BaseCustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!handlingChange) {
                    lastTextInput = s.toString();
                    beforeCursorPosition = getSelectionStart();
                    if (onBeforeTextChangedListener != null) {
                        onBeforeTextChangedListener.onBeforeTextChanged(lastTextInput);
                    }
                }
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                if (!handlingChange) {
                    handlingChange = true;
                    try {
                        handleAfterTextChanged(s.toString());
                        // The listener sees the text as the subclass left it.
                        if (onAfterTextChangedListener != null) {
                            onAfterTextChangedListener.onAfterTextChanged(getText().toString());
                        }
                    } finally {
                        handlingChange = false;
                    }
                }
            }
        });
    }

    protected abstract void handleAfterTextChanged(String afterText);

    public void setOnBeforeTextChangedListener(OnBeforeTextChangedListener listener) {
        onBeforeTextChangedListener = listener;
    }

    public void setOnAfterTextChangedListener(OnAfterTextChangedListener listener) {
        onAfterTextChangedListener = listener;
    }

    /** Width of the text in this view's current font and size. */
    protected float measureText(String text) {
        return getPaint().measureText(text);
    }

    protected int getTextFieldWidthWithoutPadding() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }
}
