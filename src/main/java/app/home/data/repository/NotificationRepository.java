package app.home.data.repository;

import androidx.lifecycle.MutableLiveData;

import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.news.model.News;

import app.base.data.result.DataResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the latest notices from the backend.
 */
public class NotificationRepository {
    public void loadNotices(final MutableLiveData<DataResult<List<News>>> result) {
        result.setValue(DataResult.<List<News>>loading());
        Map<String, Object> qo = new HashMap<>(); // TODO NewsQO after the news join
        qo.put("resultType", 2);
        qo.put("newsType", "notice");
        PostEngine.requestObject("/news/query", qo, new NetResponseListener() {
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
