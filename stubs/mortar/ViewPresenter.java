// Working replacement for the Mortar library API used here (Maven Central has only Mortar 0.19,
// which lacks it): a presenter of an Android view, scoped by the view's context.
package mortar;

import android.view.View;

public class ViewPresenter<V extends View> extends Presenter<V> {

    @Override protected MortarScope extractScope(V view) {
        return Mortar.getScope(view.getContext());
    }
}
