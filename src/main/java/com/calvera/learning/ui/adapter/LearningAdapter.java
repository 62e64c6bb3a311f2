/*
 * Binds learnings into list rows and provides two static text builders that the detail, result and
 * dialog screens reuse, so every screen shows the same info line and apply label. Clicks on a
 * row's apply button are passed, with the row position, to an optional listener.
 */
package com.calvera.learning.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.learning.R;
import com.calvera.learning.model.entity.Learning;

/**
 * Rows of learnings: title, credit, fee, date and an apply button labelled by the order state.
 */
public class LearningAdapter extends BaseListAdapter<Learning> {

    public interface OnApplyClickListener {
        void onApplyClick(View v, int position);
    }

    /**
     * May stay null, and clicks are then ignored.
     */
    private OnApplyClickListener onApplyClickListener;

    public LearningAdapter(Context context) {
        super(context);
    }

    public void setOnApplyClickListener(OnApplyClickListener listener) {
        onApplyClickListener = listener;
    }

    /**
     * 申请学习 until the order is paid; then 学习中, or 已完成 once finished.
     */
    public static String applyLabel(Learning learning) {
        if (!"pay_success".equals(learning.getLearningOrderStatus())) {
            return "申请学习";
        }
        // A paid order whose status has a finish flag of exactly TRUE reads 已完成. A null status, or
        // a null or false flag, reads 学习中.
        return learning.getStatus() != null && Boolean.TRUE.equals(learning.getStatus().getFinish()) ? "已完成" : "学习中";
    }

    public static String info(Learning learning) {
        Double fee = learning.getFee();
        // A null or non-positive fee shows 免费, otherwise the fee with two decimals. For example,
        // fee 12.5 gives ¥12.50, so the line reads 学分, the credit, ¥12.50 and the create date,
        // separated by three spaces.
        return "学分 " + learning.getCredit() + "   " + (fee == null || fee <= 0 ? "免费" : String.format("¥%.2f", fee))
                + "   " + learning.getCreateDate();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.learning_item, parent, false);
        }
        Learning learning = getItem(position);
        ((TextView) convertView.findViewById(R.id.learning_title)).setText(learning.getTitle());
        ((TextView) convertView.findViewById(R.id.learning_info)).setText(info(learning));
        TextView apply = convertView.findViewById(R.id.learning_apply);
        apply.setText(applyLabel(learning));
        // A new listener is set on every bind so that a recycled row reports its current position.
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks.
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onApplyClickListener != null) {
                    onApplyClickListener.onApplyClick(v, position);
                }
            }
        });
        return convertView;
    }
}
