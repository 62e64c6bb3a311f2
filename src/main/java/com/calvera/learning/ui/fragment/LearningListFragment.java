/*
 * Shows a paged, pull-to-refresh list of learnings, filtered by title when the host sets keyword,
 * and lets the user apply for one. A row's apply button opens LearningPayDialog, whose callbacks
 * either open the learning directly or send the created order to a payment screen chosen from
 * application-wide flags. Results come back to onActivityResult under request codes 34, 293 and
 * 294. updateItemAfterPay then changes the clicked row in place instead of reloading.
 * clickedPosition ties each click to its later result, and pageNo, hasMore and keyword are shared
 * by loadPage, its callback and the host.
 */
package com.calvera.learning.ui.fragment;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.calvera.baselibrary.utils.json.JsonUtils;
import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.va.entity.PaymentOrder;
import com.calvera.baseresource.base.BaseApplicationRes;
import com.calvera.baseresource.base.BaseLogicFragment;
import com.calvera.baseresource.common.pay.PayActivity;
import com.calvera.baseresource.common.pay.HtmlPayActivity;
import com.calvera.baseresource.common.pay.PayResultCallback;
import com.calvera.baseresource.common.pay.helper.PayAppChecker;
import com.calvera.baseresource.common.pay.helper.PayLauncher;
import com.calvera.baseresource.common.pay.helper.PayResultHelper;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.learning.LearningApi;
import com.calvera.learning.R;
import com.calvera.learning.model.entity.Learning;
import com.calvera.learning.model.entity.LearningApplyOrder;
import com.calvera.learning.model.entity.LearningStatus;
import com.calvera.learning.model.qo.LearningQO;
import com.calvera.learning.ui.LearningActivity;
import com.calvera.learning.ui.LearningResultActivity;
import com.calvera.learning.ui.adapter.LearningAdapter;
import com.calvera.learning.ui.dialog.LearningPayDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 在线学习列表的fragment
 */
public class LearningListFragment extends BaseLogicFragment {

    /**
     * Wrapper view that owns the pull indicators; listView is the ListView inside it that holds
     * the rows.
     */
    PullToRefreshListView refreshList;
    ListView listView;
    LearningAdapter adapter;
    /**
     * Items from the last page-1 response, handed to the adapter as its new contents.
     */
    private List<Learning> learnings;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    ImageButton toTopButton;

    /**
     * Written on apply click and item click, and read by every result handler and by
     * updateItemAfterPay.
     */
    int clickedPosition;//当前正在操作的item的position

    /**
     * Created on the first apply click and reused after that.
     */
    LearningPayDialog payDialog;

