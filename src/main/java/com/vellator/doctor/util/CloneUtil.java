/*
 * Deep-copies an object by writing it to JSON with one shared Gson and reading it back.
 */
package com.vellator.doctor.util;

import com.google.gson.Gson;

/**
 * 对象深拷贝工具类
 * <p>
 * The copy goes through JSON, so it also works for inner classes whose outer class is not
 * Serializable (Gson skips the synthetic outer reference, which the copy leaves null). Only
 * fields Gson writes are copied; transient fields are left at their defaults.
 */
public class CloneUtil {

    private static final Gson gson = new Gson();

    @SuppressWarnings("unchecked")
    public static <T> T clone(T obj) {
        // Reads back as obj's runtime class, so a subclass stays a subclass; a null obj throws
        // here.
        return (T) gson.fromJson(gson.toJson(obj), obj.getClass());
    }
}
