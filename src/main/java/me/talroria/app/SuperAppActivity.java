/*
 * Hosts the top-level flow view inside a Mortar activity scope created under the application's
 * root scope, and acts as the view that ActionBarOwner drives to change the action bar. onCreate
 * builds the scope, injects the three fields from it, restores the scope's saved state, sets the
 * content view and then attaches itself to actionBarOwner; onDestroy undoes the attachment and
 * destroys the scope. Lifecycle callbacks are passed on to LifecycleOwner and MetricsLogger, and
 * back presses go to the flow view first. The options menu is rebuilt from the list given to
 * setMenu, and the stored Menu lets updateActionEnabled change items by position later.
 */
package me.talroria.app;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltefen.urchin.util.FontManager;
import com.seltefen.urchin.util.LifecycleOwner;
import com.seltefen.urchin.util.metrics.MetricsLogger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import me.talroria.app.appwide.ActionBarOwner;
import me.talroria.app.mainflow.view.helpers.CustomTitleActionTextView;
import me.talroria.app.topflow.screen.TopFlowScreen;
import me.talroria.app.topflow.view.TopFlowView;

import mortar.Mortar;
import mortar.MortarActivityScope;
import mortar.MortarScope;

import rx.functions.Action1;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SuperAppActivity extends Activity implements ActionBarOwner.View {

    @Inject ActionBarOwner actionBarOwner;
    @Inject LifecycleOwner lifecycleOwner;
    @Inject MetricsLogger metricsLogger;

    private MortarActivityScope activityScope;
    private TopFlowView topFlowView;
    private Menu menu;
    private List<ActionBarOwner.MenuAction> actionBarMenuActionItems;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply the font given by the fontPath
        // attribute, configured in the application, to text views inflated by this activity.
        super.attachBaseContext(new CalligraphyContextWrapper(newBase));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the activity is not the task root and was started as a launcher MAIN intent, it is
        // finished at once, so the existing task stays as it is; none of the setup below runs,
        // which is why onDestroy checks its fields for null.
        if (isWrongInstance()) {
            finish();
            return;
        }
        getActionBar().hide();
        MortarScope parentScope = Mortar.getScope(getApplication());
        final TopFlowScreen topFlowScreen = new TopFlowScreen(this);
        // activityScope must be assigned before Mortar.inject, because Mortar finds the scope
        // through this activity's getSystemService, which returns this field.
        activityScope = Mortar.requireActivityScope(parentScope, topFlowScreen);

        Mortar.inject(this, this);

        // Restoring the scope from the saved bundle before the view is created lets presenters
        // have their state back by the time the view attaches to them.
        activityScope.onCreate(savedInstanceState);

        // The view is built with the scope's context, so views inside it resolve the activity
        // scope rather than the root scope.
        topFlowView = new TopFlowView(activityScope.createContext(this));
        setContentView(topFlowView);

        actionBarOwner.takeView(this);
        actionBarOwner.setConfig(ActionBarOwner.Config.builder().setEnabled(false).build());
    }

    @Override
    public Object getSystemService(@Nonnull String name) {
        // Mortar's scope lookup is answered with the activity scope; every other service name goes
        // to the platform.
        return Mortar.isScopeSystemService(name) ? activityScope : super.getSystemService(name);
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replacing the stored intent makes getIntent return the newest intent rather than the one
        // that first started the activity.
        setIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleOwner.onActivityStart();
        if (metricsLogger != null) {
            // The logger is initialised on each start and destroyed in onStop, so the two calls
            // stay paired across repeated start and stop cycles.
            metricsLogger.init(this);
        }
    }

    @Override protected void onResume() {
        super.onResume();
        lifecycleOwner.onActivityResume();
        if (metricsLogger != null) {
            metricsLogger.resume();
        }
    }

    @Override protected void onPause() {
        super.onPause();
        lifecycleOwner.onActivityPause();
        if (metricsLogger != null) {
            // Pending metrics are flushed on each pause, before the activity may be stopped or
            // killed.
            metricsLogger.flush();
        }
    }

    @Override protected void onStop() {
        super.onStop();
        lifecycleOwner.onActivityStop();
        if (metricsLogger != null) {
            metricsLogger.destroy(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        lifecycleOwner.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The flow view gets the first chance to handle back, for example by going to an earlier
        // screen; only when it returns false does the activity's default back handling run.
        boolean handled = topFlowView.onBack();

        // topFlowView has not handled the back button if it returns false
        if(!handled){
            super.onBackPressed();
        }
    }

    @Override protected void onSaveInstanceState(@Nonnull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Presenter state in the scope is written into the same bundle that onCreate passes back
        // to activityScope.onCreate.
        activityScope.onSaveInstanceState(outState);
    }

    @Override protected void onDestroy() {
        super.onDestroy();

        // Not injected when the activity finished early in onCreate
        if (actionBarOwner != null) {
            actionBarOwner.dropView(this);
        }

        if (activityScope != null) {
            MortarScope parentScope = Mortar.getScope(getApplication());
            // The scope is destroyed through the application's root scope, which is its parent,
            // and the field is cleared so a second destroy cannot reach it.
            parentScope.destroyChild(activityScope);
            activityScope = null;
        }
    }

    private boolean isWrongInstance() {
        // A non-root activity means other activities are below it in the same task.
        boolean isActivityInBackStack = !isTaskRoot();
        if (isActivityInBackStack) {
            Intent intent = getIntent();
            // Check if activity has MAIN action. It means that
            // we are started with a launcher icon.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is kept so that updateActionEnabled can reach its items after creation; it
        // stays null until the system first calls this method.
        this.menu = menu;
        if (actionBarMenuActionItems != null) {
            // Items are added in list order, so an index into the list passed to setMenu matches
            // an index into the menu, which updateActionEnabled relies on.
            for (final ActionBarOwner.MenuAction actionBarMenuActionItem : actionBarMenuActionItems) {
                final MenuItem menuItem = menu.add(actionBarMenuActionItem.titleResourceId) //
                        .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS) //
                        .setIcon(actionBarMenuActionItem.iconResourceId) //
                        .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                actionBarMenuActionItem.action.call();
                                // Returning true marks the click as handled, so the default menu
                                // item handling does not run as well.
                                return true;
                            }
                        });

                // A resource id of 0 means the item has no custom action view and shows only its
                // title and icon.
                if (actionBarMenuActionItem.actionViewResourceId != 0) {
                    menuItem.setActionView(actionBarMenuActionItem.actionViewResourceId);
                    initActionView(menuItem.getActionView(), actionBarMenuActionItem);
                }
            }
        }

        return true;
    }

    private void initActionView(final android.view.View actionView, final ActionBarOwner.MenuAction actionBarMenuActionItem) {
        // Either child view may be absent from the action view layout; each is set up only when
        // found, so a layout with only text or only an image works.
        final CustomTitleActionTextView actionTextView = (CustomTitleActionTextView) (actionView.findViewById(R.id.action_bar_text));
        if (actionTextView != null) {
            actionTextView.init(actionBarMenuActionItem.titleResourceId, actionBarMenuActionItem.actionViewEnabled, actionBarMenuActionItem.actionViewTextColorEnabledResourceId, actionBarMenuActionItem.actionViewTextColorDisabledResourceId, actionBarMenuActionItem.action);
        }

        final ImageView imageView = (ImageView) (actionView.findViewById(R.id.action_bar_image));
        if (imageView != null) {
            imageView.setImageResource(actionBarMenuActionItem.iconResourceId);
            imageView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    // Clicks on the image run the same action as clicking the menu item.
                    actionBarMenuActionItem.action.call();
                }
            });
        }
    }

    @Override
    public void setShowHomeEnabled(boolean enabled) {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowHomeEnabled(enabled);
    }

    @Override
    public void setUpButtonEnabled(boolean enabled) {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(enabled);
        actionBar.setHomeButtonEnabled(enabled);
    }

    @Override
    public void setTitleText(@Nonnull String title, final Action1 titleAction, final int textColorResourceId, final FontManager.Weight font) {
        ActionBar actionBar = getActionBar();
        android.view.View customView = actionBar.getCustomView();
        // The action bar is expected to have a custom view containing a text view with id
        // action_bar_title, otherwise the lookup fails.
        TextView titleText = (TextView) customView.findViewById(R.id.action_bar_title);
        titleText.setText(title);
        // A colour resource id of 0 keeps the current text colour, and a null font keeps the
        // current typeface.
        if (textColorResourceId != 0) {
            titleText.setTextColor(getResources().getColor(textColorResourceId));
        }
        if (font != null) {
            FontManager.setTypeface(titleText, font);
        }
        // With no title action, the triangle drawable and the click listener are removed, so the
        // title shows as plain text; with an action, the triangle is placed to the right of the
        // text and the whole custom view becomes clickable.
        if (titleAction == null) {
            titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            customView.setOnClickListener(null);
        } else {
            titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, titleText.getResources().getDrawable(R.drawable.triangle), null);
            customView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    if (titleAction != null) {
                        titleAction.call(view);
                    }
                }
            });
        }
    }

    @Override
    public void setMenu(List<ActionBarOwner.MenuAction> actionItems) {
        // The lists are compared by reference, so passing the same list object again, even after
        // changing its contents, does not rebuild the menu; a different list makes the system call
        // onCreateOptionsMenu again.
        if (actionItems != actionBarMenuActionItems) {
            actionBarMenuActionItems = actionItems;
            invalidateOptionsMenu();
        }
    }

    @Override
    public void setBackground(int backgroundResourceId) {
        // A resource id of 0 leaves the background as it is; any other id is read as a colour and
        // wrapped in a ColorDrawable.
        if (backgroundResourceId != 0) {
            ActionBar actionBar = getActionBar();
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(backgroundResourceId)));
        }
    }

    @Override
    public Context getMortarContext() {
        // The activity itself is returned, so getSystemService resolves to the activity scope.
        return this;
    }

    @Override
    public void updateActionEnabled(int index, boolean enabled) {
        // This does nothing before the menu exists or when the index is past the last item; only
        // the text view in the item's action view is enabled or disabled, not its image.
        if (menu != null && index < menu.size()) {
            MenuItem item = menu.getItem(index);
            if (item.getActionView() != null) {
                CustomTitleActionTextView customTitleActionTextView = (CustomTitleActionTextView) (item.getActionView().findViewById(R.id.action_bar_text));
                if (customTitleActionTextView != null) {
                    customTitleActionTextView.setEnabled(enabled);
                }
            }
        }
    }

    @Override
    public void setActionBarEnabled(boolean enabled) {
        // Animation is turned off before showing or hiding, so the action bar appears or
        // disappears at once.
        disableActionBarAnimation();
        if (enabled) {
            getActionBar().show();
        } else {
            getActionBar().hide();
        }
    }

    private void disableActionBarAnimation() {
        ActionBar actionBar = getActionBar();
        // new way
        try {
            // The action bar's runtime class is first asked for a method that turns show and hide
            // animation off.
            final Method setShowHideAnimationEnabled = actionBar.getClass().getDeclaredMethod("setShowHideAnimationEnabled", boolean.class);
            setShowHideAnimationEnabled.invoke(actionBar, false);
        } catch (Exception e) {
            // old way
            try {
                // If that method is not found or fails, the fallback reads the mActionBar field
                // from the superclass, turns off its animation flag and clears any animation in
                // progress; any failure here is ignored, and the bar is still shown or hidden,
                // only with its animation.
                Field mActionBarField = actionBar.getClass().getSuperclass().getDeclaredField("mActionBar");
                mActionBarField.setAccessible(true);
                Object icsActionBar = mActionBarField.get(actionBar);
                Field mShowHideAnimationEnabledField = icsActionBar.getClass().getDeclaredField("mShowHideAnimationEnabled");
                mShowHideAnimationEnabledField.setAccessible(true);
                mShowHideAnimationEnabledField.set(icsActionBar, false);
                Field mCurrentShowAnimField = icsActionBar.getClass().getDeclaredField("mCurrentShowAnim");
                mCurrentShowAnimField.setAccessible(true);
                mCurrentShowAnimField.set(icsActionBar, null);
            } catch (Exception e2) {
            }
        }
    }
}
