/*
 * Query paths that the knowledge activities post their query objects to.
 */
package com.calvera.knowledge;

/**
 * Backend paths of the knowledge market.
 */
public class KnowledgeApi {
    public static final String KB_REPOSITORY_QUERY = "/kb/repository/query";
    public static final String KB_LESSON_QUERY = "/kb/lesson/query";
}
