/*
 * A vertical block with a header title, a list of tappable news titles and a more button. The
 * header follows Model.title through a property callback, so callers set it through getModel().
 * setData rebuilds the rows from maps, each row routing to its own URI. The more button forwards
 * to the listener given to setCheckMoreListener.
 */
package com.calvera.home.view.entrynews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.calvera.home.R;

import app.home.view.entrynews.listener.CheckMoreListener;
import router.Router;

import java.util.List;
import java.util.Map;

/**
 * A titled block of news titles ("title", "router_uri"): a title opens its router URI, more calls
 * the check-more listener.
 */
public class EntryNews extends LinearLayout {
    /**
     * An observable holder, so the header updates whenever title changes.
     */
    public static class Model {
        public final ObservableField<String> title = new ObservableField<>();
    }

    private final Model model = new Model();
    private final LinearLayout list;
    private CheckMoreListener checkMoreListener;

    public EntryNews(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.home_entry_news, this);
        list = findViewById(R.id.home_entry_news_list);
        final TextView titleView = findViewById(R.id.home_entry_news_title);
        // The header is written only from this callback, so it keeps its inflated text until title
        // is first set to a new value.
        model.title.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                titleView.setText(model.title.get());
            }
        });
        findViewById(R.id.home_entry_news_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set are ignored.
                if (checkMoreListener != null) {
                    checkMoreListener.onCheckMore();
                }
            }
        });
    }

    public Model getModel() {
        return model;
    }

    public void setCheckMoreListener(CheckMoreListener checkMoreListener) {
        this.checkMoreListener = checkMoreListener;
    }

    public void setData(List<Map<String, String>> items) {
        // Clears the old rows, so repeated setData calls replace the list instead of appending to
        // it.
        list.removeAllViews();
        for (final Map<String, String> item : items) {
            TextView title = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.home_entry_news_item, list, false);
            title.setText(item.get("title"));
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each row captures its own map, so a tap routes with that item's router_uri.
                    Router.build(item.get("router_uri")).navigation(getContext());
                }
            });
            list.addView(title);
        }
    }
}
