/*
 * Closes itself during creation for anyone who is not a signed-in medical worker, with a toast
 * that says why.
 */
package com.calvera.baseresource.base;

import android.os.Bundle;

import com.calvera.baselibrary.model.user.entity.User;

/**
 * A screen only signed-in medical workers use: anyone else is told and the screen closes.
 */
public class BaseMedicalWorkerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isMedicalWorker()) {
            // super.getCurrentUser tells the two cases apart, because this class's override never
            // returns null. A signed-out user is asked to sign in; a plain user is told to get
            // verified as a medical worker.
            toast(super.getCurrentUser() == null ? "请先登录" : "该版块未向您开放，请先认证为医务人员");
            finish();
        }
    }

    /**
     * Never null here: a signed-out visitor (kept out above) is a blank user, so the screen's own
     * setup, which reads the user's id, runs to its end before the screen closes.
     */
    @Override
    public User getCurrentUser() {
        User user = super.getCurrentUser();
        return user == null ? new User("", "", false) : user;
    }
}
