/*
 * Reply of ArchivedTagList; tags arrive as a flat list and are linked only through pid.
 */
package com.vellator.doctor.entity;

import java.util.ArrayList;

/**
 * 归档标签列表（ArchivedTagList），data 为平铺的标签，顶层 pid 为 "0"
 */
public class ArchiveTagEntity extends BaseEntity {

    public ArrayList<ArchiveTagData> data;

    /**
     * One tag; checked marks a selection, and a child's pid equals its parent's id.
     */
    public static class ArchiveTagData {
        public String id;
        public String pid;
        public String name;
        public boolean checked;

        /**
         * 以下两项在本地组装：subItems 为子标签，visiableItems 为已选中、需显示的子标签
         */
        public ArrayList<ArchiveTagData> subItems;
        public ArrayList<ArchiveTagData> visiableItems;
    }
}
