/*
 * Shows the signed-in user's name under a tappable head icon. The name TextView follows
 * headIconVM.name through a property callback. onResume writes the current user's name, or a
 * signed-out text, into that field. A tap on the head icon hands the view and the same headIconVM
 * to AccountHeadIconHandler.
 */
package com.calvera.home.ui.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Observable;

import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baseresource.base.BaseLogicFragment;
import com.calvera.bind.widget.vm.HeadIconVM;
import com.calvera.home.R;

import app.home.account.AccountHeadIconHandler;

/**
 * The account screen: the signed-in user's head icon and name.
 */
public class AccountFragment extends BaseLogicFragment {
    /**
     * Shared by the name callback, the head icon click and onResume.
     */
    public final HeadIconVM headIconVM = new HeadIconVM();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_fragment, container, false);
        final TextView name = view.findViewById(R.id.account_name);
        final AccountHeadIconHandler handler = new AccountHeadIconHandler(this);
        // The TextView is written only here, on each change of headIconVM.name.
        headIconVM.name.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                name.setText(headIconVM.name.get());
            }
        });
        view.findViewById(R.id.account_head_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.onHeadIconClick(v, headIconVM);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from sign-in, the screen shows who is signed in now.
        User user = getCurrentUser();
        // With no current user, the signed-out string is shown instead of a name.
        headIconVM.name.set(user == null ? getString(R.string.account_signed_out) : user.getName());
    }
}
