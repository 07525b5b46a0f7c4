// Working replacement for the Mortar library API used here (Maven Central has only Mortar 0.19,
// which lacks it): a presenter that outlives its views and lives as long as its scope.
package mortar;

import android.os.Bundle;

public abstract class Presenter<V> {
    private V view;
    private MortarScope scope;

    /** The scope the presenter registers with, found from its first view. */
    protected abstract MortarScope extractScope(V view);

    /**
     * Drops any other view, registers with the view's scope and calls onLoad with the state saved
     * for this presenter (null if none). Taking the same view again does nothing.
     */
    public void takeView(V view) {
        if (view == null) {
            throw new NullPointerException("new view must not be null");
        }
        if (this.view == view) {
            return;
        }
        if (this.view != null) {
            dropView(this.view);
        }
        this.view = view;
        if (scope == null) {
            scope = extractScope(view);
        }
        onLoad(scope.register(this));
    }

    /** Only the current view is dropped; the presenter stays registered for the next one. */
    public void dropView(V view) {
        if (view == this.view) {
            this.view = null;
        }
    }

    protected V getView() {
        return view;
    }

    public boolean hasView() {
        return view != null;
    }

    protected void onLoad(Bundle savedInstanceState) {
    }

    protected void onSave(Bundle outState) {
    }

    /** Called once when the scope the presenter registered with is destroyed. */
    protected void onExitScope() {
    }

    void exitScope() {
        scope = null;
        onExitScope();
    }
}
