/*
 * Keeps the attaching context and inflates a data binding of getLayoutId in onCreateView. It then
 * creates a view model and hands both to onBindingReady before the view is returned. observeData
 * runs once from onViewCreated with the saved state, or on every onResume with null when
 * isLoadOnResume is true.
 */
package com.calvera.bind.base.mvvm;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

/**
 * Fragment with a binding of its layout and a view model; observes the model's data once its view
 * exists, or on each resume when isLoadOnResume().
 */
public abstract class BaseMvvmFragment extends Fragment {
    public Context context;
    public ViewDataBinding binding;
    public ViewModel viewModel;

    public abstract String getModelName();

    public abstract boolean isLoadOnResume();

    public abstract int getLayoutId();

    public abstract ViewModel createViewModel();

    public abstract void onBindingReady(ViewDataBinding binding, ViewModel model);

    public abstract void observeData(Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // createViewModel runs on every view creation, so a recreated view gets a new model here.
        viewModel = createViewModel();
        onBindingReady(binding, viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // For a fixed isLoadOnResume, only one of this call and the one in onResume ever runs.
        if (!isLoadOnResume()) {
            observeData(savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLoadOnResume()) {
            // No saved state reaches observeData on this path, and it repeats on each return to
            // the foreground.
            observeData(null);
        }
    }
}
