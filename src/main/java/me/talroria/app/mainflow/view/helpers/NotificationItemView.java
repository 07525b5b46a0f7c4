/*
 * A list row that shows one notification: an icon on the left, the text, a timestamp, and a square
 * slot on the right holding either an image or an action icon. The constructor injects through the
 * context's Mortar scope, inflates the row layout into itself, binds the child views and then
 * sizes the row. NotificationItemViewBinder later fills the row through the setters and the two
 * getters.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.Context;
import android.graphics.Point;
import android.text.SpannableStringBuilder;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.topflow.TacoDisplaySize;

import mortar.Mortar;

public class NotificationItemView extends RelativeLayout {

    @InjectView(R.id.notification_icon)
    ImageView icon;
    @InjectView(R.id.notification_text)
    TextView text;
    @InjectView(R.id.notification_timestamp)
    TextView timestamp;
    @InjectView(R.id.notification_right_container)
    FrameLayout notificationRightContainer;
    @InjectView(R.id.notification_right_image)
    ImageView rightImage;
    @InjectView(R.id.notification_right_action)
    ImageView rightAction;
    @Inject
    @TacoDisplaySize
    Point displaySize;

    public NotificationItemView(Context context, boolean showActionInsteadOfImage) {
        super(context);

        // Mortar.inject uses the scope reached from context to set displaySize, so the context
        // must carry a scope able to inject this view.
        Mortar.inject(context, this);

        inflate(context, R.layout.notification_item_view, this);
        // This must follow inflate, because the ids it looks up exist only once the layout's
        // children have been added to this view.
        ButterKnife.inject(this);

        // One dimension sets the row height and both sides of the right container, so the right
        // slot is a square as tall as the row; a height of 72 px gives a 72 by 72 slot.
        int rowHeight = context.getResources().getDimensionPixelSize(R.dimen.activity_item_row_height);
        // AbsListView.LayoutParams is the params type a ListView or GridView expects from its
        // child rows.
        setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                rowHeight));
        // The container's params are edited in place; the cast holds only while the container is a
        // direct child of a RelativeLayout in the inflated layout.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) notificationRightContainer.getLayoutParams();
        layoutParams.width = rowHeight;
        layoutParams.height = rowHeight;

        // Exactly one of the two right views is set visible, chosen once per row at construction;
        // no method here changes the choice later.
        if (showActionInsteadOfImage) {
            rightAction.setVisibility(VISIBLE);
        } else {
            rightImage.setVisibility(VISIBLE);

        }
    }

    /**
     * The builder is passed to setText as it is, so any spans it carries are kept.
     */
    public void setNotificationText(SpannableStringBuilder params) {
        text.setText(params);
    }

    public void setTimeStamp(String params) {
        timestamp.setText(params);
    }

    public ImageView getRightImage() {
        return rightImage;
    }

    public ImageView getRightAction() {
        return rightAction;
    }

    public void setIcon(int resId) {
        icon.setImageResource(resId);
    }
}
