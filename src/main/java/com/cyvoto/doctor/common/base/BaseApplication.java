/*
 * Tracks every activity from creation to destruction through lifecycle callbacks registered in
 * onCreate, so findActivity can look one up by its simple class name. All other lifecycle events
 * are ignored.
 */
package com.cyvoto.doctor.common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import modules.common.base.core.model.CommonParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Application base: keeps the live activities so a receiver can tell whether a screen is open.
 */
public abstract class BaseApplication extends Application {
    /**
     * Filled and emptied by the lifecycle callbacks on the main thread; ArrayList is not
     * synchronized, so findActivity should be called from the main thread as well.
     */
    private final List<Activity> activities = new ArrayList<>();

    /**
     * Each concrete application supplies its CommonParams.
     */
    public abstract CommonParams getCommonParams();

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * The live activity whose class has this simple name, or null.
     */
    public Activity findActivity(String className) {
        // Scans in creation order, so with two live instances of the same class the older one is
        // returned; an activity that has called finish() but has not yet been destroyed is passed
        // over.
        for (Activity activity : activities) {
            if (activity.getClass().getSimpleName().equals(className) && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }
}
