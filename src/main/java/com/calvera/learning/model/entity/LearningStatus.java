/*
 * Holds one Boolean finish flag, null when unset, with a getter and setter.
 */
package com.calvera.learning.model.entity;

public class LearningStatus {
    private Boolean finish;

    public Boolean getFinish() {
        return finish;
    }

    public void setFinish(Boolean finish) {
        this.finish = finish;
    }
}
