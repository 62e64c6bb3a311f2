/*
 * Gives fragments the shared helpers. It reads the signed-in user afresh on each call and closes
 * the host's progress dialog only when the host is a BaseActivity.
 */
package com.calvera.baseresource.base;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.calvera.baselibrary.common.ContextUtils;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.utils.ToastUtils;

/**
 * Fragment with the helpers the screens share: toast, the current user and sign-in.
 */
public class BaseLogicFragment extends Fragment {
    /**
     * The sign-in screen (a stand-in here).
     */
    public static final String LOGIN_ACTIVITY = "signin.SignInActivity";
    /**
     * Saved on attach and never cleared, so it still holds the old context after detach.
     */
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Ends the host screen's progress dialog once a loading is done.
     */
    public void finishLoading() {
        // Any other host has no such dialog, so nothing happens.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgressDialog();
        }
    }

    public void cancelLoading() {
        // Cancelling and finishing do the same thing here.
        finishLoading();
    }

    public void toast(String text) {
        ToastUtils.showToast(getContext(), text);
    }

    public User getCurrentUser() {
        return ContextUtils.getUser(getContext());
    }

    public boolean isLogin() {
        return getCurrentUser() != null;
    }

    public void toLogin() {
        // An explicit intent built from a class name in this app's package, so no class reference
        // is needed.
        startActivity(new Intent().setClassName(getContext(), LOGIN_ACTIVITY));
    }
}
