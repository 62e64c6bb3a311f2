/*
 * Gives screens a typed presenter and two helpers: a plain alert and a jump to the home screen.
 */
package com.calvera.baseresource.base.helper;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.calvera.baseresource.base.BaseActivity;

/**
 * Activity with a presenter (made by createPresenter before onCreate goes on), alert and goHome.
 */
public abstract class BaseHelperActivity<P> extends BaseActivity {
    public P presenter;

    public abstract void createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, which can already recreate saved fragments, so presenter is
        // set by the time anything there reads it.
        createPresenter();
        super.onCreate(savedInstanceState);
    }

    public void alert(String msg) {
        // The OK button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(this).setMessage(msg).setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * Opens the home module's main activity (by name: the home module is built apart).
     */
    public void goHome() {
        startActivity(new Intent().setClassName(this, "com.calvera.home.ui.main.MainActivity"));
    }
}
