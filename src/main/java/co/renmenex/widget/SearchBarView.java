/*
 * A search box view wrapping an EditText. The EditText is inflated from one of four layouts chosen
 * by a cursor-color attribute and styled from other XML attributes. The view forwards the search
 * action, each text change, and a delayed typing-stopped event to optional listeners. A clear icon
 * on the right shows only while there is text, and tapping it empties the box. KeyboardUtils is
 * injected through Mortar in the constructor and shows or hides the soft keyboard. setSearchText
 * can change the text without firing the change and typing listeners by toggling a flag that the
 * text watcher checks.
 */
package co.renmenex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seltefen.taco.util.R;
import com.seltefen.urchin.util.FontManager;
import com.seltefen.urchin.util.KeyboardUtils;
import com.seltefen.urchin.util.Strings;

import javax.inject.Inject;

import mortar.Mortar;

public class SearchBarView extends FrameLayout
{
    /**
     * Receives the editor action id and the current text when a search is submitted.
     */
    public interface OnEditorActionListener
    {
        public void onEditorAction(int actionId, String text);
    }

    public interface OnTextChangedListener
    {
        public void onTextChanged(String text);
    }

    /**
     * Receives the text after a change once the typing-stopped delay has passed and the text still
     * matches.
     */
    public interface OnTypingStoppedListener
    {
        public void onTypingStoppedListener(String text);
    }

    /**
     * Delay after a change before the typing-stopped check runs.
     */
    private static final int DEFAULT_TYPING_STOPPED_TIMEOUT_MS = 500;

    /**
     * Used when there are no attributes or when the cursor color attribute is 0, missing or
     * unrecognised.
     */
    private static final int DEFAULT_LAYOUT_RESOURCE_ID = R.layout.search_bar_view_with_gray_cursor;

    /**
     * Filled by Mortar.inject in the constructor before any listener can use it.
     */
    @Inject KeyboardUtils keyboardUtils;

    private EditText searchEditText;

    private OnEditorActionListener onEditorActionListener;

    private OnTextChangedListener onTextChangedListener;
    
    private OnTypingStoppedListener onTypingStoppedListener;

    /**
     * Set only from the showKeyboardOnAttach attribute and read in onAttachedToWindow.
     */
    private boolean showKeyboardOnAttach;
    
    /**
     * The right compound drawable from the inflated layout, kept so it can be removed while the
     * box is empty and restored once text appears.
     */
    private Drawable rightDrawable;
    
    /**
     * Disabling listeners must only apply to programmatic calls to setSearchText.  We do not want to disable
     * them while the search is active so the user can type as they normally do.
     */
    private boolean areTextChangedAndTypingStoppedListenersDisabled;

    public SearchBarView(final Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Injection runs first so keyboardUtils is set before any listener below can fire.
        Mortar.inject(context, this);

        // The layout must be chosen before inflating, since each cursor color has its own layout;
        // searchEditText can only be looked up afterwards, and init needs it.
        inflate(context, getLayoutResourceId(attrs), this);
        searchEditText = (EditText) findViewById(R.id.search_box);

        init(attrs);

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard's search action and a hardware Enter key press.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                     event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                {
                    // With no listener the method returns false, so the editor's own handling runs
                    // and the keyboard is not hidden.
                    if (SearchBarView.this.onEditorActionListener != null)
                    {
                        SearchBarView.this.onEditorActionListener.onEditorAction(
                            actionId,
                            searchEditText.getText().toString());
                        keyboardUtils.hideKeyboard(searchEditText);
                        return true;
                    }
                }

