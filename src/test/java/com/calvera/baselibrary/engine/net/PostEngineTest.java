/*
 * Checks paged news queries and failure messages against the test backend through AppTest's
 * request helper.
 */
package com.calvera.baselibrary.engine.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.news.model.News;
import com.calvera.news.model.NewsQO;

import org.junit.Test;

import testing.AppTest;

public class PostEngineTest extends AppTest {

    @Test
    public void pagedQueryGivesThatPage() {
        NewsQO qo = new NewsQO();
        qo.setNewsType("news");
        qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        qo.setPageNo(2);
        qo.setPageSize(10);
        // Page 2 with size 10 holds 2 items and is the last page, so the test data has 12 news
        // items of type news.
        PaginationO page = request("/news/query", qo, true).getObject(PaginationO.class);
        assertEquals("医学科普作品征集启事", page.getList(News.class).get(0).getTitle());
        assertEquals(2, page.getList(News.class).size());
        assertTrue(page.isLastPage());
    }

    @Test
    public void unknownPathFailsWithTheBackendMessage() {
        // An unknown path fails, and the message is the backend's text unchanged.
        assertEquals("unknown service: /no/such", request("/no/such", new NewsQO(), false).getMessage());
    }
}
