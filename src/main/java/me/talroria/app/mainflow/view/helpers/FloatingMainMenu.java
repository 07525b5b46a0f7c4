/*
 * Full-screen popup menu shown below an anchor view, with one colored, tilted item per menu entry
 * that springs into view in a cascade. The constructor builds the item views and one spring per
 * item. show() places the popup under the anchor, starts the first spring and opens a separate
 * touch layer window over the same area. That layer clicks items under a touch, or forwards other
 * touches to the post list and closes the menu. The layer is removed only once the popup is gone
 * and the list's scroll state is idle, which both the scroll listener and dismiss() check.
 */
package me.talroria.app.mainflow.view.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.seltefen.urchin.util.FontManager;
import com.seltefen.urchin.util.SchedulerUtil;
import com.seltefen.urchin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.talroria.app.R;
import me.talroria.app.mainflow.screen.helpers.MainMenuHelper;
import me.talroria.app.mainflow.view.PostListView;
import me.talroria.app.topflow.TacoDisplaySize;

import mortar.Mortar;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class FloatingMainMenu extends PopupWindow {

    /**
     * Delay before dismiss() tries to remove the touch layer after the list handled a forwarded
     * touch; removal then happens only if the list reports an idle scroll state.
     */
    public static final int TOP_LAYER_DISMISS_DELAY_MS = 100;

    private LinearLayout mRootView;

    /**
     * List that receives the touches the top layer does not use, and whose scroll state decides
     * when that layer may be removed.
     */
    private PostListView view;

    @Inject
    SpringSystem springSystem;

    @Inject
    WindowManager windowManager;

    @Inject
    ToastUtil toastUtil;

    @Inject
    SchedulerUtil schedulerUtil;

    @Inject
    @TacoDisplaySize
    Point displaySize;

    /**
     * One spring per menu item, in the same order as the children of mRootView; a spring's index
     * is how its listener finds the next spring to start.
     */
    private List<Spring> springs;

    /**
     * Extra panel window added by addTouchConsumingTopLayer; null when it was never added or after
     * it is removed.
     */
    private View touchConsumingTopLayer;

    /**
     * Last scroll state reported by the post list; it starts as idle.
     */
    private int listViewScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    /**
     * Set once a forwarded touch was handled by the list; it makes dismiss() defer removal of the
     * layer.
     */
    private boolean isDismissFromListViewTouchHandle = false;

    /**
     * Set by show() and used by the touch interceptor to test where a touch lands.
     */
    private View anchorView;

    /**
     * Optional callback, run after each dismissal that actually hides the popup.
     */
    private Action0 dismissAction;

    public FloatingMainMenu(final Context context,
                            List<MainMenuHelper.MenuItem> menuItems,
                            final Action1<MainMenuHelper.MenuItem> menuItemClickedAction,
                            PostListView postListView,
                            MainMenuHelper.MenuItem currentMenuItem) {
        super(context);
        this.view = postListView;
        // Injection has to come before the loop below, which uses springSystem, and before the
        // sizing, which reads displaySize.
        Mortar.inject(context, this);

        mRootView = new LinearLayout(context);
        mRootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mRootView.setOrientation(LinearLayout.VERTICAL);

        setContentView(mRootView);

        Resources resources = context.getResources();
        int height = resources.getDimensionPixelSize(R.dimen.floating_menu_item_height);
        int width = resources.getDimensionPixelSize(R.dimen.floating_menu_item_width);

        int fontSize = resources.getDimensionPixelSize(R.dimen.floating_menu_item_font_size);
        int margin = resources.getDimensionPixelSize(R.dimen.floating_menu_item_margin);
        int leftMargin = mRootView.getResources().getDimensionPixelSize(R.dimen.floating_menu_item_left_margin);

        springs = new ArrayList<>();

        // Each item gets a fixed-size container with the left margin on its left and the common
        // margin on its other sides, holding centered, white, all-caps text.
        for (final MainMenuHelper.MenuItem menuItem : menuItems) {

            final MainMenuHelper.Config config = menuItem.getConfig();

            final FrameLayout container = new FrameLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            layoutParams.setMargins(leftMargin, margin, margin, margin);
            container.setLayoutParams(layoutParams);

            TextView textView = new TextView(context);

            FrameLayout.LayoutParams textViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            textViewLayoutParams.gravity = Gravity.CENTER;
            textView.setLayoutParams(textViewLayoutParams);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            textView.setTextColor(Color.WHITE);
            textView.setAllCaps(true);
            textView.setText(resources.getString(config.textResourceId));

            FontManager.setTypeface(textView,
                    FontManager.Weight.FUTURA_STD_BOLD_COND_OBLIQUE);


            container.addView(textView);
            container.setBackgroundResource(config.backgroundColorResourceId);
            // Items start invisible; each turns visible on its spring's first update, so they
            // appear one by one as the cascade reaches them.
            container.setVisibility(View.INVISIBLE);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no click action, tapping an item through this listener does nothing,
                    // not even dismiss the menu.
                    if (menuItemClickedAction != null) {
                        menuItemClickedAction.call(menuItem);
                        dismiss();
                    }
                }
            });

            mRootView.addView(container);

            Spring spring = createSpring(container, config.crookedAngle);
            springs.add(spring);
        }

        setTouchInterceptor(getOnTouchListener());
        // The popup's background gradient comes from the currently selected menu item, not from
        // the listed entries.
        setBackgroundDrawable(resources.getDrawable(currentMenuItem.getConfig().backgroundGradientResourceId));

        // The popup starts at full display size; show() then reduces the height by the anchor's
        // bottom edge.
        setWidth(displaySize.x);
        setHeight(displaySize.y);

        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        // This replaces the list's scroll-state listener; when the list goes idle, the top layer
        // is removed if the popup is no longer showing.
        postListView.setOnScrollStateChangedListener(getScrollListener());
    }

    private Spring createSpring(final FrameLayout container, final int crookedAngle) {
        // Rebound spring with tension 340 and friction 8; it rests at 0 until its end value is set
        // to 1.
        return springSystem.createSpring().addListener(getSpringListener(container, crookedAngle))
                .setSpringConfig(new SpringConfig(340, 8));
    }

    private View.OnTouchListener getOnTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning true consumes the event before the popup sees it, so touches inside
                // the anchor's screen bounds never reach the popup's own handling, including its
                // outside-touch dismissal.
                return isTouchEventWithinView(event, anchorView);
            }
        };
    }

    private SpringListener getSpringListener(final FrameLayout container, final int crookedAngle) {
        return new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                super.onSpringUpdate(spring);
                // Scale and rotation follow the spring value: with crookedAngle 10 and value 0.5
                // the item is drawn at half size, turned 5 degrees; values above 1 during
                // overshoot enlarge and turn it further.
                float value = (float) spring.getCurrentValue();
                container.setScaleX(value);
                container.setScaleY(value);

                container.setRotation(crookedAngle * value);

                if (container.getVisibility() != View.VISIBLE) {
                    container.setVisibility(View.VISIBLE);
                }

                // Start next guy
                if (value >= 0.5) {
                    // Once a spring passes halfway, the next item's spring is started if it has
                    // not been started yet; the end-value check keeps repeated updates from
                    // restarting it, and the last spring starts nothing.
                    int currentIndex = springs.indexOf(spring);
                    if (currentIndex < springs.size() - 1) {
                        Spring nextSpring = springs.get(currentIndex + 1);
                        if (nextSpring.getEndValue() == 0) {
                            nextSpring.setEndValue(1);
                        }
                    }
                }
            }
        };
    }

    private PostListView.OnScrollStateChangedListener getScrollListener() {
        return new PostListView.OnScrollStateChangedListener() {
            @Override
            public void onScrollStateChanged(int newScrollState) {
                listViewScrollState = newScrollState;
                if (newScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    maybeRemoveTopLayer();
                }
            }
        };
    }

    public void show(View anchorView, Action0 dismissAction) {
        this.anchorView = anchorView;

        this.dismissAction = dismissAction;

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // The popup's top is the anchor's bottom edge on screen: an anchor at y 100 with height
        // 150 gives top 250, and the height shrinks from the display height by that amount.
        int top = location[1] + anchorView.getHeight();

        setHeight(getHeight() - top);

        showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, top);
        // Starts the cascade with the first item only, so the menu needs at least one item here.
        springs.get(0).setEndValue(1);

        View wrapper = getContentView().getRootView(); // the popup window's root, whatever wraps the content
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) wrapper.getLayoutParams();
        // FLAG_NOT_TOUCH_MODAL lets touches outside the popup's bounds go to other windows instead
        // of being held by the popup.
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        windowManager.updateViewLayout(wrapper, params);

        // The layer covers the same area below the anchor as the popup.
        addTouchConsumingTopLayer(top);
    }

    /**
     * Compares raw screen coordinates with the view's on-screen position using strict bounds: for
     * a view at x 20 with width 100, only raw x strictly between 20 and 120 counts, so touches on
     * the edge lines fall outside.
     */
    private boolean isTouchEventWithinView(MotionEvent event, View destinationView) {
        int[] destinationCoordinates = new int[2];
        destinationView.getLocationOnScreen(destinationCoordinates);

        int destX = destinationCoordinates[0];
        int destY = destinationCoordinates[1];

        float motionEventX = event.getRawX();
        float motionEventY = event.getRawY();

        return (motionEventX > destX && motionEventX < destX + destinationView.getWidth()) &&
                (motionEventY > destY && motionEventY < destY + destinationView.getHeight());
    }

    /**
     * Adds a layer below the anchor that intercepts touches: touches on a menu item click it,
     * other touches are passed to the list view and dismiss the menu when handled.
     *
     * @param top
     */
    private void addTouchConsumingTopLayer(int top) {
        // The layer is added only above API level 15; on older devices touchConsumingTopLayer
        // stays null and the removal calls do nothing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            touchConsumingTopLayer = new View(mRootView.getContext());
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.gravity = Gravity.TOP;
            lp.width = displaySize.x;
            // The window spans the full display width, from top down to the bottom of the display,
            // matching the popup's area.
            lp.height = displaySize.y - top;
            lp.y = top;
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            lp.token = touchConsumingTopLayer.getWindowToken();
            lp.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

            touchConsumingTopLayer.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // A touch inside any item's bounds clicks that item, which runs its action
                    // through the item's own listener; the dismiss() here closes the menu even
                    // when the item has no action, and does nothing if the popup is already
                    // closed.
                    int childCount = mRootView.getChildCount();
                    for (int i=0; i<childCount; i++) {
                        boolean isTouchWithinChild = isTouchEventWithinView(motionEvent, mRootView.getChildAt(i));
                        if (isTouchWithinChild) {
                            mRootView.getChildAt(i).performClick();
                            dismiss();
                            return true;
                        }
                    }

                    // Other touches go to the post list; if the list handles one, the menu closes
                    // with the layer's removal deferred, so the layer can stay in place while the
                    // list is scrolling.
                    boolean isTouchHandled = FloatingMainMenu.this.view.dispatchTouchEvent(motionEvent);
                    if (isTouchHandled) {
                        FloatingMainMenu.this.isDismissFromListViewTouchHandle = true;
                        dismiss();
                    }
                    return isTouchHandled;
                }
            });
            windowManager.addView(touchConsumingTopLayer, lp);
        }
    }

    private void maybeRemoveTopLayer() {
        // The layer is removed only once the popup is no longer showing; while the popup shows,
        // calls here do nothing.
        if (touchConsumingTopLayer != null && !isShowing()) {
            windowManager.removeViewImmediate(touchConsumingTopLayer);
            touchConsumingTopLayer = null;
        }
    }

    /**
     * Dismisses the popup if it is showing, then removes any remaining layer, including one whose
     * removal dismiss() deferred.
     */
    public void destroyMenu() {
        dismiss();
        maybeRemoveTopLayer();
    }

    @Override
    public void dismiss() {
        // The isShowing() guard makes repeated calls do nothing and runs dismissAction once per
        // real dismissal.
        if (isShowing()) {
            super.dismiss();

            // After a forwarded touch, removal waits TOP_LAYER_DISMISS_DELAY_MS and then happens
            // only if the list is idle; otherwise the scroll listener removes the layer when the
            // list next reports idle.
            if (isDismissFromListViewTouchHandle) {
                schedulerUtil.runDelayedAction(new Action0() {
                    @Override
                    public void call() {
                        if (FloatingMainMenu.this.listViewScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                            maybeRemoveTopLayer();
                        }
                    }
                }, AndroidSchedulers.mainThread(), TOP_LAYER_DISMISS_DELAY_MS);

            } else {
                maybeRemoveTopLayer();
            }
            if (dismissAction != null) {
                dismissAction.call();
            }
        }
    }
}