    /**
     * Title filter set by the host before it calls loadPage; null or empty means no filter.
     */
    public String keyword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_learning_list_frament, container, false);

        toTopButton = view.findViewById(R.id.iv_to_top);
        toTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter.getCount() > 0) {
                    listView.setSelection(0);
                }
            }
        });

        refreshList = view.findViewById(R.id.list_learning);
        refreshList.setPullLoadEnabled(true);
        refreshList.setScrollLoadEnabled(true);

        listView = refreshList.getRefreshableView();
        // The adapter is made once per fragment instance, and the first time, the list is also put
        // into its refreshing state with no delay. A view rebuilt later keeps the existing adapter
        // and its rows.
        if (adapter == null) {
            adapter = new LearningAdapter(context);
            refreshList.startRefreshing(true, 0L);
        }
        adapter.setOnApplyClickListener(new LearningAdapter.OnApplyClickListener() {
            @Override
            public void onApplyClick(View v, int position) {
                clickedPosition = position;
                final Learning learning = adapter.getItem(position);
                // Only the exact label "申请学习" opens the pay dialog; any other label opens
                // LearningResultActivity under request code 34.
                if (TextUtils.equals(((TextView) v).getText(), "申请学习")) {
                    if (payDialog == null) {
                        payDialog = new LearningPayDialog(getActivity());
                    }
                    payDialog.show(learning, new LearningPayDialog.Callback() {
                        @Override
                        public void onApplyResult(boolean success) {
                            // A direct apply success opens the learning at once and marks the row
                            // as paid and in progress, with no payment step.
                            finishLoading();
                            if (success) {
                                Intent intent = new Intent(context, LearningActivity.class);
                                intent.putExtra("learning_id", learning.getId());
                                startActivity(intent);
                                updateItemAfterPay(clickedPosition);
                            } else {
                                toast("对不起!申请失败!");
                            }
                        }

                        @Override
                        public void onOrderCreated(LearningApplyOrder order, boolean success) {
                            finishLoading();
                            // A created order's payment order goes to one of these targets.
                            // HtmlPayActivity is used when h5Pay is on, and PayActivity when
                            // foreignPay is off. Otherwise PayLauncher's intent is used if the
                            // checked app is installed, or a prompt is shown if it is not. Every
                            // launch uses request code 293 from this fragment, so the result
                            // reaches this fragment's onActivityResult.
                            if (success) {
                                Fragment fragment = LearningListFragment.this;
                                PaymentOrder paymentOrder = order.getPaymentOrder();
                                // 按支付方式选择支付页面
                                if (BaseApplicationRes.getInstance().h5Pay) {
                                    Intent intent = new Intent(fragment.getContext(), HtmlPayActivity.class);
                                    intent.putExtra("payment_order_data", paymentOrder);
                                    fragment.startActivityForResult(intent, 293);
                                } else if (!BaseApplicationRes.getInstance().foreignPay) {
                                    Intent intent = new Intent(fragment.getContext(), PayActivity.class);
                                    intent.putExtra("payment_order_data", paymentOrder);
                                    fragment.startActivityForResult(intent, 293);
                                } else if (PayAppChecker.isAppInstalled(fragment.getContext(), "com.calvera")) {
                                    Intent intent = PayLauncher.createPayIntent(fragment.getContext(), paymentOrder);
                                    // A null intent from PayLauncher means nothing is started and
                                    // no message is shown.
                                    if (intent != null) {
                                        fragment.startActivityForResult(intent, 293);
                                    }
                                } else {
                                    PayLauncher.promptAppMissing(fragment.getContext());
                                }
                                // Returning here skips the order-failure toast below, which runs
                                // only when success is false.
                                return;
                            }
                            toast("订单创建失败!");
                        }

                        @Override
                        public void onCancel() {
                            // Cancelling stops the loading state and closes the dialog; the row is
                            // not touched.
                            cancelLoading();
                            payDialog.dismiss();
                        }
                    });
                } else {
                    Intent intent = new Intent(context, LearningResultActivity.class);
                    intent.putExtra("learning_data", JsonUtils.toJson(learning));
                    // LearningResultActivity may send back an updated Learning, which is handled
                    // under request code 34.
                    startActivityForResult(intent, 34);
                }

            }
        });
        listView.setAdapter(adapter);
        // Restores the saved first visible row when the adapter already holds enough rows, as it
        // does when the view is rebuilt around the same adapter.
        if (adapter.getCount() > selectedPosition) {
            listView.setSelection(selectedPosition);
        }
        //列表项点击
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;

                Learning learning = adapter.getItem(position);
                intent = new Intent(context, LearningActivity.class);
                intent.putExtra("learning_id", learning.getId());

                clickedPosition = position;//当前操作位置
                // Under request code 294, a RESULT_OK return marks this row as paid and in
                // progress.
                startActivityForResult(intent, 294);
            }
        });
        refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh() {
                loadPage(1);
            }

            @Override
            public void onPullUpToRefresh() {
                // Pull-up requests the page after the last one requested; loadPage stops at once
                // when hasMore is false.
                loadPage(pageNo + 1);
            }
        });

        refreshList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The to-top button shows once row 0 leaves the top, and the first visible index
                // is saved for restoring the position.
                if (firstVisibleItem > 0) {
                    toTopButton.setVisibility(View.VISIBLE);
                } else {
                    toTopButton.setVisibility(View.GONE);
                }
                selectedPosition = firstVisibleItem;
            }
        });

        listView.setOnTouchListener(new View.OnTouchListener() {
            float deltaX = 0f, deltaY = 0f;
            float downX = 0f, downY = 0f;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int listBottom = refreshList.getBottom();
                int toTopTop = toTopButton.getTop();
                // For example, a list bottom of 1800 px and a button top of 1650 px give 150 px,
                // which slides the button just past the list's lower edge.
                int hideOffset = listBottom - toTopTop;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        deltaX = event.getX() - downX;
                        deltaY = event.getY() - downY;
                        // Only mostly vertical gestures move the button: a finger moving down
                        // shows it and a finger moving up hides it. Returning false below still
                        // lets the list scroll and take clicks.
                        if (Math.abs(deltaY) > Math.abs(deltaX)) {//竖直移动
                            if (deltaY > 0) {
                                toTopButton.animate().setDuration(300).translationY(0).start();
                            } else {
                                toTopButton.animate().setDuration(300).translationY(hideOffset).start();
                            }
                        }
                        break;
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing is handled unless the started screen returned RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 34: {
                    String result = data.getStringExtra("learning_data");
                    // An empty or missing "learning_data" extra leaves the row as it is.
                    if (!TextUtils.isEmpty(result)) {
                        Learning learning = JsonUtils.fromJson(result, Learning.class);
                        int index = clickedPosition;
                        // Inserting and then removing swaps the row in place. With items [a, b, c,
                        // d] and index 2, adding gives [a, b, new, c, d], and removing index 3
                        // leaves [a, b, new, d]. Only that row's view is then redrawn.
                        adapter.items.add(index, learning);
                        adapter.items.remove(index + 1);
                        adapter.refreshItem(listView, clickedPosition);
                    }
                    break;
                }
                case 293:
                    // PayResultHelper reads the returned intent and calls one of the three
                    // callbacks.
                    PayResultHelper.handleResult(data, new PayResultCallback() {
                        @Override
                        public void onPaySuccess() {
                            updateItemAfterPay(clickedPosition);
                            toast("支付成功!");
                        }

                        @Override
                        public void onPayCancel() {
                            // The order stays unpaid, so the row is left as it was.
                            adapter.refreshItem(listView, clickedPosition);
                            toast("您取消了支付!");
                        }

                        @Override
                        public void onPayFailed(String failReason) {
                            // On failure the reason from the pay screen is shown and the row stays
                            // unpaid.
                            toast("支付失败:" + failReason);
                        }
                    });
                    break;
                case 294:
                    // Returning OK from LearningActivity gets the same local update as a
                    // successful payment.
                    updateItemAfterPay(clickedPosition);
                    break;
            }
        }
    }

    /**
     * Marks a row as paid and in progress with an unfinished status, then redraws only that row.
     * The item is looked up by clickedPosition while the redraw uses index; every caller here
     * passes clickedPosition, so both refer to the same row.
     */
    final void updateItemAfterPay(int index) {
        LearningStatus learningStatus = new LearningStatus();
        learningStatus.setFinish(false);
        Learning learning = adapter.getItem(clickedPosition);
        learning.setLearningOrderStatus("pay_success");
        learning.setLearningStatus("learning");
        learning.setStatus(learningStatus);
        adapter.refreshItem(listView, index);
    }

    int selectedPosition = 0;
    int pageNo = 1;
    private int pageSize = 10;
    private boolean hasMore = true;

    /**
     * 加载分页列表
     */
    public final void loadPage(int targetPage) {
        // Page 1 is a reset: hasMore becomes true again and the adapter is emptied before the
        // request goes out.
        if (targetPage == 1) {
            hasMore = true;
            adapter.clear();
        }
        // When no more pages exist, only the indicators are stopped and no request is sent.
        if (!hasMore) {
            finishRefresh();
            return;
        }
        // Stored before sending, because the success callback reads this field to choose between
        // append and replace.
        pageNo = targetPage;

        // Requests all learnings, paged and newest first, with each learning's status fetched.
        LearningQO qo = new LearningQO();
        qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        qo.setPageNo(pageNo);
        qo.setPageSize(pageSize);
        //排序
        qo.setOrderByCreateDate(BaseQO.ORDER_DESC);
        //查询学习状态
        qo.setFetchLearningStatus(true);

        // A non-empty keyword adds a like-matched title filter; otherwise the query has no title
        // condition.
        if (!TextUtils.isEmpty(keyword)) {
            qo.setTitle(keyword);
            qo.setTitleLike(true);
        }
        PostEngine.requestObject(LearningApi.LEARNING_LIST, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                // 成功
                PaginationO pagination = resultO.getObject(PaginationO.class);
                // Later pages are appended; page 1 replaces the adapter's items with the new list.
                if (pageNo > 1) {
                    List<Learning> listPart = pagination.getList(Learning.class);
                    adapter.addItems(listPart);
                } else {
                    learnings = pagination.getList(Learning.class);
                    // 重置适配器数据
                    adapter.setItems(learnings);
                }

                // hasMore follows the server's last-page flag, and finishRefresh passes it to the
                // list so pull-up loading stops at the end.
                hasMore = !pagination.isLastPage();

                finishRefresh();
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                // On failure the loaded rows stay and the server message is shown; the next pull
                // asks for the failed page again.
                pageNo = targetPage - 1;
                finishRefresh();
                toast(resultO.getMessage());
            }
        });
    }

    /**
     * Stops both indicators, since the call does not record which one started the load, then
     * updates the no-more-data state and the time label.
     */
    private void finishRefresh() {
        refreshList.finishPullDownRefresh();
        refreshList.finishPullUpRefresh();
        refreshList.setHasMoreData(hasMore);
        long currentTime = System.currentTimeMillis();
        String text;
        // The label is blank only when the clock reads exactly 0; otherwise it shows the current
        // time.
        if (0L == currentTime) {
            text = "";
        } else {
            text = dateFormat.format(new Date(currentTime));
        }
        refreshList.setLastUpdatedLabel(text);
    }

}
