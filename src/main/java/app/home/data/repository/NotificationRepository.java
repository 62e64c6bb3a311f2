/*
 * Fetches the newest notices and reports the load through a LiveData of DataResult: loading at
 * once, then the list or the failure message once the backend answers.
 */
package app.home.data.repository;

import androidx.lifecycle.MutableLiveData;

import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.news.NewsConstants;
import com.calvera.news.model.News;
import com.calvera.news.model.NewsQO;

import app.base.data.result.DataResult;

import java.util.List;

/**
 * Loads the latest notices from the backend.
 */
public class NotificationRepository {
    public void loadNotices(final MutableLiveData<DataResult<List<News>>> result) {
        // setValue needs the main thread, so loadNotices must be called there; the answers land
        // there too, as requestObject calls back on the main thread.
        result.setValue(DataResult.<List<News>>loading());
        NewsQO qo = new NewsQO();
        // First page of ten notices, highest sort value first, as a pagination result whose list
        // is unwrapped on success.
        qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        qo.setPageNo(1);
        qo.setPageSize(10);
        qo.setNewsType("notice");
        qo.setOrderBySort(BaseQO.ORDER_DESC);
        PostEngine.requestObject(NewsConstants.QUERY_NEWS, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                result.setValue(DataResult.success(jsonResultO.getObject(PaginationO.class).getList(News.class)));
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                result.setValue(DataResult.<List<News>>failed(jsonResultO.getMessage()));
            }
        });
    }
}
