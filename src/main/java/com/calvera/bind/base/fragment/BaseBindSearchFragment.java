/*
 * Inflates a shared toolbar layout and the subclass's layout binding into its content area. The
 * toolbar's back and right-text clicks go to getPresenter(), and title clicks open a popup of
 * choices. The toolbar reads a lazily built BaseBindToolbarSearchVM whose title comes from
 * getTitleId. Its title and right text are copied into the views at creation and whenever the
 * popup list changes, not when they alone change. Picking a choice calls getDataSource(), which a
 * subclass must override whenever it sets popup items, since the default returns null.
 */
package com.calvera.bind.base.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvera.baseresource.R;
import com.calvera.baseresource.base.BaseLogicFragment;
import com.calvera.bind.base.fragment.presenter.FragmentDataSource;
import com.calvera.bind.base.fragment.presenter.FragmentPresenter;
import com.calvera.bind.view.toolbar.vm.BaseBindPopupItemVM;
import com.calvera.bind.view.toolbar.vm.BaseBindToolbarSearchVM;

import java.util.List;

/**
 * A page: a toolbar (title with its popup choices, back, right text) above the binding of
 * getLayoutId(), set up in the order initViewModelAndPresenter, bindModels,
 * setupList, initData(arguments).
 */
public abstract class BaseBindSearchFragment<B extends ViewDataBinding> extends BaseLogicFragment {
    public B binding;
    private BaseBindToolbarSearchVM toolbarVM;
    private TextView titleView, rightView;

    public abstract int getLayoutId();

    public abstract int getTitleId();

    public abstract void initViewModelAndPresenter();

    public abstract void bindModels();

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
            // Needs the fragment attached, since getString reads its resources; the first call
            // fixes the title.
            toolbarVM.title.set(getString(getTitleId()));
        }
        return toolbarVM;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.bind_fragment_search, container, false);
        // Attached inside bind_content of the toolbar layout rather than returned on its own.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), (ViewGroup) root.findViewById(R.id.bind_content), true);
        titleView = root.findViewById(R.id.bind_title);
        rightView = root.findViewById(R.id.bind_right);
        // getPresenter is called at click time, so it only needs to return a presenter once
        // initViewModelAndPresenter has run.
        root.findViewById(R.id.bind_back).setOnClickListener(v -> getPresenter().onBackClick(v));
        rightView.setOnClickListener(v -> getPresenter().onRightClick(v));
        titleView.setOnClickListener(this::showPopup);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModelAndPresenter();
        bindModels();
        setupList();
        // the toolbar shows its model as set up by now, and the popup choices as they come
        getToolbarVM().popupItems.observe(getViewLifecycleOwner(), items -> showToolbar());
        // This first draw also covers the case where popupItems never gets a value.
        showToolbar();
        initData(getArguments());
    }

    private List<BaseBindPopupItemVM> popupItems() {
        List<BaseBindPopupItemVM> items = getToolbarVM().popupItems.getValue();
        // An empty list counts as none: no arrow on the title and no popup.
        return items != null && !items.isEmpty() ? items : null;
    }

    private void showToolbar() {
        BaseBindToolbarSearchVM vm = getToolbarVM();
        titleView.setText(popupItems() != null ? vm.title.get() + " ▾" : vm.title.get());
        rightView.setText(vm.rightText.get());
        // Empty or null right text hides the right view.
        rightView.setVisibility(TextUtils.isEmpty(vm.rightText.get()) ? View.GONE : View.VISIBLE);
    }

    private void showPopup(View anchor) {
        final List<BaseBindPopupItemVM> items = popupItems();
        if (items == null) {
            return;
        }
        PopupMenu popup = new PopupMenu(getContext(), anchor);
        for (int i = 0; i < items.size(); i++) {
            // Each menu id is the item's index, and the checkmark mirrors selected.
            popup.getMenu().add(0, i, i, items.get(i).name.get()).setCheckable(true).setChecked(items.get(i).selected.get());
        }
        popup.setOnMenuItemClickListener(item -> {
            // The id maps the clicked entry back into the same list captured when the popup
            // opened.
            getDataSource().onPopupItemClick(items.get(item.getItemId()));
            return true;
        });
        popup.show();
    }
}
