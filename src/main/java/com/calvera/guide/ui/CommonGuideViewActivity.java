/*
 * Runs a paged guide screen: a ViewPager of pages built by the subclass's createPageView, a row of
 * dot indicators kept in step with the selected page, and a bottom area with enter and exit
 * controls shown only on the last page. initViews must build pageViews before dotViews, because
 * createDotViews sizes its list from pageViews and clears dotContainer, and it relies on enterView
 * having been set while the pages were built. Clicks on the enter control go to the
 * GuidePresenter, which is created here and attached in onCreate, and entering first requires the
 * protocol checkbox to be ticked.
 */
package com.calvera.guide.ui;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatCheckBox;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvera.baseresource.base.helper.BaseHelperActivity;
import com.calvera.guide.R;
import com.calvera.guide.ui.adapter.PagerViewAdapter;

import app.modules.guide.mvp.GuidePresenter;
import app.modules.guide.mvp.GuideView;

import router.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用启动页
 *
 */
public abstract class CommonGuideViewActivity extends BaseHelperActivity<GuidePresenter> implements View.OnClickListener, GuideView {

    /**
     * 广告页容器
     */
    public RelativeLayout container;
    /**
     * 广告栏
     */
    public LinearLayout bottomContainer;
    /**
     * 指示器容器
     */
    public LinearLayout dotContainer;
    /**
     * 退出按钮
     */
    public TextView exitView;

    /**
     * 点击进入按钮
     */
    public TextView enterView;

    /**
     * 协议CheckBox
     */
    public AppCompatCheckBox protocolCheckBox;

    /**
     * 协议显示
     */
    public TextView protocolView;

    /**
     * 广告栏页
     */
    public ViewPager guidePager;

    /**
     * 加载器
     */
    public PagerViewAdapter pagerAdapter;

    /**
     * 页视图
     */
    public List<View> pageViews;

    /**
     * 指示器视图
     */
    public List<View> dotViews;

    /**
     * Builds the GuidePresenter around this activity; onCreate later calls attachView on it, so it
     * has to exist by then.
     */
    @Override
    public void createPresenter() {
        presenter = new GuidePresenter(this);
    }

    @Override
    public void showMessage(String msg) {
        alert(msg);
    }

    @Override
    public void openHome() {
        goHome();
    }

    @Override
    public void showToast(String text) {
        toast(text);
    }

    @Override
    public boolean isAnimationEnabled() {
        return false;
    }

    /**
     * Reads whichever checkbox protocolCheckBox holds; in SplashActivity every createPageView call
     * overwrites that field, so this is the checkbox of the last page built.
     */
    @Override
    public boolean isProtocolChecked() {
        return this.protocolCheckBox.isChecked();
    }

