/*
 * Shows a block of home-screen entries: a fixed top strip hosted in a child fragment, and below it
 * a swipeable pager whose pages each hold up to column × row secondary entries, with one dot per
 * page. onCreate reads the grid size from the arguments. The first time onCreateView runs, it
 * splits the entry manager's lists into page fragments; refreshPagerAndDots then wires the pager,
 * the dots and the top strip. The page list, dot views, adapter and top fragment live in fields,
 * so a later view creation reuses them instead of rebuilding them.
 */
package com.calvera.home.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.view.AutoWrapViewPager;
import com.calvera.baseresource.base.BaseLogicFragment;
import com.calvera.home.R;

import app.base.display.ScreenInfo;
import app.base.entry.EntryConstants;
import app.base.entry.EntryManager;
import com.calvera.baselibrary.utils.json.JsonUtils;
import app.home.main.EntryListPresenter;
import app.home.main.EntryPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页入口fragment(可以切换入口页面)
 */
public class HomeEntryTabFragment extends BaseLogicFragment {

    /**
     * 入口页面总数（个数只包含二级入口）
     */
    public List<HomeEntryFragment> entryFragments;
    /**
     * 入口页面adapter
     */
    public FragmentStatePagerAdapter pagerAdapter;

    /**
     * Pager showing one HomeEntryFragment per page; it stays null until onCreateView runs, and
     * refreshPagerAndDots checks for that.
     */
    public AutoWrapViewPager viewPager;
    /**
     * 每页显示入口数量(列)
     */
    public int column = 3;
    /**
     * 每页显示入口数量(行)
     */
    public int row = 2;

    /**
     * 入口页面底部的点
     */
    public List<View> dotViews;
    /**
     * Holds the dot views; it is hidden when there is at most one page.
     */
    public LinearLayout dotContainer;
    /**
     * 顶部固定入口fragment
     */
    public HomeEntryFlatFragment flatFragment;
    /**
     * 顶部固定入口的容器
     */
    public View topContainer;
    /**
     * 顶部入口
     */
    public List<MainEntry> entries;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the exception is swallowed and the defaults of 3 columns and 2 rows
        // stay. A bundle that lacks these keys yields 0, and row 0 puts every entry on a single
        // page.
        try {
            column = getArguments().getInt("column");
            row = getArguments().getInt("row");
        } catch (Exception e) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.item_entry_tab_container, null);
        topContainer = rootView.findViewById(R.id.home_entry_top_container);
        viewPager = rootView.findViewById(R.id.vp_home_entry);
        dotContainer = rootView.findViewById(R.id.ll_home_entry_dot_container);

        // Pages built by an earlier view creation are reused, so entries are split into pages only
        // once per fragment instance.
        if (null != entryFragments && entryFragments.size() > 0) {
            refreshPagerAndDots();
        } else {
            // A missing top entry list becomes empty, so the flat fragment still receives a JSON
            // list and the top container can be hidden later.
            entries = EntryManager.getInstance().getEntries(EntryConstants.Position.POSITION_TOP);
            if (entries == null) {
                entries = new ArrayList<>();
            }
            //最上方固定入口
            flatFragment = new HomeEntryFlatFragment();
            Bundle bundle = new Bundle();
            bundle.putString("main_entry_list", JsonUtils.toJson(entries));
            flatFragment.setArguments(bundle);

            List<MainEntry> appEntries = EntryManager.getInstance().getEntries(EntryConstants.Position.POSITION_SECONDLY);
            //二级入口（所有应用显示的入口）
            if (appEntries == null) {
                appEntries = new ArrayList<>();
            }
            // Entries per page; with the 4 × 2 grid that the home screen passes, this is 8.
            int count = column * row;
            //页面总数
            int tabCount;
            // The page count rounds up. For example, 17 entries at 8 per page gives (16 / 8) + 1 =
            // 3 pages, and 0 entries gives (-1 / 8) + 1 = 1 because integer division truncates
            // toward zero.
            if (row > 0) {
                tabCount = ((appEntries.size() - 1) / count) + 1;
            } else {
                tabCount = 1;
            }
            List<MainEntry> tempAppEntries;
            this.entryFragments = new ArrayList<>();
            for (int i = 0; i < tabCount; i++) {
                if (row > 0) {
                    // Only the last page takes the remainder; for 17 entries the pages cover 0–8,
                    // 8–16 and 16–17. The sublists are views backed by appEntries, not copies.
                    if (i == tabCount - 1) {
                        tempAppEntries = appEntries.subList(i * count, appEntries.size());
                    } else {
                        tempAppEntries = appEntries.subList(i * count, i * count + count);
                    }
                } else {
                    // With no row limit, the single page shows every entry.
                    tempAppEntries = appEntries;
                }

                HomeEntryFragment homeEntryFragment = new HomeEntryFragment();

                Bundle entryBundle = new Bundle();
                entryBundle.putInt("column", column);
                homeEntryFragment.setArguments(entryBundle);
                // The page's presenter is created here, before the fragment is attached, so its
                // entries can be handed over at once.
                if (homeEntryFragment.entryPresenter == null) {
                    homeEntryFragment.entryPresenter = new EntryListPresenter(homeEntryFragment);
                }
                homeEntryFragment.entryPresenter.setEntries(tempAppEntries);
                entryFragments.add(homeEntryFragment);
            }
        }
        refreshPagerAndDots();
        return rootView;
    }


    /**
     * Does nothing until both the pager and the page list exist. Dot views are made once, one per
     * page with the first selected, and are reattached to the container on later calls.
     */
    public final void refreshPagerAndDots() {
        if (null == viewPager || null == entryFragments) {
            return;
        }
        // Dots are 5 dp squares with 5 dp margins on each side, converted to pixels using the
        // screen density.
        float pointScale = 5 * ScreenInfo.density;
        float pointPadding = 5 * ScreenInfo.density;
        if (null == dotViews) {
            dotViews = new ArrayList<>();
            for (int i = 0, len = entryFragments.size(); i < len; i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) pointScale, (int) pointScale);
                params.leftMargin = params.rightMargin = (int) pointPadding;
                View v = new View(getContext());
                v.setLayoutParams(params);
                v.setBackgroundResource(R.drawable.home_bg_splash_dot_selector);
                v.setSelected(i == 0);
                dotViews.add(v);
            }
        }
        dotContainer.removeAllViews();
        for (int i = 0, len = dotViews.size(); i < len; i++) {
            View v = dotViews.get(i);
            // A view can have only one parent, so a dot still attached to an old container is
            // detached before it is added here.
            if(v.getParent()!=null)
            {
                ViewGroup vg=(ViewGroup)v.getParent();
                vg.removeView(v);
            }
            dotContainer.addView(v);
        }
        if (dotViews.size() > 1) {
            dotContainer.setVisibility(View.VISIBLE);
        } else {
            dotContainer.setVisibility(View.GONE);
        }
        // The adapter is created once with this fragment and the child fragment manager, and is
        // reused on later calls.
        viewPager.setAdapter(pagerAdapter == null ? (pagerAdapter = new EntryPagerAdapter(this, getChildFragmentManager())) : pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (null == dotViews) {
                    return;
                }
                for (int i = 0; i < dotViews.size(); i++) {
                    dotViews.get(i).setSelected(i == position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Puts the top strip fragment into its container through the child fragment manager.
        transaction.replace(R.id.home_entry_top_container, flatFragment).commit();
        if (entries != null && entries.size() != 0) {
            topContainer.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the container's space in the layout when there are
            // no top entries.
            topContainer.setVisibility(View.INVISIBLE);
        }

    }

}
