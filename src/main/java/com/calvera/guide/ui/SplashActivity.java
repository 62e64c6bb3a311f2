/*
 * Supplies the concrete guide pages: one page per entry in pageImages, each inflated from the same
 * layout with its own image and background colour. While building a page it stores that page's
 * exit, enter, bottom container, checkbox and protocol views in the inherited fields, so after all
 * pages are built those fields refer to the last page, the only one whose bottom area is shown.
 * Ticking the checkbox enables the enter control and recolours it.
 */
package com.calvera.guide.ui;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.calvera.guide.R;

/**
 * 引导页面
 *
 */
public class SplashActivity extends CommonGuideViewActivity {

    /**
     * 图片
     */
    public int[] pageImages = new int[]{R.drawable.pic_01, R.drawable.pic_02, R.drawable.pic_03};
    /**
     * 背景
     */
    public int[] pageBackgrounds = new int[]{R.color.bg_global_light, R.color.bg_global_light, R.color.bg_global_light};

    /**
     * Overwritten on every createPageView call, so only the final page's image view stays here.
     */
    public ImageView splashImage;

    @Override
    public int getPageCount() {
        // Page count follows pageImages, so pageBackgrounds needs at least as many entries or
        // createPageView(i) throws an index error.
        return pageImages.length;
    }

    @Override
    public View createPageView(int i) {
        View pageView = LayoutInflater.from(this).inflate(R.layout.home_item_pager_splash, null);
        // Each call replaces these inherited fields with this page's views.
        exitView = pageView.findViewById(R.id.tv_splash_exit);
        container = pageView.findViewById(R.id.rlayout_splsh_container);
        splashImage = pageView.findViewById(R.id.img_splash);
        enterView = pageView.findViewById(R.id.tv_splash_enter);
        bottomContainer = pageView.findViewById(R.id.llayout_splash_container);
        protocolCheckBox = pageView.findViewById(R.id.check_splash_protocol);
        protocolView = pageView.findViewById(R.id.tv_splash_protocol);
        // Protocol and exit clicks go to onClick in CommonGuideViewActivity, which routes them by
        // view id.
        protocolView.setOnClickListener(this);
        exitView.setOnClickListener(this);

        // 文字添加下划线
        SpannableString content = new SpannableString(protocolView.getText());
        // The underline covers the whole current text, from index 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, protocolView.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolView.setText(content);

        protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the enter control's enabled state and colour in step with the box; onClick
                // still checks isProtocolChecked before entering.
                if (isChecked) {
                    enterView.setEnabled(true);
                    enterView.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    enterView.setEnabled(false);
                    enterView.setTextColor(getResources().getColor(R.color.text_global_hint));
                }
            }
        });

        // 设置容器背景色
        container.setBackgroundResource(pageBackgrounds[i]);
        // 显示图片
        splashImage.setVisibility(View.VISIBLE);
        // 切换显示图片
        splashImage.setImageResource(pageImages[i]);

        // 判断是否为最后一个
        if (i == getPageCount() - 1) {
            // Same visibility rule as setBottomVisible: with three images, page index 2 shows the
            // bottom area and exit control, and pages 0 and 1 hide them.
            exitView.setVisibility(View.VISIBLE);
            bottomContainer.setVisibility(View.VISIBLE);
        } else {
            exitView.setVisibility(View.GONE);
            bottomContainer.setVisibility(View.INVISIBLE);
        }

        return pageView;
    }

}
