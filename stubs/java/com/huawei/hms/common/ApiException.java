package com.huawei.hms.common;

/**
 * Stand-in for HMS Core's ApiException (com.huawei.hms:base, not served by any registry here):
 * the failure of an HMS call.
 */
public class ApiException extends Exception {
}
