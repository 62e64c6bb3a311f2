/*
 * Turns a notification result into the rows of the owner's flipper. Null and loading results are
 * ignored, and a failure shows its message in a long toast. A success replaces every flipper child
 * with one line per news title.
 */
package com.calvera.home.ui.main;

import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.calvera.home.R;
import com.calvera.home.databinding.HuaianHomeNotificationAnnouncementBinding;
import com.calvera.news.model.News;

import app.base.data.result.DataResult;
import com.calvera.baselibrary.utils.ToastUtils;
import app.home.main.NewsItemClickListener;

import java.util.List;

public class NotificationObserver
        implements Observer<DataResult<List<News>>> {
    /**
     * The fragment whose context, resources and binding are used; its binding is cast to the
     * announcement binding type.
     */
    public final NotificationFragment owner;

    public NotificationObserver(NotificationFragment main) {
        owner = main;
    }

    @Override
    public void onChanged(@Nullable DataResult<List<News>> result) {
        if (result == null) {
            return;
        }

        if (result.isLoading()) {
            // 加载中不做处理
        } else if (result.isFailed()) {
            ToastUtils.show(owner.context, result.getMessage(), Toast.LENGTH_LONG);
        } else {
            // The old rows are removed first, so each result fully replaces the list.
            int padding = owner.getResources().getDimensionPixelSize(R.dimen.global_margin);
            ((HuaianHomeNotificationAnnouncementBinding) owner.binding).flipper.removeAllViews();
            List<News> displayList = result.getData();

            for (News news : displayList) {
                TextView tv_content = new TextView(owner.getContext());
                tv_content.setTextColor(ContextCompat.getColor(owner.getContext(), R.color.text_global_dark));
                tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.getResources().getDimension(R.dimen.text_normal_big));
                tv_content.setPadding(padding, 0, 0, 0);
                // Titles are kept to one line and cut with an ellipsis at the end.
                tv_content.setMaxLines(1);
                tv_content.setEllipsize(TextUtils.TruncateAt.END);
                tv_content.setText(news.getTitle());
                // The News item is stored as the view's tag, and the click listener is given this
                // observer.
                tv_content.setTag(news);
                tv_content.setOnClickListener(new NewsItemClickListener(this));
                ((HuaianHomeNotificationAnnouncementBinding) owner.binding).flipper.addView(tv_content);
            }

            // Flipping starts only with two or more titles; a single title stays still.
            if (displayList.size() > 1) {
                ((HuaianHomeNotificationAnnouncementBinding) owner.binding).flipper.startFlipping();
            }
        }
    }
}