                return false;
            }
        });
        
        // Index 2 is the right drawable in the left, top, right, bottom array. It must be read
        // before updateClearIconDrawable, which removes it when the text starts empty.
        rightDrawable = searchEditText.getCompoundDrawables()[2];
        updateClearIconDrawable();

        // The watcher also refreshes the clear icon after every change.
        searchEditText.addTextChangedListener(getTextWatcher());
        searchEditText.setOnTouchListener(getOnTouchListenerForClearIcon());
    }
    
    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        if (showKeyboardOnAttach)
        {
            searchEditText.requestFocus();
            keyboardUtils.showKeyboardDelayed(searchEditText);
        }
    }

    public void setOnEditorActionListener(OnEditorActionListener onEditorActionListener)
    {
        this.onEditorActionListener = onEditorActionListener;
    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener)
    {
        this.onTextChangedListener = onTextChangedListener;
    }
    
    public void setOnTypingStoppedListener(OnTypingStoppedListener onTypingStoppedListener)
    {
        this.onTypingStoppedListener = onTypingStoppedListener;
    }

    /**
     * The change and typing listeners fire as usual.
     */
    public void setSearchText(String searchText)
    {
        setSearchText(searchText, false);
    }

    /**
     * The previous flag is saved and restored rather than reset to false, so a nested call made
     * from a listener during setText does not re-enable listeners early. setText calls the text
     * watcher before returning, so onTextChanged sees the temporary flag.
     */
    public void setSearchText(String searchText, boolean disableTextChangedAndTypingListeners)
    {
        boolean beforeValue = areTextChangedAndTypingStoppedListenersDisabled;
        areTextChangedAndTypingStoppedListenersDisabled = disableTextChangedAndTypingListeners;
        searchEditText.setText(searchText);
        areTextChangedAndTypingStoppedListenersDisabled = beforeValue;
    }

    public String getSearchText()
    {
        return searchEditText.getText().toString();
    }

    /**
     * Focuses the box and shows the keyboard only when the box has no text.
     */
    public void showKeyboardIfSearchTextIsEmpty()
    {
        if ((Strings.isNullOrEmpty(searchEditText.getText().toString())))
        {
            searchEditText.requestFocus();
            keyboardUtils.showKeyboardDelayed(searchEditText);
        }
    }

    /**
     * Clears focus as well as hiding the keyboard, so the box stops taking input.
     */
    public void maybeHideKeyboard()
    {
        searchEditText.clearFocus();
        keyboardUtils.hideKeyboard(searchEditText);
    }

    public void maybeShowKeyboard()
    {
        keyboardUtils.showKeyboard(searchEditText);
    }

    public void maybeShowKeyboardDelayed()
    {
        keyboardUtils.showKeyboardDelayed(searchEditText);
    }

    /**
     * Only attributes that are present are applied; otherwise the layout's own values remain. Text
     * color and hint color are read as resource ids and resolved here, and nothing is styled at
     * all when attrs is null.
     */
    private void init(AttributeSet attrs)
    {
        if (attrs != null)
        {
            TypedArray styled = getContext().obtainStyledAttributes(attrs, R.styleable.SearchBarView);
            if (styled.hasValue(R.styleable.SearchBarView_textColor)) {
                searchEditText.setTextColor(getResources().getColor(
                    styled.getResourceId(R.styleable.SearchBarView_textColor, 0)));
            }
            if (styled.hasValue(R.styleable.SearchBarView_textHint)) {
                searchEditText.setHint(styled.getResourceId(R.styleable.SearchBarView_textHint, 0));
            }
            if (styled.hasValue(R.styleable.SearchBarView_showKeyboardOnAttach)) {
                showKeyboardOnAttach = styled.getBoolean(R.styleable.SearchBarView_showKeyboardOnAttach, false);
            }
            if (styled.hasValue(R.styleable.SearchBarView_textSize)) {
                searchEditText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    styled.getDimensionPixelSize(R.styleable.SearchBarView_textSize, 0));
            }
            if (styled.hasValue(R.styleable.SearchBarView_textHintColor)) {
                searchEditText.setHintTextColor(getResources().getColor(
                    styled.getResourceId(R.styleable.SearchBarView_textHintColor, 0)));
            }

            // A font value of 1 selects FUTURA_STD_SUPER_CAPS_MEDIUM; any other value, including a
            // missing attribute, selects FUTURA.
            int fontId = styled.getInt(R.styleable.SearchBarView_font, 0);
            if (fontId == 1)
            {
                FontManager.setTypeface(searchEditText, FontManager.Weight.FUTURA_STD_SUPER_CAPS_MEDIUM);
            }
            else
            {
                FontManager.setTypeface(searchEditText, FontManager.Weight.FUTURA);
            }

            styled.recycle();
        }
    }

    /**
     * Runs before inflation, so it reads the attributes itself instead of relying on init.
     */
    private int getLayoutResourceId(AttributeSet attrs)
    {
        if (attrs == null)
        {
            return DEFAULT_LAYOUT_RESOURCE_ID;
        }

        TypedArray styled = getContext().obtainStyledAttributes(attrs, R.styleable.SearchBarView);
        // Value 1 maps to the black cursor layout, 2 to the blue one and 3 to the white one; 0, a
        // missing value or any other value falls back to the gray default.
        int textCursorColorResourceId = styled.getInt(R.styleable.SearchBarView_textCursorColor, 0);
        int layoutResourceId = textCursorColorResourceId == 1 ?
            R.layout.search_bar_view_with_black_cursor :
            textCursorColorResourceId == 2 ?
            R.layout.search_bar_view_with_blue_cursor :
            textCursorColorResourceId == 3 ?
            R.layout.search_bar_view_with_white_cursor :
            DEFAULT_LAYOUT_RESOURCE_ID;
        styled.recycle();

        return layoutResourceId;
    }

    private TextWatcher getTextWatcher()
    {
        return new TextWatcher() {
            // Text from the most recent change; each posted check reads it when the check runs.
            private String lastText;
            // A Handler built without arguments uses the looper of the thread creating the view,
            // so the delayed checks run on that thread.
            private Handler handler = new Handler();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (SearchBarView.this.onTextChangedListener != null &&
                    !areTextChangedAndTypingStoppedListenersDisabled)
                {
                    SearchBarView.this.onTextChangedListener.onTextChanged(s.toString());
                }

                // Updated even while listeners are disabled, so pending checks compare against the
                // newest text.
                lastText = s.toString();

                if (SearchBarView.this.onTypingStoppedListener != null &&
                    !areTextChangedAndTypingStoppedListenersDisabled)
                {
                    // A check is posted for every change and none is cancelled. The runnable reads
                    // lastText, the listener field and the flag when it runs, not when it was
                    // posted, so it passes the newest text.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (lastText.equals(getSearchText()) &&
                                onTypingStoppedListener != null &&
                                !areTextChangedAndTypingStoppedListenersDisabled)
                            {
                                onTypingStoppedListener.onTypingStoppedListener(lastText);
                            }
                        }
                    }, DEFAULT_TYPING_STOPPED_TIMEOUT_MS);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for every change, including programmatic ones with listeners disabled, so
                // the clear icon always follows the text.
                updateClearIconDrawable();
            }
        };
    }
    
    private View.OnTouchListener getOnTouchListenerForClearIcon()
    {
        return new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View origView, MotionEvent event)
            {
                // Only a press counts, and only while the clear icon is present; other touches
                // pass through to the EditText.
                if (event.getAction() == MotionEvent.ACTION_DOWN && isClearIconShowing())
                {
                    EditText view = (EditText) origView;
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    
                    // isClearIconShowing has just confirmed that this right drawable is not null.
                    Rect bounds = view.getCompoundDrawables()[2].getBounds();

                    // Determine if we are within the touch detection bounds.
                    int drawableRightLeftPadding = view.getCompoundPaddingLeft() + view.getCompoundPaddingRight();

                    // The hit area runs from the icon width plus both compound paddings left of
                    // the view's right edge, up to its right padding, over the padded height. With
                    // a 48 px icon and compound paddings of 10 and 60, x must be at least
                    // getRight() minus 118.
                    if (x >= (view.getRight() - bounds.width() - drawableRightLeftPadding) &&
                        x <= (view.getRight() - view.getPaddingRight()) &&
                        y >= view.getPaddingTop() &&
                        y <= (view.getHeight() - view.getPaddingBottom()))
                    {
                        // The plain setSearchText is used, so clearing fires the change and typing
                        // listeners. Returning true consumes the touch, so the EditText does not
                        // handle this press.
                        setSearchText("");
                        return true;
                    }
                }

                return false;
            }
        };
    }
    
    /**
     * Clearing sets every compound drawable to null, and restoring sets only the saved right one,
     * so any left, top or bottom drawable from the layout is dropped after the first call.
     */
    private void updateClearIconDrawable()
    {
        if (Strings.isNullOrEmpty(searchEditText.getText().toString()))
        {
            searchEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        else
        {
            searchEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        }
    }
      
    /**
     * A non-null right drawable serves as the sign that the box has text.
     */
    private boolean isClearIconShowing()
    {
        return searchEditText.getCompoundDrawables()[2] != null;
    }
}
