/*
 * Declares the callbacks through which the home presenter and its response listeners push data and
 * errors to the UI: showError, showNews, showAdvertising and showConferences.
 */
package app.home.main.presenter;

import android.view.View;

import app.home.main.item.AdvertisingItem;

import com.calvera.baselibrary.model.entry.MainEntry;

import app.base.mvp.BaseView;

import java.util.List;
import java.util.Map;

/**
 * 首页视图层
 *
 */

public interface HomeView extends BaseView {

    void showCount(int count);

    void showEntries(View progressBar, List<MainEntry> views);

    /**
     * 显示错误信息
     */
    void showError(String message);

    void showNews(List<Map<String, String>> newsItems);

    void showAdvertising(List<AdvertisingItem> advertisingItems);

    void showConferences(List<View> conferenceViews);

}
