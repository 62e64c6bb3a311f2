/*
 * Holds the notice flipper and the more button of the announcement layout, with the model and
 * click handler set from outside. The more click reads the handler only when the click happens, so
 * setHandler may come before or after the binding is built.
 */
package com.calvera.home.databinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.databinding.ViewDataBinding;

import com.calvera.home.R;
import com.calvera.home.ui.main.NotificationVM;

/**
 * Binding of huaian_home_notification_announcement: the flipper, and more calls the handler.
 */
public class HuaianHomeNotificationAnnouncementBinding extends ViewDataBinding {
    public final ViewFlipper flipper;
    public final View more;
    public NotificationVM model;
    private NotificationVM.ClickHandler handler;

    public HuaianHomeNotificationAnnouncementBinding(View root) {
        super(root);
        flipper = root.findViewById(R.id.flipper);
        more = root.findViewById(R.id.home_notice_more);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before setHandler, or after the handler is set to null, does nothing.
                if (handler != null) {
                    handler.onMoreClick();
                }
            }
        });
    }

    public void setModel(NotificationVM model) {
        this.model = model;
    }

    public void setHandler(NotificationVM.ClickHandler handler) {
        this.handler = handler;
    }
}
