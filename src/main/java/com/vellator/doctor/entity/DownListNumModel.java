/*
 * Plain record for a drop-down row: its label text and a count.
 */
package com.vellator.doctor.entity;

/**
 * 下拉列表中的一行：名称和数量
 */
public class DownListNumModel {
    public String name;
    public int num;
}
