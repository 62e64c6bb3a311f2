/*
 * Builds the hot-question query and sends it to the question query path, leaving the response to
 * the given listener.
 */
package com.calvera.question;

import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.question.model.qo.QuestionQO;

public class QuestionApi {
    /**
     * One page of the hot questions, newest first.
     */
    public static void requestHotQuestions(int pageNum, NetResponseListener listener) {
        QuestionQO qo = new QuestionQO();
        qo.setHot(true);
        qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        qo.setPageNo(pageNum);
        // Pages hold PAGE_SIZE (10) questions, so page 3 starts at the 21st question.
        qo.setPageSize(QuestionConstants.PAGE_SIZE);
        qo.setOrderByCreateDate(BaseQO.ORDER_DESC);
        PostEngine.requestObject(QuestionConstants.QUERY_QUESTION, qo, listener);
    }
}
