/*
 * Shows the current user's learning apply records as a paged pull-to-refresh list, turning each
 * record into its Learning before handing rows to LearningAdapter. loadPage builds the query, and
 * its callback either replaces or appends rows; pageNo and hasMore are carried between pull-down,
 * pull-up and the response. A row's apply button either posts an apply command and starts payment
 * under request code 291, or opens the result screen. onActivityResult then marks the paid row
 * locally. clickedPosition links a click to the result that arrives later, and a to-top button
 * follows the scroll position and swipe direction.
 */
package com.calvera.learning.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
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
import com.calvera.baseresource.base.BaseMedicalWorkerActivity;
import com.calvera.baseresource.common.pay.PayResultCallback;
import com.calvera.baseresource.common.pay.helper.PayResultHelper;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.learning.LearningApi;
import com.calvera.learning.R;
import com.calvera.learning.model.command.ApplyJoinLearningCommand;
import com.calvera.learning.model.entity.Learning;
import com.calvera.learning.model.entity.LearningApplyOrder;
import com.calvera.learning.model.entity.LearningApplyRecord;
import com.calvera.learning.model.qo.LearningApplyRecordQO;
import com.calvera.learning.model.qo.LearningQO;
import com.calvera.learning.ui.adapter.LearningAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AccountGradeActivity extends BaseMedicalWorkerActivity {
    /**
     * Wrapper view that owns the pull indicators; listView is the ListView inside it that holds
     * the rows.
     */
    PullToRefreshListView pullRefreshList;
    ListView listView;
    LearningAdapter adapter;
    /**
     * Learnings from the last page-1 response, rebuilt from the apply records on each reset.
     */
    private List<Learning> learnings;
    /**
     * Formats the last-updated label in finishRefresh as month-day and 24-hour time.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Floating button that jumps to the first row; the scroll listener shows or hides it and the
     * touch listener slides it.
     */
    ImageButton toTopButton;

    /**
     * Written on both apply click and item click, and read when a later result arrives; nothing
     * clears it in between.
     */
    int clickedPosition;//当前正在操作的item的position

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_account_grade);
        this.setTitle("我的在线学分");
        this.showTitleBack();

        toTopButton = findViewById(R.id.iv_to_top);
        toTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumping to row 0 is skipped on an empty list.
                if (adapter.getCount() > 0) {
                    listView.setSelection(0);
                }
            }
        });

        pullRefreshList = findViewById(R.id.list_learning);
        // With both flags on, pulling past the end or scrolling to the bottom fires
        // onPullUpToRefresh, which asks for the next page.
        pullRefreshList.setPullLoadEnabled(true);
        pullRefreshList.setScrollLoadEnabled(true);

        listView = pullRefreshList.getRefreshableView();
        // A new activity always starts with a null adapter, so one is made here before the
        // listeners and the ListView use it.
        if (adapter == null) {
            adapter = new LearningAdapter(this);

        }
        adapter.setOnApplyClickListener(new LearningAdapter.OnApplyClickListener() {
            @Override
            public void onApplyClick(View v, int position) {
                clickedPosition = position;
                final Learning learning = adapter.getItem(position);
                // The action depends on the label the adapter put on the button. Only the exact
                // text "申请学习" sends an apply request; any other label opens LearningResultActivity
                // with the whole Learning passed as JSON under "learning_data".
                if (TextUtils.equals(((TextView) v).getText(), "申请学习")) {
                    ApplyJoinLearningCommand command = new ApplyJoinLearningCommand();
                    command.setLearningId(learning.getId());
                    command.setUserId(getCurrentUser().getId());

                    // Both callbacks dismiss the progress dialog, so it stays up for the whole
                    // request.
                    showProgressDialog();
                    PostEngine.requestObject(LearningApi.APPLY_JOIN_LEARNING, command, new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO resultO) {
                            dismissProgressDialog();
                            // The response is read as a LearningApplyOrder, and its payment order
                            // goes to PayResultHelper with request code 291, the only code
                            // onActivityResult acts on.
                            LearningApplyOrder order = resultO.getObject(LearningApplyOrder.class);
                            PayResultHelper.startPay(AccountGradeActivity.this, order.getPaymentOrder(), 291);

                        }

                        @Override
                        public void onFailed(JSONResultO resultO) {
                            // On failure the dialog closes with no message and the row stays as it
                            // was.
                            dismissProgressDialog();
                        }
                    });
                } else {
                    Intent intent = new Intent(AccountGradeActivity.this, LearningResultActivity.class);
                    intent.putExtra("learning_data", JsonUtils.toJson(learning));
                    startActivity(intent);
                }

            }
        });
        listView.setAdapter(adapter);
        // Restores the saved first visible row only when the adapter already holds more rows than
        // that index.
        if (adapter.getCount() > selectedPosition) {
            listView.setSelection(selectedPosition);
        }
        //列表项点击
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                Learning learning = adapter.getItem(position);
                // The row opens LearningActivity by id under request code 294, and clickedPosition
                // keeps the row for the result.
                intent = new Intent(AccountGradeActivity.this, LearningActivity.class);
                intent.putExtra("learning_id", learning.getId());

                clickedPosition = position;//当前操作位置
                startActivityForResult(intent, 294);
            }
        });
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down always restarts from page 1, which makes loadPage clear the adapter
                // and reset hasMore.
                loadPage(1);
            }

            @Override
            public void onPullUpToRefresh() {
                // Pull-up asks for the page after the last one requested; loadPage returns at once
                // when hasMore is false.
                loadPage(pageNo + 1);
            }
        });

        pullRefreshList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The button appears once the first row has scrolled out of view. The first
                // visible index is kept in selectedPosition for restoring the position later.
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
                // hideOffset is the distance from the button's top to the list's bottom, so
                // translating by it pushes the button just past the list's lower edge. For
                // example, a list bottom of 1800 px and a button top of 1650 px give 150 px.
                int listBottom = pullRefreshList.getBottom();
                int toTopTop = toTopButton.getTop();
                int hideOffset = listBottom - toTopTop;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        deltaX = event.getX() - downX;
                        deltaY = event.getY() - downY;
                        // Only a mostly vertical gesture, measured from DOWN to UP, counts. A
                        // finger moving down (positive deltaY) slides the button back into place,
                        // and a finger moving up slides it out. Horizontal drags change nothing.
                        if (Math.abs(deltaY) > Math.abs(deltaX)) {//竖直移动
                            if (deltaY > 0) {
                                toTopButton.animate().setDuration(300).translationY(0).start();
                            } else {
                                toTopButton.animate().setDuration(300).translationY(hideOffset).start();
                            }
                        }
                        break;
                }
                // Returning false leaves the event to the ListView, so scrolling and item clicks
                // still work.
                return false;
            }
        });
        // The first load runs after every listener is attached, so the response can finish the
        // refresh indicators.
        loadPage(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 291 is handled, and only with RESULT_OK; PayResultHelper reads the
        // returned intent and calls one of the three callbacks.
        switch (requestCode) {
            case 291:
                if (resultCode == Activity.RESULT_OK) {
                    PayResultHelper.handleResult(data, new PayResultCallback() {
                        @Override
                        public void onPaySuccess() {
                            // The paid row is changed in memory and redrawn rather than reloaded
                            // from the server.
                            Learning learning = adapter.getItem(clickedPosition);
                            learning.setLearningOrderStatus("pay_success");
                            adapter.notifyDataSetChanged();
                            toast("支付成功!");
                        }

                        @Override
                        public void onPayCancel() {
                            toast("您取消了支付!");
                        }

                        @Override
                        public void onPayFailed(String failReason) {
                            toast("支付失败:" + failReason);
                        }
                    });
                }
                break;
            default:
                break;

        }
    }

    /**
     * First visible row, written by the scroll listener and used to restore the position.
     */
    int selectedPosition = 0;
    /**
     * Last page requested; pull-up asks for pageNo + 1.
     */
    int pageNo = 1;
    private int pageSize = 10;
    /**
     * Set from the last successful response and reset to true by every page-1 load.
     */
    private boolean hasMore = true;

    /**
     * 加载分页列表
     */
    final void loadPage(int targetPage) {
        // Page 1 is a reset: hasMore becomes true again and the adapter is emptied before the
        // request goes out, so rows vanish until the response arrives.
        if (targetPage == 1) {
            hasMore = true;
            adapter.clear();
        }
        // When no more pages exist, only the indicators are stopped and no request is sent.
        if (!hasMore) {
            finishRefresh();
            return;
        }
        // Stored before sending, because the success callback reads this field, not targetPage, to
        // choose between append and replace.
        pageNo = targetPage;

        // The nested LearningQO asks for each learning's status. The outer query pages the current
        // user's apply records, newest first, with the related learning fetched.
        LearningQO learningQO = new LearningQO();
        learningQO.setFetchLearningStatus(true);

        LearningApplyRecordQO qo = new LearningApplyRecordQO();
        qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        qo.setPageSize(pageSize);
        qo.setPageNo(pageNo);
        //抓取关联
        qo.setFetchLearning(true);
        //排序
        qo.setOrderByCreateDate(BaseQO.ORDER_DESC);
        qo.setUserId(getCurrentUser().getId());
        qo.setLearningQO(learningQO);

        PostEngine.requestObject(LearningApi.APPLY_RECORD_LIST, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                // 成功
                PaginationO pagination = resultO.getObject(PaginationO.class);
                List<Learning> addItems;
                // Later pages are appended and page 1 replaces the adapter's items. In both cases
                // each apply record contributes only its Learning.
                if (pageNo > 1) {
                    List<LearningApplyRecord> listPart = pagination.getList(LearningApplyRecord.class);
                    addItems = new ArrayList<>();
                    for (LearningApplyRecord l : listPart) {
                        addItems.add(l.getLearning());
                    }
                    adapter.addItems(addItems);
                } else {
                    learnings = new ArrayList<>();
                    for (LearningApplyRecord record : pagination.getList(LearningApplyRecord.class)) {
                        Learning learning = record.getLearning();
                        learnings.add(learning);
                    }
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
                // On failure the loaded rows stay as they are and only the indicators stop; the
                // next pull asks for the failed page again.
                pageNo = targetPage - 1;
                finishRefresh();
            }
        });
    }

    /**
     * Stops both the pull-down and pull-up indicators, since the call does not record which one
     * started the load. It then updates the no-more-data state and the time label.
     */
    private void finishRefresh() {
        pullRefreshList.finishPullDownRefresh();
        pullRefreshList.finishPullUpRefresh();
        pullRefreshList.setHasMoreData(hasMore);
        long currentTime = System.currentTimeMillis();
        String text;
        // The label is blank only when the clock reads exactly 0; otherwise it shows the current
        // time.
        if (0L == currentTime) {
            text = "";
        } else {
            text = dateFormat.format(new Date(currentTime));
        }
        pullRefreshList.setLastUpdatedLabel(text);
    }
}
