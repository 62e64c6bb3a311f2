/*
 * Starts the app: it keeps a static instance, then sets the network engine's base URL and context
 * before initialising the router and the other libraries, all before any screen runs.
 */
package com.calvera.baseresource.base;

import android.app.Application;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baseresource.R;

import app.base.entry.EntryManager;
import blockslot.Blockslot;
import router.Router;

/**
 * The app: points PostEngine at the backend (the backend_url setting, or the system property
 * backend.url where a host sets it) and at the app, whose signed-in user its posts name, and loads
 * the module table; the pay flags choose the pay screen.
 */
public class BaseApplicationRes extends Application {
    /**
     * Null until onCreate runs.
     */
    private static BaseApplicationRes instance;
    public boolean h5Pay = false;
    public boolean foreignPay = false;

    public static BaseApplicationRes getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // A system property named backend.url wins over the string resource; when none is set, the
        // resource is used.
        PostEngine.setBaseUrl(System.getProperty("backend.url", getString(R.string.backend_url)));
        PostEngine.setContext(this);
        Blockslot.init(this);
        Router.init(this);
        EntryManager.init(this);
    }
}
