/*
 * Holds one EmptyListItemView between onLoad and dropView and forwards text and spinner changes to
 * it.
 */
package me.talroria.app.mainflow.view.helpers;

import javax.inject.Inject;

public class EmptyListItemController {
    private EmptyListItemView emptyListItemView;

    @Inject
    public EmptyListItemController() {

    }

    public void onLoad(EmptyListItemView emptyListItemView) {
        this.emptyListItemView = emptyListItemView;
    }

    public void dropView() {
        this.emptyListItemView = null;
    }

    /**
     * Both setters use the view directly, so they need onLoad first and fail with a
     * NullPointerException after dropView.
     */
    public void setTextAndShowSpinner(String text) {
        emptyListItemView.showSpinner();
        emptyListItemView.setLoadingText(text);
    }

    public void setTextAndHideSpinner(String text) {
        emptyListItemView.hideSpinner();
        emptyListItemView.setLoadingText(text);
    }
}
