/*
 * Checks SearchRecordDao against the Robolectric application context. Each test starts from an
 * emptied history, inserts records, then reads them back through getAll, isExist and the delete
 * methods. The assertions pin down three rules: newest-first order, at most one record per name,
 * and delete counts that report the rows actually removed.
 */
package com.vellator.doctor.activity.repair.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** 商品搜索历史：SearchRecordDao 对 searchRecord.db 的读写 */
@RunWith(RobolectricTestRunner.class)
public class SearchRecordDaoTest {

    /**
     * Runs before every test so that getAll in one test never returns names inserted by another.
     */
    @Before
    public void clearHistory() {
        // The helper is a process-wide singleton, so its database outlives a single test
        new SearchRecordDao(RuntimeEnvironment.getApplication()).deleteAll();
    }

    /**
     * Reduces records to their names in getAll's order, so a whole result can be checked against
     * one list.
     */
    private List<String> names(List<SearchRecord> records) {
        List<String> names = new ArrayList<>();
        for (SearchRecord record : records) {
            names.add(record.getName());
        }
        return names;
    }

    @Test
    public void historyComesBackNewestFirstWithoutDuplicates() {
        Context context = RuntimeEnvironment.getApplication();
        SearchRecordDao dao = new SearchRecordDao(context);
        dao.insert(new SearchRecord("blood pressure", "0"));
        dao.insert(new SearchRecord("oximeter", "0"));
        // The repeated name is dropped here: it stays behind "oximeter" and keeps type "0", so a
        // second insert neither moves the name to the front nor replaces its type.
        dao.insert(new SearchRecord("blood pressure", "1"));

        List<SearchRecord> all = dao.getAll();
        assertEquals(java.util.Arrays.asList("oximeter", "blood pressure"), names(all));
        assertEquals("0", all.get(1).getType());
        assertTrue(dao.isExist("oximeter"));
    }

    @Test
    public void deletesByIdByNameAndAll() {
        SearchRecordDao dao = new SearchRecordDao(RuntimeEnvironment.getApplication());
        dao.insert(new SearchRecord("a", "0"));
        dao.insert(new SearchRecord("b", "0"));
        dao.insert(new SearchRecord("c", "0"));

        // getAll is newest first, so after inserting a, b, c the list is [c, b, a] and index 1 is
        // b.
        int idOfB = dao.getAll().get(1).getId();
        // deleteById returns the number of rows removed: 1 the first time, and 0 once that id is
        // gone.
        assertEquals(1, dao.deleteById(idOfB));
        assertEquals(0, dao.deleteById(idOfB));
        assertEquals(java.util.Arrays.asList("c", "a"), names(dao.getAll()));

        // deleteByName also returns the row count, and the name is then no longer reported by
        // isExist.
        assertEquals(1, dao.deleteByName("a"));
        assertFalse(dao.isExist("a"));

        dao.deleteAll();
        assertTrue(dao.getAll().isEmpty());
    }
}
