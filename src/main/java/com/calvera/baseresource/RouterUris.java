/*
 * Holds the router URI string that opens the news detail screen.
 */
package com.calvera.baseresource;

public class RouterUris {
    public static final String NEWS_DETAIL = "calvera://biz/news/detail";
}
