/*
 * Stores and reads search history through the shared helper. Each method opens the database, runs
 * one query or change, and closes it again. Every method is synchronized on the dao instance.
 * insert first calls isExist and skips names that are already stored, so rows added through insert
 * have unique names.
 */
package com.vellator.doctor.activity.repair.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class SearchRecordDao {
    private SearchRecordDBHelper helper;

    public SearchRecordDao(Context context) {
        // Separate dao instances all share the one helper.
        this.helper = SearchRecordDBHelper.getInstance(context);
    }



    /**
     * 查询所有的搜索记录
     */
    public synchronized List<SearchRecord> getAll(){
        List<SearchRecord> list = new ArrayList<SearchRecord>();
        SQLiteDatabase db = helper.getWritableDatabase();
        //1.数据库表名  2.字段名  3.查询条  4.查询参数   5.分组   6.过滤   7.排序
        Cursor cursor = db.query(SearchRecordDBHelper.tableName, new String[]{"id","name","type"},
                null,null,null,null," id desc");
        if(cursor !=null){
            while(cursor.moveToNext()){
                // The column indexes follow the projection order: 0 id, 1 name, 2 type.
                int id =cursor.getInt(0);
                String name = cursor.getString(1);
                String type = cursor.getString(2);
                SearchRecord record = new SearchRecord(id, name,type);
                list.add(record);
            }
        }

        cursor.close();
        db.close();
        return  list;
    }

    /**
     * 根据id删除搜索记录
     * @param id
     * @return 删除的条数
     */
    public synchronized int deleteById(int id) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Returns the number of rows deleted, which is 0 when no row has that id.
        int count = db.delete(SearchRecordDBHelper.tableName, "id = ?", new String[]{String.valueOf(id)});
        db.close();
        return count;
    }

    /**
     * 根据name删除搜索记录
     * @param recordName
     * @return 删除的条数
     */
    public synchronized int deleteByName(String recordName) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Matches the name exactly and removes every row with that name.
        int count = db.delete(SearchRecordDBHelper.tableName, "name = ?", new String[]{recordName});
        db.close();
        return count;
    }

    /**
     * 删除所有的搜索记录
     */
    public synchronized void deleteAll(){
        SQLiteDatabase db = helper.getWritableDatabase();
        // A null where clause deletes every row but keeps the table.
        db.delete(SearchRecordDBHelper.tableName,null,null);
        db.close();
    }

    /**
     * 新增搜索记录
     * @param record
     */
    public synchronized void insert(SearchRecord record){
        // isExist opens and closes the database itself before insert opens it again. Java locks
        // are reentrant, so this nested synchronized call does not block.
        boolean exist = isExist(record.getName());
        if(exist == true){ // 已经存在该记录 不做任何操作
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name",record.getName());
        values.put("type",record.getType());
        // id is left out so that SQLite assigns the next autoincrement value.
        db.insert(SearchRecordDBHelper.tableName,null,values);
        db.close();
    }

    /**
     * 判断是否存在重复记录
     * @param recordName
     */
    public synchronized boolean isExist(String recordName){
        SQLiteDatabase db = helper.getWritableDatabase();
        // The null projection fetches all columns, but only whether a row exists matters here.
        Cursor cursor = db.query(SearchRecordDBHelper.tableName,null," name = ?",new String[]{recordName},null,null,null);
        if(cursor !=null && cursor.moveToNext()){
            cursor.close();
            db.close();
            return true;
        }
        cursor.close();
        db.close();
        return false;
    }
}
