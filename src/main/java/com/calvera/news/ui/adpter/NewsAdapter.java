/*
 * Supplies news rows for a recycler-style list by inflating news_item_home and filling it through
 * the static bind. The detail screen also calls bind on its own window, so both screens share one
 * layout and one binding.
 */
package com.calvera.news.ui.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoader;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.news.R;
import com.calvera.news.model.News;

import java.text.SimpleDateFormat;

public class NewsAdapter extends IAdapter<News> {

    public NewsAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createView(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.news_item_home, parent, false);
    }

    @Override
    protected void bindView(View view, News news) {
        bind(view, news);
    }

    /**
     * Fills a news_item_home view: title, date, snippet, read count and title image.
     */
    public static void bind(View view, News news) {
        ((TextView) view.findViewById(R.id.news_tv_title)).setText(news.getTitle());
        // The Long is formatted as epoch milliseconds. With no date, the date view is left as it
        // was.
        if (news.getLastModifyDate() != null) {
            ((TextView) view.findViewById(R.id.news_tv_date))
                    .setText(new SimpleDateFormat("yyyy-MM-dd").format(news.getLastModifyDate()));
        }
        ((TextView) view.findViewById(R.id.news_tv_snippet)).setText(news.getSnippet());
        ((TextView) view.findViewById(R.id.news_tv_read_count)).setText("浏览人数:" + news.getReadNum());
        ImageView img = view.findViewById(R.id.news_img);
        // Only the default variant of the title image is loaded, and only when both an image and
        // its variant map exist; otherwise the image view is left untouched.
        if (news.getTitleImage() != null && news.getTitleImage().getSpecImageMap() != null) {
            ImageLoader.displayImage(news.getTitleImage().getSpecImageMap().get("default"), img);
        }
    }
}
