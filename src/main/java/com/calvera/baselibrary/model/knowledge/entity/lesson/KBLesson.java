/*
 * Plain lesson data: an id, a title image by spec, and the base info that holds the title; each
 * getter returns null for a part that was never filled.
 */
package com.calvera.baselibrary.model.knowledge.entity.lesson;

import com.calvera.baselibrary.model.base.entity.Image;

/**
 * A lesson of the knowledge market.
 */
public class KBLesson {
    private String id;
    private Image titleImage;
    private KBLessonBaseInfo baseInfo;

    public String getId() {
        return id;
    }

    public Image getTitleImage() {
        return titleImage;
    }

    public KBLessonBaseInfo getBaseInfo() {
        return baseInfo;
    }
}
