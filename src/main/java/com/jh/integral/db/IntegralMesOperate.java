/*
 * Reads and writes rows of the systemMessage table through IntegralDBHelper. Every method builds a
 * new helper, takes its handle from getDb and closes that handle in a finally block. Type 2 rows
 * are kept apart from the others: hasNewPersonMessage and updateNewPersonMessageStatus touch only
 * type 2 rows for a given user, getMsgLastDto skips them for the current user, and deleteAll
 * removes every row for every user.
 */
package com.jh.integral.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.util.LogUtil;

import org.json.JSONObject;

public class IntegralMesOperate {

    /**
     * Tags the row with the current session's user id, not a parameter, and stores it as unread
     * (isRead 0).
     */
    public void insertSystemMessage(Context context,String mesContent,long mesTime,int type) {
        IntegralDBHelper dbHelper = new IntegralDBHelper(context);
        SQLiteDatabase db = dbHelper.getDb();
        try {
            db.beginTransaction();
            ContentValues contentValues = new ContentValues();
            contentValues.put("content", mesContent);
            contentValues.put("userId", ContextDTO.getCurrentUserId());
            // The time is stored as its decimal text, so 1500 becomes "1500".
            contentValues.put("time",""+mesTime);
            contentValues.put("isRead", 0);
            contentValues.put("type", type);
            db.insert("systemMessage", null, contentValues);
            db.setTransactionSuccessful();
            db.endTransaction();
        } finally {
            if(db!=null){
                db.close();
            }
        }
    }
    public String getMsgLastDto() {
        IntegralDBHelper dbHelper = new IntegralDBHelper(AppSystem.getInstance().getContext());
        SQLiteDatabase db = dbHelper.getDb();
        String st="";
        String stTime="";
        String sql = "select * from systemMessage where userId=? and type!=2";
        Cursor cursor = db.rawQuery(sql, new String[] {ContextDTO.getCurrentUserId()});
        try {
            // The query has no ORDER BY, so "last" means the last row in the order SQLite happens
            // to return.
            if (cursor != null && cursor.moveToLast()) {
                st=cursor.getString(cursor.getColumnIndex("content"));
                // If the content is not valid JSON, or lacks "content", the exception is caught
                // while st still holds the raw stored string and stTime is still empty, so the
                // result is that raw string followed by "@@".
                JSONObject jsonObject=new JSONObject(st);
                st=jsonObject.getString("content");
                stTime=cursor.getString(cursor.getColumnIndex("time"));
                LogUtil.println("--messageTime--"+(TextUtils.isEmpty(stTime)?"":stTime));
            }
        }catch (Exception e) {
            LogUtil.println("--Exception");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return st+"@@"+stTime;
    }
    
    public void updateSysteMesRedStatus(Context context,String keepTime,boolean isFirst) {
    }
    public void updateBossMesRedStatus(Context context,String keepTime,boolean isFirst) {
    }
    
    public void updateBossMesRedStatus(Context context,boolean isfirst) {
    }
    
    /**
     * Returns the raw content of the first unread type 2 row for userId, or null when there is
     * none or the query throws.
     */
    public String hasNewPersonMessage(Context mContext, String userId) {
        IntegralDBHelper dbHelper = new IntegralDBHelper(mContext);
        SQLiteDatabase DB = dbHelper.getDb();
        StringBuffer sql = new StringBuffer();
        sql.append("select * from systemMessage where userId=? and type=2");
        sql.append(" and isRead=0");
        Cursor cursor = null;
        try {
            cursor = DB.rawQuery(sql.toString(),
                    new String[] { userId });
            if (cursor!=null&&cursor.moveToFirst()) {
                // Returning from inside try still runs the finally block, so the cursor and
                // database close before the caller receives the value.
                return cursor.getString(cursor.getColumnIndex("content"));

            }
        } catch (Exception e) {

        } finally {
            if(cursor!=null){
                cursor.close();
            }
            if(DB!=null){
                DB.close();
            }
        }
        return null;
    }
    
    /**
     * Removes every row for all users; a failure is swallowed and leaves the table as it was.
     */
    public void deleteAll(Context context) {
        IntegralDBHelper dbHelper = new IntegralDBHelper(context);
        SQLiteDatabase db = dbHelper.getDb();
        try {
            db.delete("systemMessage", null, null);
        } catch (Exception e1) {

        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Marks all type 2 rows of userId as read at once, not only the row that hasNewPersonMessage
     * returned; errors are swallowed.
     */
    public void updateNewPersonMessageStatus(Context mContext, String userId) {
        String sql="update systemMessage set isRead=1 where userId=? and type=2 ";
        IntegralDBHelper dbHelper = new IntegralDBHelper(mContext);
        SQLiteDatabase DB = dbHelper.getDb();
        try {
            DB.execSQL(sql, new Object[]{userId});

        } catch (Exception e) {

        } finally {
            if(DB!=null){
                DB.close();
            }
        }
    }
}
