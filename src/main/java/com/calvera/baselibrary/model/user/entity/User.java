/*
 * Plain user data. The no-argument constructor leaves id and name null and medicalWorker false;
 * the full constructor builds a user directly, as BaseMedicalWorkerActivity does for its blank
 * user.
 */
package com.calvera.baselibrary.model.user.entity;

public class User {
    private String id;
    private String name;
    private boolean medicalWorker;

    public User() {
    }

    public User(String id, String name, boolean medicalWorker) {
        this.id = id;
        this.name = name;
        this.medicalWorker = medicalWorker;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isMedicalWorker() {
        return medicalWorker;
    }
}
