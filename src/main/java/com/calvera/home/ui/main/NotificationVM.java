/*
 * Holds the home notices as live data that the repository fills. Every observe call first
 * registers the observer and then asks NotificationRepository to load into this same live data, so
 * the result reaches the new observer.
 */
package com.calvera.home.ui.main;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.calvera.news.model.News;

import app.base.data.result.DataResult;
import app.home.data.repository.NotificationRepository;

import java.util.List;

/**
 * The home notices.
 */
public class NotificationVM extends ViewModel {
    /**
     * Implemented by whatever handles the more button of the notice block.
     */
    public interface ClickHandler {
        void onMoreClick();
    }

    public final MutableLiveData<DataResult<List<News>>> notificationResult;

    public NotificationVM(final NotificationRepository repository) {
        notificationResult = new MutableLiveData<DataResult<List<News>>>() {
            @Override
            public void observe(LifecycleOwner owner, Observer<? super DataResult<List<News>>> observer) {
                super.observe(owner, observer);
                // each new observer (the first, one per pull to refresh) gets fresh notices
                repository.loadNotices(this);
            }
        };
    }
}
