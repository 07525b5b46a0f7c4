package com.seltefen.urchin.util;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Scheduler;
import rx.functions.Action0;

/**
 * Runs single actions on a given scheduler, e.g. Schedulers.io() for blocking work or
 * AndroidSchedulers.mainThread() to get back to the UI.
 */
@Singleton
public class SchedulerUtil {

    @Inject
    public SchedulerUtil() {
    }

    public void runAction(Action0 action, Scheduler scheduler) {
        runDelayedAction(action, scheduler, 0);
    }

    /**
     * Runs the action once on the scheduler after delayMs milliseconds. The worker is released
     * as soon as the action has run.
     */
    public void runDelayedAction(final Action0 action, Scheduler scheduler, long delayMs) {
        final Scheduler.Worker worker = scheduler.createWorker();
        worker.schedule(new Action0() {
            @Override public void call() {
                try {
                    action.call();
                } finally {
                    worker.unsubscribe();
                }
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }
}
