/*
 * A FrameLayout that pages images in a ViewPager, with a title line and a row of dots that track
 * the current page. Callers fill the public settings and titles, then call start(). start() builds
 * a fresh adapter and a fresh set of dots from those settings and schedules task, which advances
 * one page every DELAY milliseconds. Every page change passes through select.
 */
package com.calvera.home.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calvera.home.R;

import app.home.banner.BannerClickListener;
import app.home.view.banner.loader.BannerImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Image pager with a title line and dots; the settings take effect on start().
 * indicatorGravity: 5 left, 6 centre, 7 right.
 */
public class Banner extends FrameLayout {
    private static final int DELAY = 3000;
    public List<String> imageUrls = new ArrayList<>();
    /**
     * Number of pages. The adapter reads imageUrls only below this index, so imageUrls needs at
     * least count entries.
     */
    public int count;
    public BannerImageLoader imageLoader;
    public BannerClickListener bannerListener;
    public int indicatorGravity = 6;
    public boolean autoPlay = true;
    public final ViewPager viewPager;
    public final TextView titleView;
    private final LinearLayout indicator;
    private List<String> titles = new ArrayList<>();
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            // With count 3 the pages go 0, 1, 2, 0: the modulo wraps the last page back to the
            // first.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            // Reposts itself, so the loop runs until removeCallbacks(task) is called.
            postDelayed(this, DELAY);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.home_banner, this);
        viewPager = findViewById(R.id.home_banner_pager);
        titleView = findViewById(R.id.home_banner_title);
        indicator = findViewById(R.id.home_banner_indicator);
        // Keeps the title and dots in step with every page change, whether it comes from a swipe
        // or from task.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public void setBannerTitles(List<String> titles) {
        this.titles = titles;
    }

    public void setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            // The transformer class needs a public no-argument constructor; a failure here is
            // printed and leaves the previous transformer in place.
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void start() {
        // Drops any pending advance, so repeated start() calls never run two loops at once.
        removeCallbacks(task);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setBackgroundResource(R.color.home_banner_image);
                imageLoader.displayImage(imageUrls.get(position), image);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured per page, so the listener receives the index of the
                        // tapped image.
                        bannerListener.onBannerClick(position);
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Old dots are removed, so a restart shows exactly count dots.
        indicator.removeAllViews();
        indicator.setGravity(indicatorGravity == 5 ? Gravity.LEFT : indicatorGravity == 7 ? Gravity.RIGHT : Gravity.CENTER);
        int size = getResources().getDimensionPixelSize(R.dimen.home_dot_size);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            dot.setBackgroundResource(R.drawable.home_bg_splash_dot_selector);
            indicator.addView(dot, params);
        }
        // Sets the title and dot for page 0 directly, since setting an adapter does not report a
        // page selection.
        select(0);
        // A single page never auto-advances, and a count of 0 never reaches the modulo in task.
        if (autoPlay && count > 1) {
            postDelayed(task, DELAY);
        }
    }

    private void select(int position) {
        // Missing titles show an empty line instead of failing: with 2 titles, page 2 shows no
        // title.
        titleView.setText(position < titles.size() ? titles.get(position) : null);
        for (int i = 0; i < indicator.getChildCount(); i++) {
            indicator.getChildAt(i).setSelected(i == position);
        }
    }
}
