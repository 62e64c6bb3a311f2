/*
 * Plain repository data, an id and a name, of which only the name can be replaced.
 */
package com.calvera.baselibrary.model.knowledge.entity.lesson;

/**
 * A knowledge repository (a category of lessons).
 */
public class KBRepository {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
