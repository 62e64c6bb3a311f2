/*
 * Wraps each screen's layout in a shared title bar unless a subclass hides it, and keeps the title
 * text in step with setTitle. Clicks on the back view call finish, and clicks on the right image
 * call onTitleRightClicked. The title views exist only after setContentView, which is why the
 * title helpers check them for null. It also makes one progress dialog lazily and reuses it, and
 * reads the current user afresh on every call.
 */
package com.calvera.baseresource.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.calvera.baselibrary.common.ContextUtils;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.utils.ToastUtils;
import com.calvera.baseresource.R;

/**
 * Activity with the app's title bar (title, back, right image) above its content, and the
 * helpers the screens share: toast, progress, the current user and the login check.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * These stay null before setContentView and whenever the title bar is hidden.
     */
    private TextView titleText;
    private View titleBack;
    private ImageView titleRight;
    private ProgressDialog progressDialog;
    /**
     * The signed-in user as of the last checkLogin().
     */
    protected User user;

    /**
     * Hook for subclasses: returning true makes setContentView use the layout bare, with no title
     * bar.
     */
    public boolean isTitleBarHidden() {
        return false;
    }

    /**
     * Hook read by setupTitleBar to decide whether the back view is shown.
     */
    public boolean isHomeEnabled() {
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {
        if (isTitleBarHidden()) {
            super.setContentView(layoutResID);
            return;
        }
        super.setContentView(R.layout.base_activity_title);
        titleText = findViewById(R.id.base_title_text);
        titleBack = findViewById(R.id.base_title_back);
        titleRight = findViewById(R.id.base_title_right);
        titleBack.setOnClickListener(this);
        titleRight.setOnClickListener(this);
        // Covers a title set before the bar existed; later changes arrive through onTitleChanged.
        titleText.setText(getTitle());
        LayoutInflater.from(this).inflate(layoutResID, (ViewGroup) findViewById(R.id.base_content), true);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public void setupTitleBar() {
        if (isHomeEnabled()) {
            showTitleBack();
        }
    }

    public void showTitleBack() {
        if (titleBack != null) {
            titleBack.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleRightImage(int drawableRes) {
        if (titleRight != null) {
            // The image is always tinted white, whatever its own color.
            titleRight.setImageDrawable(tintDrawableColor(drawableRes, android.R.color.white));
            titleRight.setVisibility(View.VISIBLE);
        }
    }

    protected void onTitleRightClicked() {
    }

    @Override
    public void onClick(View view) {
        // Identity checks; with the bar hidden both fields are null, so no clicked view matches
        // them.
        if (view == titleBack) {
            finish();
        } else if (view == titleRight) {
            onTitleRightClicked();
        }
    }

    public Drawable tintDrawableColor(int drawableRes, int colorRes) {
        // mutate gives this drawable its own state, so the tint does not reach other uses of the
        // same resource.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(this, drawableRes).mutate());
        DrawableCompat.setTint(drawable, ContextCompat.getColor(this, colorRes));
        return drawable;
    }

    public void toast(String text) {
        ToastUtils.showToast(this, text);
    }

    public void showProgressDialog() {
        // Made once and then reused; dismissProgressDialog does nothing before the first show.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.base_loading));
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public User getCurrentUser() {
        // Read afresh on every call; only checkLogin stores the result, in the user field.
        return ContextUtils.getUser(this);
    }

    /**
     * True when a user is signed in.
     */
    public boolean checkLogin() {
        user = getCurrentUser();
        return user != null;
    }

    public boolean isMedicalWorker() {
        // Calls the overridable getCurrentUser rather than reading the user field, so a subclass's
        // override decides the answer.
        User user = getCurrentUser();
        return user != null && user.isMedicalWorker();
    }
}