    /**
     * 初始化视图
     */
    @Override
    public void initViews() {
        this.guidePager = this.findViewById(R.id.vpGuide);
        dotContainer = this.findViewById(R.id.llayout_splash_dot_container);

        // 生成图片View集合
        if (null == pageViews) {
            // Pages come first: createDotViews below counts pageViews, and in SplashActivity
            // building the pages is also what assigns enterView, which is used further down.
            pageViews = getPageViews();
        }
        // 生成点点View集合
        if (null == dotViews) {
            this.dotViews = createDotViews();
        }

        // Dots are added in list order, so dot i tracks page i.
        for (View dotView : this.dotViews) {
            dotContainer.addView(dotView);
        }

        // 设置图片数据适配器
        this.pagerAdapter = new PagerViewAdapter(pageViews);
        guidePager.setAdapter(pagerAdapter);

        // Enter clicks and pager clicks both go to onClick; the pager's id matches none of its
        // branches, so only the base onClick sees those.
        this.enterView.setOnClickListener(this);
        this.guidePager.setOnClickListener(this);

        // ViewPager页选择监听
        this.guidePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        // Once the user starts dragging, pending messages with code 0x1111 are
                        // removed from the presenter's handler; the idle and other states change
                        // nothing.
                        CommonGuideViewActivity.this.presenter.handler.removeMessages(0x1111);
                        break;
                    default:
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Example with three pages: selecting position 2 shows the bottom area and exit
                // control, while positions 0 and 1 hide them; the loop below then marks only dot 2
                // as selected.
                if (position == pageViews.size() - 1) {
                    CommonGuideViewActivity.setBottomVisible(CommonGuideViewActivity.this, true);
                } else {
                    CommonGuideViewActivity.setBottomVisible(CommonGuideViewActivity.this, false);
                }

                for (int i = 0; i < dotViews.size(); i++) {
                    if (i == position) {
                        dotViews.get(i).setSelected(true);
                    } else {
                        dotViews.get(i).setSelected(false);
                    }
                }
            }
        });
    }


    /**
     * 生成点点视图
     */
    public List<View> createDotViews() {
        List<View> dotViewList = new ArrayList<>();
        View dotView;
        // The dot's width, height and both side margins all use the same global_padding size, and
        // this single LayoutParams object is shared by every dot.
        int dotWidth = getResources().getDimensionPixelSize(R.dimen.global_padding);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotWidth, dotWidth);
        params.weight = 1;
        params.gravity = Gravity.CENTER;
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.global_padding);
        params.leftMargin = getResources().getDimensionPixelSize(R.dimen.global_padding);
        // Clears earlier dots so the container does not keep dots from a previous call.
        dotContainer.removeAllViews();
        for (int i = 0; i < pageViews.size(); i++) {
            dotView = new View(this);
            // With only one page no selector background is set, so the single dot draws nothing.
            if (getPageCount() > 1) {
                dotView.setBackgroundResource(R.drawable.base_dot_selector);
            }
            dotView.setLayoutParams(params);
            dotView.setSelected(false);
            dotViewList.add(dotView);
        }
        // The first dot starts selected to match the pager's initial page 0; an empty page list
        // leaves no dot selected.
        if (dotViewList.size() > 0) {
            dotViewList.get(0).setSelected(true);
        }
        return dotViewList;
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        int i = view.getId();
        if (i == R.id.tv_splash_enter) {
            // Entering is blocked with a toast until the protocol box is checked; otherwise
            // enterClicked is recorded and the presenter either enters at once when ready or
            // starts prepare.
            if (!presenter.view.isProtocolChecked()) {
                presenter.view.showToast("请先阅读协议");
            } else {
                presenter.enterClicked = true;
                if (presenter.ready) {
                    presenter.enter(this);
                } else {
                    presenter.prepare(this);
                }
            }
        } else if (i == R.id.tv_splash_protocol) {
            // Opens the service-protocol page through the app router, with no extra arguments.
            Router.Holder.instance.navigate("calvera://biz/setting/protocol/service", null);
        } else if (i == R.id.tv_splash_exit) {
            finish();
        }

    }


    @Override
    public List<View> getPageViews() {
        // Pages are built once and cached, so later calls, including the one from initViews,
        // return the same list and createPageView runs once per index.
        if (null == pageViews) {
            pageViews = new ArrayList<>();
            for (int i = 0; i < getPageCount(); i++) {
                View pageView = createPageView(i);
                pageViews.add(pageView);
            }
        }
        return pageViews;
    }

    /**
     * 生成第 i 页视图
     */
    public abstract View createPageView(int i);

    /**
     * 获取视图个数
     */
    public int getPageCount() {
        // Default of three pages; SplashActivity overrides it with the length of its image array.
        return 3;
    }


    /**
     * 设置广告栏是否显示
     */
    public static void setBottomVisible(CommonGuideViewActivity activity, boolean isVisible) {
        // Shown: bottom area and exit control are visible. Hidden: the bottom area becomes
        // INVISIBLE and keeps its layout space, while exit becomes GONE and takes none. In
        // SplashActivity both fields point at views of the last page built.
        if (isVisible) {
            activity.bottomContainer.setVisibility(View.VISIBLE);
            activity.exitView.setVisibility(View.VISIBLE);
        } else {
            activity.bottomContainer.setVisibility(View.INVISIBLE);
            activity.exitView.setVisibility(View.GONE);
        }
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_splash);
        // Attaches this activity as the presenter's view once the layout has been set.
        presenter.attachView(this);
    }

    @Override
    public void setCurrentPage(int page, boolean smoothScroll) {
        // Moves the pager to the given page, animated when smoothScroll is true; when the page
        // actually changes, onPageSelected updates the dots and the bottom area.
        guidePager.setCurrentItem(page, smoothScroll);
    }
}
