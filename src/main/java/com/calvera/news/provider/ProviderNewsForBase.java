/*
 * Exposes the news module to other modules through the router provider registered as
 * news_for_base. refreshHomeNews sends the home headline query, and the listener receives the
 * reply. The JSONResultO from that reply is then passed to getNewsViewList, which inflates one
 * home item view per news, or to getNewsInfoList, which builds a plain map per news. Both unwrap a
 * PaginationO and its News list in the same way, and both return null when the input or the list
 * is null. The only state shared across calls is the date formatter used while building views.
 */
package com.calvera.news.provider;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoader;
import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.base.BaseListFragment;
import com.calvera.baseresource.RouterUris;
import com.calvera.news.R;
import com.calvera.news.NewsConstants;
import com.calvera.news.model.News;
import com.calvera.news.model.NewsQO;
import com.calvera.news.ui.NewsListFragment;
import com.router.annotation.Provider;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The router resolves this class by the key news_for_base, so other modules can call it without a
 * compile-time dependency on the news module.
 */
@Provider("news_for_base")
public class ProviderNewsForBase {

    /**
     * 新闻消息时间的格式化
     */
    private DateFormat mNewsDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 首页刷新头条新闻
     *
     * @param netResponseListener 网络请求返回监听
     */
    public void refreshHomeNews(NetResponseListener netResponseListener) {
        // The query asks for page 1 with 10 items of type news, in descending sort order, with
        // title images. Only the given listener receives the reply.
        NewsQO newsQO = new NewsQO();
        newsQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        newsQO.setPageNo(1);
        newsQO.setPageSize(10);
        newsQO.setFetchTitleImage(true);
        newsQO.setOrderBySort(BaseQO.ORDER_DESC);
        newsQO.setNewsType("news");
        PostEngine.requestObject(NewsConstants.QUERY_NEWS, newsQO, netResponseListener);
    }

    /**
     * 获取消息ListView使用的 item 页面
     *
     * @param context  环境对象
     * @param jsonData 新闻数据内容
     */
    public List<View> getNewsViewList(Context context, JSONResultO jsonData) {
        // Null input gives null rather than an empty list, so callers must check the result for
        // null before using it.
        if (jsonData == null || context == null) {
            return null;
        }
        PaginationO pg = jsonData.getObject(PaginationO.class);
        List<News> news = pg.getList(News.class);
        if (news == null) {
            return null;
        }
        List<View> newsItemViewList = new ArrayList<>();
        News oneNews;
        for (int index = 0; index < news.size(); index++) {
            // Each item is inflated with a null parent, so the root layout parameters of the item
            // layout take effect only once the caller adds the view to a container.
            View itemView = LayoutInflater.from(context).inflate(R.layout.news_item_home, null);
            TextView title = itemView.findViewById(R.id.news_tv_title);
            TextView dateTime = itemView.findViewById(R.id.news_tv_date);
            ImageView imgHead = itemView.findViewById(R.id.news_img);
            TextView snippet = itemView.findViewById(R.id.news_tv_snippet);
            TextView readNum = itemView.findViewById(R.id.news_tv_read_count);
            oneNews = news.get(index);
            title.setText(oneNews.getTitle());
            try {
                // If formatting fails, the error is only logged. The date text keeps what the
                // layout sets, and the item is still added to the list.
                dateTime.setText(mNewsDateFormat.format(oneNews.getLastModifyDate()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The image URL is the default entry of the title image's spec map. If there is no
                // title image, the call throws inside the try and the image view is left as
                // inflated.
                ImageLoader.getInstance().displayImage(oneNews.getTitleImage().getSpecImageMap().get("default"), imgHead);
            } catch (Exception e) {
                e.printStackTrace();
            }
            snippet.setText(oneNews.getSnippet());
            // The read count is shown after a fixed label, for example 浏览人数:25 for a count of 25.
            readNum.setText("浏览人数:" + oneNews.getReadNum());
            // The news id is stored as the view tag, so a click handler can tell which news the
            // view shows.
            itemView.setTag(oneNews.getId());
            newsItemViewList.add(itemView);
        }
        return newsItemViewList;
    }

    /**
     * 获取新闻的基础信息信息
     *
     * @param jsonData 新闻数据内容
     */
    public List<Map<String, String>> getNewsInfoList(JSONResultO jsonData) {
        if (jsonData == null) {
            return null;
        }
        PaginationO pg = jsonData.getObject(PaginationO.class);
        List<News> news = pg.getList(News.class);
        if (news == null) {
            return null;
        }
        List<Map<String, String>> newsInfoList = new ArrayList<>();
        Map<String, String> infoItem;
        News oneNews;
        for (int index = 0; index < news.size(); index++) {
            infoItem = new HashMap<>();
            oneNews = news.get(index);
            infoItem.put("title", oneNews.getTitle());
            try {
                // When the title image is missing, the map simply has no img_url key, so consumers
                // must handle that key being absent.
                infoItem.put("img_url", oneNews.getTitleImage().getSpecImageMap().get("default"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This builds a router link to the detail page. For example, an id of 42 gives
            // NEWS_DETAIL followed by ?news_id=42.
            infoItem.put("router_uri", RouterUris.NEWS_DETAIL + "?news_id=" + oneNews.getId());
            newsInfoList.add(infoItem);
        }
        return newsInfoList;
    }

    /**
     * 获取新闻列表片断
     *
     * @param bundle 传递给Fragment的参数
     * @return 新闻的片断内容
     */
    public BaseListFragment getNewsListFragment(Bundle bundle) {
        NewsListFragment newsFragment = new NewsListFragment();
        // With a null bundle the fragment has no arguments. NewsListFragment then keeps its
        // default type news and has no entry.
        if (bundle != null) {
            newsFragment.setArguments(bundle);
        }
        return newsFragment;
    }
}
