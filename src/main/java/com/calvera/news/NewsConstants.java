/*
 * Holds the backend path used to query news and notices.
 */
package com.calvera.news;

public class NewsConstants {
    /** Queries news and notices (NewsQO). */
    public static final String QUERY_NEWS = "/news/query";
}
