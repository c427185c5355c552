/*
 * Keeps the process-wide application and context as statics set once in onCreate. Realm is
 * initialised there, so getRealm works only after startup.
 */
package com.zaldavo.core;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.request.RequestOptions;

import io.realm.Realm;

public class CoreApplication extends Application {
    public static CoreApplication instance;
    public static Context appContext;
    public static Context context;
    public static int screenWidth;
    public static int screenHeight;
    public static RequestOptions defaultImageOptions;

    public static Realm getRealm() {
        // Each call opens a Realm instance that the caller has to close.
        return Realm.getDefaultInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = context = this;
        Realm.init(this);
    }
}
