/*
 * Cuts one 1-based page out of an in-memory list by computing the page count and returning a
 * subList view.
 */
package com.vellator.doctor.util;

import java.util.ArrayList;
import java.util.List;

/**
 * List 翻页
 */
public class ListPageUtils {

    /**
     * Returns null for a null or empty list, and an empty list for a page past the end. With 23
     * items and pageSize 10 there are 3 pages: page 3 is items 20 to 22 and page 4 is empty. A
     * pageSize of 0 throws on division, and a pageNum below 1 gives a negative start index.
     */
    public static <T> List<T> startPage(List<T> list, Integer pageNum, Integer pageSize) {
        if (list == null) {
            return null;
        }
        if (list.size() == 0) {
            return null;
        }

        //记录总数
        Integer count = list.size();
        //页数
        Integer pageCount = 0;
        if (count % pageSize == 0) {
            pageCount = count / pageSize;
        } else {
            pageCount = count / pageSize + 1;
        }
        //查询超出范围
        if (pageNum > pageCount) {
            return new ArrayList();
        }
        int fromIndex = 0; // 开始索引
        int toIndex = 0; // 结束索引
        // Only the last page ends at count instead of a full page.
        if (!pageNum.equals(pageCount)) {
            fromIndex = (pageNum - 1) * pageSize;
            toIndex = fromIndex + pageSize;
        } else {
            fromIndex = (pageNum - 1) * pageSize;
            toIndex = count;
        }

        return list.subList(fromIndex, toIndex);
    }


}
