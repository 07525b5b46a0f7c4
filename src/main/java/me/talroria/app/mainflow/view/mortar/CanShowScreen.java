/*
 * Declares a contract for showing a Blueprint screen in a given Flow direction.
 */
package me.talroria.app.mainflow.view.mortar;

import flow.Flow;

import mortar.Blueprint;

public interface CanShowScreen<S extends Blueprint> {
    void showScreen(S screen, Flow.Direction direction);
}
