/*
 * Builds the home screen as a pull-to-refresh list with four fixed rows: an advertising banner, a
 * notification block, a head row holding the entry pager and a news ticker, and a list of
 * conference views. onCreateView inflates the layout once, sets up the toolbar and asks the
 * presenter for data. The presenter answers through the HomeView methods, which store each result
 * in the row at a fixed index and refresh only that row. Child fragments for the entries and
 * notifications are created the first time their rows are bound; after that they are only shown
 * again. The root view is cached, so a recreated view reuses the same list and skips all loading.
 */
package com.calvera.home.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baseresource.base.helper.BaseHelperFragment;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IBaseAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.baseresource.view.toolbar.NormalTitleView;
import com.calvera.home.R;
import com.calvera.home.view.banner.Banner;
import com.calvera.home.view.banner.transformer.DefaultTransformer;
import com.calvera.home.view.entrynews.EntryNews;

import app.base.display.ScreenInfo;
import app.base.entry.EntryConstants;
import app.base.entry.EntryManager;
import com.calvera.baselibrary.utils.ToastUtils;
import com.calvera.baselibrary.utils.json.JsonUtils;
import app.home.banner.BannerClickListener;
import app.home.main.item.AdvertisingItem;
import app.home.main.item.TypedItem;
import app.home.main.presenter.HomePresenter;
import app.home.main.presenter.HomeView;
import app.home.view.banner.loader.BannerImageLoader;
import app.home.view.entrynews.listener.CheckMoreListener;
import router.RouteRequest;
import router.Router;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseHelperFragment<HomePresenter> implements View.OnClickListener, HomeView {

    public static final int defaultIndex = 0;

    /**
     * Set in showEntries; showAdvertising and showConferences depend on it being set before they
     * run.
     */
    public IRecyclerView recyclerView;
    /**
     * Adapter over exactly four typed rows; index 0 is the banner and index 3 is the conferences
     * row, and the show methods rely on those positions.
     */
    public IBaseAdapter<TypedItem, RecyclerView.ViewHolder> adapter;
    /**
     * Cached across view recreations, so the screen is built and loaded only once per fragment
     * instance.
     */
    public View rootView;
    /**
     * Created the first time the notification row is bound; a refresh re-observes its result only
     * once it exists.
     */
    public NotificationFragment notificationFragment;
    public HomeEntryTabFragment entryTabFragment;
    /**
     * Holds the banner found while the banner row was last bound.
     */
    public Banner banner;
    /**
     * Set when the head row's holder is created; showNews does nothing while it is null.
     */
    public EntryNews entryNews;
    public ImageButton toTopButton;
    public NormalTitleView titleView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On recreation, the cached view is detached from its old parent, since a view can have
        // only one parent, and is returned unchanged.
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_home_list, container, false);

            toTopButton = rootView.findViewById(R.id.iv_to_top);
            toTopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception from scrolling is swallowed, so the tap just does nothing.
                    try {
                        recyclerView.scrollToPosition(0);
                    } catch (Exception e) {
                    }
                }
            });

            // The toolbar becomes the activity's support action bar, so the host must be an
            // AppCompatActivity for the cast to hold.
            titleView = rootView.findViewById(R.id.base_title_content);
            //设置actionBar
            Toolbar toolbar = rootView.findViewById(R.id.toolbar);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            toolbar.setVisibility(View.VISIBLE);

            titleView.titleTextView.setText(R.string.app_name);
            titleView.getTitleHelper().setShowBack(true);

            presenter.entries = EntryManager.getInstance().getEntries(EntryConstants.Position.POSITION_SECONDLY);
            for (int i = 0; i < presenter.entries.size(); i++) {
                if (TextUtils.equals(presenter.entries.get(i).getKey(), "news")) {
                    i = presenter.entries.size();
                }
            }
            // Building the list first matters: showEntries sets recyclerView and the adapter,
            // which the calls below and the presenter callbacks use.
            presenter.view.showEntries(rootView, presenter.entries);
            // entryNews is still null here because the head row's holder does not exist yet, so
            // this call returns at once. The head row calls showNews again when its holder is
            // built.
            presenter.view.showNews(presenter.newsItems);
            // A negative limit makes showCount return immediately, so the first build does not
            // scroll.
            presenter.view.showCount(-1);
            // The same three loads are repeated on pull-to-refresh.
            presenter.loadAdvertising();
            presenter.loadConferences(context);
            presenter.loadNews(context);
        }
        return rootView;
    }

    @Override
    public void initPresenter() {
        // The presenter is given this fragment as its view, so its results come back through the
        // HomeView methods below.
        presenter = new HomePresenter(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showAdvertising(List<AdvertisingItem> adv) {
        // Ends the refresh indicator, stores the ads in the banner row at index 0, and rebinds
        // only that row.
        recyclerView.finishRefresh(true);
        adapter.getItem(0).setItemData(adv);
        adapter.refreshItem(0);
    }

    @Override
    public void showNews(List<Map<String, String>> titles) {
        // News that arrives before the head row exists is dropped here; the row calls showNews
        // with presenter.newsItems once its holder is created.
        if (null == titles || null == entryNews) {
            return;
        }
        entryNews.setData(titles);
        entryNews.setCheckMoreListener(new CheckMoreListener() {
            @Override
            public void onCheckMore() {
                MainEntry entry = new MainEntry();
                String entryName;
                Context context = getContext();
                // The "check more" action opens the news list with type news. The entry's name is
                // chosen from the app's package name, and any package not matched gets the default
                // label.
                boolean isHdmzApp = TextUtils.equals(context.getPackageName(), "com.calvera.hdmz");
                boolean isHainanApp = TextUtils.equals(context.getPackageName(), "com.calvera.hainan");
                boolean isXuzhouApp = TextUtils.equals(context.getPackageName(), "com.calvera.xuzhou");
                boolean isHebysApp = TextUtils.equals(context.getPackageName(), "com.calvera.hebys");
                boolean isHuaianApp = TextUtils.equals(context.getPackageName(), "com.calvera.huaian");
                if (isHdmzApp) {
                    entryName = "麻醉资讯";
                } else if (isHainanApp || isXuzhouApp || isHebysApp) {
                    entryName = "新闻动态";
                } else if (isHuaianApp) {
                    entryName = "信息动态";
                } else {
                    entryName = "学会新闻";
                }
                entry.setName(entryName);

                // The entry is passed as JSON under entry_data, alongside the news_type extra.
                RouteRequest builder = Router.build("calvera://biz/news/list");
                builder.extras.putString("news_type", "news");
                builder.extras.putString("entry_data", JsonUtils.toJson(entry));
                builder.navigation(getContext());
            }
        });
    }

    @Override
    public void showConferences(List<View> conferences) {
        // Same pattern as showAdvertising, applied to the conferences row at index 3.
        recyclerView.finishRefresh(true);
        adapter.getItem(3).setItemData(conferences);
        adapter.refreshItem(3);
    }

    @Override
    public void showEntries(View view, List<MainEntry> entries) {
        // Also wires pull-to-refresh; load-more is disabled, so onLoadMore stays empty.
        recyclerView = view.findViewById(R.id.list_home);
        recyclerView.setEnableRefresh(true);
        recyclerView.setEnableLoadMore(false);
        recyclerView.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.OnPullActionListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the same three sources as the first build.
                presenter.loadAdvertising();
                presenter.loadConferences(getContext());
                presenter.loadNews(getContext());
                // On refresh, the notification fragment's result is observed again (in place of
                // its earlier observers), but only once that fragment exists.
                if (null != notificationFragment) {
                    ((NotificationVM) notificationFragment.viewModel).notificationResult.removeObservers(notificationFragment);
                    ((NotificationVM) notificationFragment.viewModel).notificationResult
                            .observe(notificationFragment, new NotificationObserver(notificationFragment));
                }
            }

            @Override
            public void onLoadMore() {}
        });
        // The adapter is built once; a later call reuses it and only resets its rows.
        if (null == adapter) {
            adapter = new IBaseAdapter<TypedItem, RecyclerView.ViewHolder>() {

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    RecyclerView.ViewHolder holder = null;
                    // One holder per row type; a type outside 11–14 leaves the holder null.
                    switch (viewType) {
                        case 11: //显示banner
                            holder = IViewHolder.create(getContext(), recyclerView, R.layout.banner_container);
                            break;
                        case 12: //entry fragment
                            // The head row is inflated without a parent and holds the news ticker.
                            // Because showNews needs entryNews, the news is applied right after
                            // the ticker is found.
                            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_head, null);
                            entryNews = view.findViewById(R.id.item_home_entry_news);
                            entryNews.getModel().title.set("信息动态");
                            showNews(presenter.newsItems);
                            holder = new IViewHolder(getContext(), view);
                            break;
                        case 13: //展示会议的container
                            // A plain vertical container; the conference views are added into it
                            // at bind time.
                            LinearLayout conferenceLl = new LinearLayout(getContext());
                            conferenceLl.setOrientation(LinearLayout.VERTICAL);
                            conferenceLl.setBackgroundResource(R.color.bg_global_light);
                            holder = new IViewHolder(getContext(), conferenceLl);
                            break;
                        case 14: //通知公告fragment
                            // Layout that hosts the notification fragment's container.
                            holder = IViewHolder.create(getContext(), recyclerView, R.layout.huaian_home_notiofication_container);
                            break;
                    }
                    return holder;
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

                    TypedItem<List> item = getItem(position);
                    switch (item.getType()) {
                        case 11: //显示banner
                            IViewHolder viewHolder = (IViewHolder) holder;
                            List<AdvertisingItem> adv = item.getData();
                            banner = viewHolder.findView(R.id.banner);
                            banner.setBackgroundColor(ContextCompat.getColor(HomeFragment.this.context, R.color.bg_global_light));
                            // With no ads, the banner collapses to zero height. Otherwise it is
                            // half the screen width tall, for example 540 px on a screen 1080 px
                            // wide.
                            if (null == adv || adv.size() <= 0) {
                                banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
                            } else {
                                banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenInfo.screenWidth / 2));
                                List<String> urls = new ArrayList<>();
                                List<String> tips = new ArrayList<>();
                                // Image URLs and titles are collected in the same order, so each
                                // title matches its image.
                                for (AdvertisingItem ad : adv) {
                                    urls.add(ad.getImgUrl());
                                    tips.add(ad.getTitle());
                                }
                                banner.imageUrls = urls;
                                banner.count = urls.size();
                                banner.setBannerTitles(tips);

                                banner.imageLoader = new BannerImageLoader();

                                banner.bannerListener = new BannerClickListener(getContext(), adv);
                                banner.indicatorGravity = 7;
                                banner.autoPlay = true;
                                //设置动画
                                banner.setBannerAnimation(DefaultTransformer.class);
                                //调用此方法才是调用设置好的属性
                                banner.start();
                            }
                            break;
                        case 12: //entry fragment
                            IViewHolder vh = (IViewHolder) holder;

                            // The entry fragment is added only once, into the row's fl_home_entry
                            // container via the activity's fragment manager, with a 4 × 2 grid (8
                            // entries per page). Later binds just show it.
                            if (null == entryTabFragment) {
                                entryTabFragment = new HomeEntryTabFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("column", 4); //列
                                bundle.putInt("row", 2); //行
                                entryTabFragment.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_home_entry, entryTabFragment).commit();
                            } else {
                                getActivity().getSupportFragmentManager().beginTransaction().show(entryTabFragment).commit();
                            }
                            break;
                        case 13: //展示会议的container
                            LinearLayout conferenceLl = (LinearLayout) (holder.itemView);
                            List<View> conferences = (List<View>) item.getItemData();
                            // A row with no data yet is cleared and left empty.
                            if (null == conferences) {
                                conferences = new ArrayList<>();
                            }
                            conferenceLl.removeAllViews();
                            int heightDiv = getResources().getDimensionPixelSize(R.dimen.line_normal_height);
                            View tempView;
                            for (View view : conferences) {
                                // Each conference view is detached from any earlier parent before
                                // it is re-added, so the same views can be bound again. A divider
                                // of line_normal_height follows each view.
                                if (null != view.getParent()) {
                                    ViewGroup vg = (ViewGroup) view.getParent();
                                    vg.removeView(view);
                                }
                                conferenceLl.addView(view);
                                tempView = new View(getContext());
                                tempView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightDiv));
                                tempView.setBackgroundResource(R.color.line_normal_color);
                                conferenceLl.addView(tempView);

                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Only views with a tag open details; the tag is cast to
                                        // String and used as the conference id.
                                        if (null != v.getTag()) {
                                            RouteRequest builder = Router.build("calvera://biz/conference/detail");
                                            String conferenceId = (String) v.getTag();
                                            builder.extras.putString("conference_id", conferenceId);
                                            builder.navigation(getContext());
                                        }
                                    }
                                });
                            }
                            break;
                        case 14: //通知公告
                            if (null == notificationFragment) {
                                notificationFragment = new NotificationFragment();
                                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_notification_entry, notificationFragment).commit();
                            } else {
                                getActivity().getSupportFragmentManager().beginTransaction().show(notificationFragment).commit();
                            }
                            break;
                    }
                }

                @Override
                public int getItemViewType(int position) {
                    return getItem(position).getItemType();
                }
            };
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The row order fixes the indexes used elsewhere: 0 is the banner (11), 1 the notification
        // block (14), 2 the entries and news (12), and 3 the conferences (13).
        List<TypedItem> items = new ArrayList<>();
        items.add(new TypedItem<>(null, 11));
        items.add(new TypedItem<>(null, 14));
        items.add(new TypedItem<>(null, 12));
        items.add(new TypedItem<>(null, 13));
        adapter.setDataList(items);
    }

    @Override
    public void showCount(int limit) {
        // A negative limit means no scroll.
        if (limit < 0) {
            return;
        }

        // Scrolls only if that row exists; for example, with four rows, limit 2 scrolls to the
        // head row while limit 4 does nothing.
        if (adapter.getItemCount() > limit) {
            recyclerView.scrollToPosition(limit);
        }
    }

    @Override
    public void showError(String err) {
        // Errors are shown as a long toast.
        ToastUtils.show(context, err, Toast.LENGTH_LONG);
    }
}
