/*
 * Sets up the application process and, each time the app comes to the foreground, decides which of
 * an ad, a sale dialog, a review dialog and a rating dialog to flag in the shared AppState.
 * onCreate loads the purchase and review flags and a persisted foreground counter, then registers
 * itself with ProcessLifecycleOwner. Each ON_START clears the flags, sets them from the current
 * counter value, then increments the counter and saves it. ON_STOP clears only the three dialog
 * flags.
 */
package com.norrania.deepsearch;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import androidx.multidex.MultiDex;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import state.AppState;

@SuppressWarnings("all")
public class GlobalApplication extends Application implements LifecycleObserver {
    /**
     * isBought and reviewAgreed are copied once in onCreate. Later writes to my_app_prefs in the
     * same process are not reflected in these fields.
     */
    public boolean isBought;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public boolean reviewAgreed;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate runs code that may load classes from
        // secondary dex files.
        MultiDex.install(this);
    }

    @Override
    public final void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/norrania/deepsearch/GlobalApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        // From here on, process-wide ON_START and ON_STOP events reach the annotated methods
        // below.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        Log.d("Global","Global application started");

        // isBought and ReviewAgreed live in my_app_prefs, where MainActivity and the review dialogs
        // write them. Here the values are read once, at process start.
        prefsEditor = getSharedPreferences("subs", 0).edit();
        prefs = getSharedPreferences("subs", 0);
        SharedPreferences appPrefs = getSharedPreferences("my_app_prefs", 0);
        isBought = appPrefs.getBoolean("isBought", false);
        // The counter lives in the subs file, separate from my_app_prefs, and holds the number of
        // earlier foregroundings.
        AppState.lifecycleCount = prefs.getInt("AppLifeCycleCount", 0);
        reviewAgreed = appPrefs.getBoolean("ReviewAgreed", false);
        AppState.reviewAgreed = reviewAgreed;

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackgrounded() {
        Log.d("MyApp", "App in background");
        // showAd is not cleared on stop; the next ON_START resets it before deciding again.
        AppState.showSaleDialog = false;
        AppState.showReviewDialog = false;
        AppState.showRatingDialog = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForegrounded() {
        Log.d("MyApp", "App in foreground:" + (AppState.lifecycleCount));

        AppState.showAd = false;
        AppState.showSaleDialog = false;
        AppState.showReviewDialog = false;
        AppState.showRatingDialog = false;


        // For a user who has not bought, counts 0, 1, 4, 8 and 12 flag the ad. Count 2 flags the
        // sale dialog unless reviewAgreed is set, 5 and 10 flag review, and 11 flags rating. A
        // flagged ad suppresses all three dialogs, so at 20 only the ad appears. A buyer gets the
        // rating dialog at count 1. Some counts flag two dialogs at once; 55 sets both rating and
        // review.
        if (((AppState.lifecycleCount <= 1) || (AppState.lifecycleCount % 4 == 0))) {
            if(!isBought)
            AppState.showAd = true;
        }



        if ((AppState.lifecycleCount == 1)||((AppState.lifecycleCount != 0) && (AppState.lifecycleCount % 11 == 0))) {
            if(!AppState.showAd)
            AppState.showRatingDialog = true;
        }
        if ((AppState.lifecycleCount == 2)) {
            if(!AppState.showAd){
                if(!reviewAgreed)
                AppState.showSaleDialog = true;
            }

        }
        if ((AppState.lifecycleCount != 0) && (AppState.lifecycleCount % 5 == 0)) {
            if(!AppState.showAd)
            AppState.showReviewDialog = true;
        }

        // The counter is incremented only after the decision. apply writes it asynchronously.
        AppState.lifecycleCount++;
        prefsEditor.putInt("AppLifeCycleCount", AppState.lifecycleCount).apply();
    }


}
