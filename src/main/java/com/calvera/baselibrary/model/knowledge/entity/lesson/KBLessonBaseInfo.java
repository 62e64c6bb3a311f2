/*
 * Holds only a lesson's title, read through its getter.
 */
package com.calvera.baselibrary.model.knowledge.entity.lesson;

/**
 * A lesson's base information.
 */
public class KBLessonBaseInfo {
    private String title;

    public String getTitle() {
        return title;
    }
}
