/*
 * Shows a notification announcement block through data binding. Its view model comes from a
 * factory built on the entry manager and a notification repository. A NotificationObserver watches
 * the view model's result and fills the flipper, while the binding receives the view model and a
 * click handler. Loading is not repeated on resume.
 */
package com.calvera.home.ui.main;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.bind.base.mvvm.BaseMvvmFragment;
import com.calvera.home.R;
import com.calvera.home.databinding.HuaianHomeNotificationAnnouncementBinding;

import app.base.entry.EntryManager;
import app.bind.base.factory.ViewModelFactories;
import app.home.data.repository.NotificationRepository;
import router.RouteRequest;
import router.Router;

public class NotificationFragment extends BaseMvvmFragment {

    public static final int defaultCount = 0;

    public NoticeClickHandler clickHandler;

    public NotificationFragment() {
        // The handler is created along with the fragment, so it is ready whenever the binding is
        // bound.
        clickHandler = new NoticeClickHandler();
    }

    @Override
    public String getModelName() {
        return "notification";
    }

    @Override
    public boolean isLoadOnResume() {
        return false;
    }

    @Override
    public void onBindingReady(ViewDataBinding binding, ViewModel model) {
        bindViews();
    }

    public ViewModelProvider.Factory createViewModelFactory() {
        // The factory is keyed by the name notification, the same name that getModelName returns.
        return ViewModelFactories.with(EntryManager.getInstance()).create("notification", NotificationRepository.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.huaian_home_notification_announcement;
    }

    @Override
    public ViewModel createViewModel() {
        return ViewModelProviders.of(this, createViewModelFactory()).get(NotificationVM.class);
    }

    /**
     * Registers an observer tied to this fragment's lifecycle; HomeFragment removes it and adds a
     * fresh one on pull-to-refresh.
     */
    @Override
    public void observeData(Bundle savedInstanceState) {
        ((NotificationVM) viewModel).notificationResult.observe(this, new NotificationObserver(this));
    }

    public void bindViews() {
        ((HuaianHomeNotificationAnnouncementBinding) binding).setModel((NotificationVM) viewModel);
        ((HuaianHomeNotificationAnnouncementBinding) binding).setHandler(clickHandler);
    }

    public class NoticeClickHandler implements NotificationVM.ClickHandler {
        @Override
        public void onMoreClick() {
            // go news list
            MainEntry entry = new MainEntry();
            // "More" opens the news list with type notice; unlike the news ticker, this passes the
            // entry as an object rather than as JSON.
            entry.setName("通知公告");
            RouteRequest call = Router.build("calvera://biz/news/list");
            call.extras.putString("news_type", "notice");
            call.withObject("entry_data", entry);
            call.navigation(getContext());
        }
    }
}
