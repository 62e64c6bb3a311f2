/*
 * Request body naming the learning a user applies to join; its fields have setters only.
 */
package com.calvera.learning.model.command;

public class ApplyJoinLearningCommand {
    private String learningId;
    private String userId;

    public void setLearningId(String learningId) {
        this.learningId = learningId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
