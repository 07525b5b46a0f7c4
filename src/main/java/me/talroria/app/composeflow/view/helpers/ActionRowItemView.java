/*
 * Lays out a horizontal row in code: a left icon, a text that takes the leftover width, then a
 * switch and a right icon that both start hidden with GONE so they take no room. Switch changes
 * reach one stored OnCheckChangedListener, right icon taps reach an OnRightIconClickedListener,
 * and every size is given in dp and converted to pixels by dp().
 */
package me.talroria.app.composeflow.view.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * A row of left icon, text, and either a switch or a right icon. The switch shows once the row is
 * used as one (setSwitch or setOnCheckChangedListener), the right icon once it is set. The row
 * builds its own children.
 */
public class ActionRowItemView extends LinearLayout {

    public interface OnCheckChangedListener {
        void onCheckChanged(boolean isChecked);
    }

    public interface OnRightIconClickedListener {
        void onIconClicked();
    }

    /**
     * Left icon margin at construction; updateLeftIconMarginTo10 and updateLeftIconMarginTo15
     * replace it later.
     */
    private static final int DEFAULT_LEFT_ICON_MARGIN_DP = 12;

    private final ImageView leftIcon;
    private final TextView textView;
    private final Switch switchView;
    private final ImageView rightIcon;

    /**
     * Read on each switch change rather than captured, so a listener set later still gets changes;
     * while null they are dropped.
     */
    private OnCheckChangedListener onCheckChangedListener;

    public ActionRowItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        leftIcon = new ImageView(context);
        LayoutParams leftIconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftIconParams.leftMargin = dp(DEFAULT_LEFT_ICON_MARGIN_DP);
        addView(leftIcon, leftIconParams);

        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setSingleLine();
        // Zero width with weight 1 gives the text all the width the icons and switch leave, and
        // single-line mode keeps the row one line high.
        LayoutParams textParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        textParams.leftMargin = dp(12);
        textParams.rightMargin = dp(12);
        addView(textView, textParams);

        switchView = new Switch(context);
        switchView.setVisibility(GONE);
        // CompoundButton reports only real changes, so setting the same state twice is silent.
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onCheckChangedListener != null) {
                    onCheckChangedListener.onCheckChanged(isChecked);
                }
            }
        });
        LayoutParams switchParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        switchParams.rightMargin = dp(12);
        addView(switchView, switchParams);

        rightIcon = new ImageView(context);
        rightIcon.setVisibility(GONE);
        // Padding of 12dp on every side enlarges the icon's tap area beyond its image.
        rightIcon.setPadding(dp(12), dp(12), dp(12), dp(12));
        addView(rightIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(int resId) {
        textView.setText(resId);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setLeftIcon(int drawableResId) {
        leftIcon.setImageResource(drawableResId);
    }

    public void setRightIcon(int drawableResId) {
        rightIcon.setImageResource(drawableResId);
        rightIcon.setVisibility(VISIBLE);
    }

    /**
     * With a listener the right icon takes its own taps; with null they go to the row.
     */
    public void setOnRightIconClickedListener(final OnRightIconClickedListener listener) {
        if (listener == null) {
            rightIcon.setOnClickListener(null);
            // setOnClickListener makes a view clickable and passing null does not undo that, so
            // clickable is reset here to let taps fall through to the row.
            rightIcon.setClickable(false);
        } else {
            rightIcon.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) {
                    listener.onIconClicked();
                }
            });
        }
    }

    public void setOnCheckChangedListener(OnCheckChangedListener listener) {
        onCheckChangedListener = listener;
        // Only shows the switch; the checked state stays as it was, and no callback fires here.
        switchView.setVisibility(VISIBLE);
    }

    public boolean isSwitchChecked() {
        return switchView.isChecked();
    }

    /**
     * The check listener fires only if this changes the state.
     */
    public void setSwitch(boolean isChecked) {
        switchView.setVisibility(VISIBLE);
        switchView.setChecked(isChecked);
    }

    public void updateLeftIconMarginTo10() {
        updateLeftIconMargin(10);
    }

    public void updateLeftIconMarginTo15() {
        updateLeftIconMargin(15);
    }

    private void updateLeftIconMargin(int marginDp) {
        // The cast holds because the constructor added leftIcon with LinearLayout.LayoutParams;
        // setLayoutParams is what requests a new layout with the changed margin.
        LayoutParams params = (LayoutParams) leftIcon.getLayoutParams();
        params.leftMargin = dp(marginDp);
        leftIcon.setLayoutParams(params);
    }

    private int dp(int dp) {
        // Rounds the density-scaled size, e.g. 10dp at density 2.75 is 27.5 and becomes 28 pixels.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }
}
