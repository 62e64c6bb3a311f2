/*
 * Carries the id, result type and paging settings that every query shares; the knowledge query
 * classes extend it with their own filters.
 */
package com.calvera.baselibrary.model.common;

/**
 * Base of the query objects posted to the backend: the result type, the page and the id.
 * Subclasses add their filter fields and orderByXxx fields (ORDER_ASC / ORDER_DESC).
 */
public class BaseQO<ID> {
    public static final int RESULT_TYPE_LIST = 1;
    public static final int RESULT_TYPE_PAGINATION = 2;
    public static final int RESULT_TYPE_UNIQUE = 3;
    public static final int RESULT_TYPE_COUNT = 4;
    public static final int ORDER_ASC = 1;
    public static final int ORDER_DESC = 2;

    private ID id;
    /**
     * Boxed so that a field that is never set stays null instead of 0; the setters take int and
     * box it.
     */
    private Integer resultType;
    private Integer pageNo;
    private Integer pageSize;

    public void setId(ID id) {
        this.id = id;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
