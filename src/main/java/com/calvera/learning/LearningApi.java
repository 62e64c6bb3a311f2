/*
 * Path constants of the learning list query, joining a learning and querying the apply records.
 */
package com.calvera.learning;

/**
 * Backend paths of online learning.
 */
public class LearningApi {
    public static final String LEARNING_LIST = "/learning/query";
    public static final String APPLY_JOIN_LEARNING = "/learning/apply/join";
    public static final String APPLY_RECORD_LIST = "/learning/apply/record/query";
}
