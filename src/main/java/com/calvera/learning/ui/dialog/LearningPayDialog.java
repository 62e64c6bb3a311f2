/*
 * Asks the user in an alert dialog to confirm applying for a learning and, on confirm, sends the
 * apply command for the signed-in user. Whether the learning is free is decided once from its fee
 * when the dialog is shown. That choice picks which callback method reports the outcome, on
 * success and on failure alike. The dialog field is kept only so dismiss can close what show
 * created.
 */
package com.calvera.learning.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.calvera.baselibrary.common.ContextUtils;
import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.utils.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.learning.LearningApi;
import com.calvera.learning.model.command.ApplyJoinLearningCommand;
import com.calvera.learning.model.entity.Learning;
import com.calvera.learning.model.entity.LearningApplyOrder;
import com.calvera.learning.ui.adapter.LearningAdapter;

/**
 * Asks to apply for a learning. On confirm the apply command is sent: a free learning is applied
 * for at once (onApplyResult), a paid one gets its order (onOrderCreated). Cancel: onCancel.
 */
public class LearningPayDialog {

    public interface Callback {
        void onApplyResult(boolean success);

        void onOrderCreated(LearningApplyOrder order, boolean success);

        void onCancel();
    }

    private final Activity activity;
    /**
     * Null until show is called, and each show replaces it.
     */
    private AlertDialog dialog;

    public LearningPayDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(final Learning learning, final Callback callback) {
        // A null or non-positive fee counts as free, the same test info uses for 免费.
        final boolean free = learning.getFee() == null || learning.getFee() <= 0;
        dialog = new AlertDialog.Builder(activity)
                .setTitle(learning.getTitle())
                .setMessage(LearningAdapter.info(learning) + (free ? "\n确定申请学习？" : "\n确定申请并支付？"))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        apply(learning, free, callback);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.onCancel();
                    }
                })
                .show();
    }

    public void dismiss() {
        // Does nothing if show was never called.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void apply(Learning learning, final boolean free, final Callback callback) {
        User user = ContextUtils.getUser(activity);
        // Without a signed-in user only a toast appears and no callback method is called, so the
        // caller is told nothing.
        if (user == null) {
            ToastUtils.showToast(activity, "请先登录");
            return;
        }
        ApplyJoinLearningCommand command = new ApplyJoinLearningCommand();
        command.setLearningId(learning.getId());
        command.setUserId(user.getId());
        // The progress dialog is shown only when the host is a BaseActivity.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showProgressDialog();
        }
        PostEngine.requestObject(LearningApi.APPLY_JOIN_LEARNING, command, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                if (free) {
                    callback.onApplyResult(true);
                } else {
                    // A paid learning gets the created order, parsed from the response object.
                    callback.onOrderCreated(resultO.getObject(LearningApplyOrder.class), true);
                }
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                if (free) {
                    callback.onApplyResult(false);
                } else {
                    // A failed paid application reports a null order with false, so callers must
                    // check the flag before using the order.
                    callback.onOrderCreated(null, false);
                }
            }
        });
    }
}
