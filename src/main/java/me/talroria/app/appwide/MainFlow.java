/*
 * A separate FlowWrapper type that hands its base Flow and activity provider to the parent and
 * adds no behavior.
 */
package me.talroria.app.appwide;

import android.app.Activity;

import com.seltefen.urchin.util.FlowWrapper;

import flow.Flow;

import javax.inject.Provider;

public class MainFlow extends FlowWrapper {

    public MainFlow(Flow baseFlow,
            Provider<Activity> activityHolder) {
        super(baseFlow, activityHolder);
    }
}
