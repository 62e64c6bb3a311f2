/*
 * Loads the three home feeds (news, conferences and advertising), keeps the latest data in public
 * fields and passes each result to the attached HomeView. News and conference calls go through
 * Blockslot by string key. If such a call throws, the listener's own failure path runs with a
 * local error. Advertising is posted directly and handled by AdvertisingResponseListener. Every
 * callback checks view first, because detach clears it and responses can arrive later.
 */
package app.home.main.presenter;

import android.content.Context;
import android.view.View;

import blockslot.Blockslot;

import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.home.model.qo.AdvertisingPositionViewQO;
import com.calvera.home.model.qo.AdvertisingViewQO;

import app.home.main.item.AdvertisingItem;

import app.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 呈现层
 *
 */

public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * Set by loadConferences; it falls back to an empty list when conversion throws, or when the
     * request fails while a view is attached.
     */
    public List<View> conferenceViews;
    public List<MainEntry> entries;
    /**
     * Written by AdvertisingResponseListener; null when the response held no list.
     */
    public List<AdvertisingItem> advertisingItems;
    /**
     * Set by loadNews; null when converting the response throws.
     */
    public List<Map<String, String>> newsItems;

    public HomePresenter(HomeView view) {
        super(view);
    }


    @Override
    public void detach() {
        // Once the view is cleared, late network callbacks see null and skip their UI updates.
        this.view = null;
    }

    /**
     * @param context
     * @description 加载新闻数据
     */
    public void loadNews(Context context) {

        NetResponseListener listener = new NetResponseListener() {
            @Override
            public void onFailed(JSONResultO jsonResultO) {
                // The screen may have been left (detached) before the answer came.
                if (null != view) {
                    view.showError(jsonResultO.getMessage());
                }
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                List<Map<String, String>> newsItemDatas;
                try {
                    // The news module converts the raw response into maps. An exception here is
                    // logged and leaves newsItems null, and that null is still passed to showNews.
                    newsItemDatas = (List<Map<String, String>>) Blockslot.invokeS("news#getNewsInfoList", jsonResultO);
                } catch (Exception e) {
                    e.printStackTrace();
                    newsItemDatas = null;
                }
                newsItems = newsItemDatas;
                if (null != view) {
                    view.showNews(newsItems);
                }
            }
        };
        try {
            // If this call throws, onFailed runs with a local code and message, so the view gets
            // the same error path as a failed request.
            Blockslot.invokeS("news#refreshHomeNews", listener);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onFailed(new JSONResultO("-7", "未加入新闻模块!"));
        }
    }

    public void loadConferences(Context context){
        // The callback holds only the application context, so a late response does not keep the
        // passed context alive.
        final Context appContext = context.getApplicationContext();
        NetResponseListener listener = new NetResponseListener() {
            @Override
            public void onFailed(JSONResultO jsonResultO) {
                // Unlike loadNews, nothing is stored here when no view is attached.
                if (null == view) {
                    return;
                }
                view.showError(jsonResultO.getMessage());
                // After an error the view still receives an empty list, so showConferences runs on
                // this path too.
                conferenceViews = new ArrayList<>();
                view.showConferences(conferenceViews);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                List<View> conferenceViewList;
                try {
                    conferenceViewList = (List<View>) Blockslot.invokeS("conference#getConferenceViewList", appContext, jsonResultO);
                } catch (Exception e) {
                    e.printStackTrace();
                    conferenceViewList = new ArrayList<>();
                }
                conferenceViews = conferenceViewList;
                if (null != view) {
                    view.showConferences(conferenceViews);
                }
            }
        };
        try {
            Blockslot.invokeS("conference#refreshHomeConferenceList", 10, listener);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onFailed(new JSONResultO("-7", "未加入学术会议模块!"));
        }
    }

    /**
     * 加载广告数据
     *
     */
    public void loadAdvertising() {
        AdvertisingResponseListener advertisingResponseListener = new AdvertisingResponseListener(this);
        AdvertisingViewQO qo = new AdvertisingViewQO();
        // Requests the first page of ten results, filtered to the advertising position of type
        // "homepage".
        qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        qo.setPageNo(1);
        qo.setPageSize(10);
        AdvertisingPositionViewQO advertisingPositionQO = new AdvertisingPositionViewQO();
        advertisingPositionQO.setType("homepage");
        qo.setAdvertisingPositionQO(advertisingPositionQO);
        PostEngine.requestObject("/advertising/query", qo, advertisingResponseListener);
    }
}
