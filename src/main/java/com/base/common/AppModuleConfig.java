/*
 * Holds per-module switches; the single flag starts enabled until a caller changes it.
 */
package com.base.common;

/**
 * 功能：模块配置
 */
public class AppModuleConfig {
    public boolean VideoCall = true;//远程咨询模块
}
