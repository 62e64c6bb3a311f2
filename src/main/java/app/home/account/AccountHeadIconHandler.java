/*
 * Handles taps on the head icon of the account screen: when the fragment reports no logged-in user
 * it sends the user to login, and otherwise the tap does nothing.
 */
package app.home.account;

import android.view.View;

import com.calvera.bind.widget.vm.HeadIconVM;
import com.calvera.home.ui.account.AccountFragment;

import app.bind.widget.listener.HeadIconClickListener;

/**
 * 账号的头像点击处理类
 *
 */
public class AccountHeadIconHandler implements HeadIconClickListener {

    public final AccountFragment fragment;

    public AccountHeadIconHandler(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeadIconClick(View view, HeadIconVM headIconVM) {
        if (!fragment.isLogin()) {
            fragment.toLogin();
        }
    }
}
