package com.calvera.bind.base.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.calvera.baseresource.R;
import com.calvera.baseresource.base.BaseLogicFragment;
import com.calvera.bind.base.fragment.presenter.FragmentDataSource;
import com.calvera.bind.base.fragment.presenter.FragmentPresenter;
import com.calvera.bind.view.toolbar.vm.BaseBindPopupItemVM;
import com.calvera.bind.view.toolbar.vm.BaseBindToolbarSearchVM;

import java.util.List;

import a.b.m_2;

/**
 * A page of a toolbar (title, back, right text, popup choices of the title) above the binding of
 * getLayoutId(). Views are set up in the order initViewModelAndPresenter, release (binds the
 * models), setupList, initData(arguments).
 */
public abstract class BaseBindSearchFragment<B extends ViewDataBinding> extends BaseLogicFragment {
    public B binding;
    private BaseBindToolbarSearchVM toolbarVM;
    private TextView titleView, rightView;

    public abstract int getLayoutId();

    public abstract int getTitleId();

    public abstract void initViewModelAndPresenter();

    public abstract void release();

    public abstract FragmentPresenter getPresenter();

    public void setupList() {
    }

    public void initData(Bundle arguments) {
    }

    public FragmentDataSource getDataSource() {
        return null;
    }

    public BaseBindToolbarSearchVM getToolbarVM() {
        if (toolbarVM == null) {
            toolbarVM = new BaseBindToolbarSearchVM();
            toolbarVM.title.set(getString(getTitleId()));
        }
        return toolbarVM;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.bind_fragment_search, container, false);
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), (ViewGroup) root.findViewById(R.id.bind_content), true);
        titleView = root.findViewById(R.id.bind_title);
        rightView = root.findViewById(R.id.bind_right);
        root.findViewById(R.id.bind_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().onBackClick(v);
            }
        });
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().onRightClick(v);
            }
        });
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(v);
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModelAndPresenter();
        release();
        setupList();
        final BaseBindToolbarSearchVM vm = getToolbarVM();
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                showToolbar();
            }
        };
        vm.title.addOnPropertyChangedCallback(callback);
        vm.rightText.addOnPropertyChangedCallback(callback);
        vm.showSearch.addOnPropertyChangedCallback(callback);
        vm.popupItems.observe(getViewLifecycleOwner(), new Observer<m_2<BaseBindPopupItemVM>>() {
            @Override
            public void onChanged(m_2<BaseBindPopupItemVM> items) {
                showToolbar();
            }
        });
        showToolbar();
        initData(getArguments());
    }

    private boolean hasPopup() {
        List<BaseBindPopupItemVM> items = getToolbarVM().popupItems.getValue();
        return getToolbarVM().showSearch.get() && items != null && !items.isEmpty();
    }

    private void showToolbar() {
        BaseBindToolbarSearchVM vm = getToolbarVM();
        titleView.setText(hasPopup() ? vm.title.get() + " ▾" : vm.title.get());
        rightView.setText(vm.rightText.get());
        rightView.setVisibility(TextUtils.isEmpty(vm.rightText.get()) ? View.GONE : View.VISIBLE);
    }

    private void showPopup(View anchor) {
        if (!hasPopup()) {
            return;
        }
        final List<BaseBindPopupItemVM> items = getToolbarVM().popupItems.getValue();
        PopupMenu popup = new PopupMenu(getContext(), anchor);
        for (int i = 0; i < items.size(); i++) {
            popup.getMenu().add(0, i, i, items.get(i).name.get()).setCheckable(true).setChecked(items.get(i).selected.get());
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                getDataSource().onPopupItemClick(items.get(item.getItemId()));
                return true;
            }
        });
        popup.show();
    }
}
