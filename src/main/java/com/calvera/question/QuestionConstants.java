/*
 * Backend paths for querying and creating questions, and the page size for paged queries.
 */
package com.calvera.question;

public class QuestionConstants {
    public static final String QUERY_QUESTION = "/question/query";
    public static final String CREATE_QUESTION = "/question/create";
    public static final int PAGE_SIZE = 10;
}
