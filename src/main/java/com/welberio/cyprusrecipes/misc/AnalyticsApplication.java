package com.welberio.cyprusrecipes.misc;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

/** The manifest's application: it holds the analytics that every screen logs to. */
public final class AnalyticsApplication extends Application {
    public FirebaseAnalytics analytics;

    @Override
    public void onCreate() {
        super.onCreate();
        analytics = FirebaseAnalytics.getInstance(this);
    }
}
