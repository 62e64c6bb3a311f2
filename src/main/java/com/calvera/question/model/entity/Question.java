/*
 * Read-only question model filled from query responses: the title shown in lists, who asked, when,
 * and how many replies. createDate is kept as the string received and shown as is.
 */
package com.calvera.question.model.entity;

public class Question {
    private String id;
    private String title;
    private String userId;
    private String userName;
    private String createDate;
    private int replyCount;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getReplyCount() {
        return replyCount;
    }
}
