/*
 * Exposes only the record's learning through a getter; no other record data is held.
 */
package com.calvera.learning.model.entity;

/**
 * A user's application for a learning, with the learning when fetched.
 */
public class LearningApplyRecord {
    private Learning learning;

    public Learning getLearning() {
        return learning;
    }
}
