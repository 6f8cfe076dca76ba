package com.vellator.doctor.entity;

/**
 * EventBus 消息：分诊/转诊提交完成，相关页面收到后关闭
 */
public class OperateFinishEvent {
}
