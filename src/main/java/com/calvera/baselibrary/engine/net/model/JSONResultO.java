/*
 * Holds one backend reply and turns its JSON data into typed objects with the shared Gson of
 * JsonUtils. getObject reads the data as a single object, getList reads it as a list, and setData
 * stores any object as a JSON tree.
 */
package com.calvera.baselibrary.engine.net.model;

import com.calvera.baselibrary.utils.json.JsonUtils;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The backend's answer: a code ("1" is success), a message and the data.
 */
public class JSONResultO {
    public static final String SUCCESS = "1";

    private String code;
    private String message;
    private JsonElement data;

    public JSONResultO() {
    }

    public JSONResultO(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean isSuccess() {
        // A null code counts as failure, because equals is called on the constant and not on code.
        return SUCCESS.equals(code);
    }

    public String getMessage() {
        return message;
    }

    public <T> T getObject(Class<T> clazz) {
        // Null when the data is absent or is JSON null; setData(null) ends up here too, because
        // Gson turns null into a JSON null.
        return data == null || data.isJsonNull() ? null : JsonUtils.gson.fromJson(data, clazz);
    }

    public <T> List<T> getList(Class<T> clazz) {
        // The List<T> type is built at run time, because erasure leaves no element class in the
        // generic type.
        return data == null || data.isJsonNull() ? null
                : JsonUtils.gson.<List<T>>fromJson(data, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public void setData(Object data) {
        this.data = JsonUtils.gson.toJsonTree(data);
    }
}
