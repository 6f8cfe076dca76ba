/*
 * Runtime retention keeps the mark visible to reflection while the app runs, and the method target
 * restricts it to methods.
 */
package com.vellator.doctor.common.webview;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a JSFuncs method that web pages may call by name through the JavaScript interfaces, which
 * look the method up by reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSCallNativeMethodAnnotation {

    /**
     * Has no default value, so every use of the annotation must give it explicitly.
     */
    boolean isJSCallNativeMethod();
}
