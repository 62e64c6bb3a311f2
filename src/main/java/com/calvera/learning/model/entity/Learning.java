/*
 * Holds one learning's data with getters; only the three per-user status fields also have setters.
 */
package com.calvera.learning.model.entity;

/**
 * An online learning; learningOrderStatus, learningStatus and status are the current user's.
 */
public class Learning {
    private String id;
    private String title;
    /**
     * Wrapper types stay null when a value is absent, so callers unboxing credit or fee must check
     * for null first.
     */
    private Integer credit;
    private Double fee;
    private String createDate;
    private String learningOrderStatus;
    /**
     * learningStatus can be set but has no getter here.
     */
    private String learningStatus;
    /**
     * status nests the finish flag of LearningStatus.
     */
    private LearningStatus status;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Integer getCredit() {
        return credit;
    }

    public Double getFee() {
        return fee;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getLearningOrderStatus() {
        return learningOrderStatus;
    }

    public void setLearningOrderStatus(String learningOrderStatus) {
        this.learningOrderStatus = learningOrderStatus;
    }

    public void setLearningStatus(String learningStatus) {
        this.learningStatus = learningStatus;
    }

    public LearningStatus getStatus() {
        return status;
    }

    public void setStatus(LearningStatus status) {
        this.status = status;
    }
}
