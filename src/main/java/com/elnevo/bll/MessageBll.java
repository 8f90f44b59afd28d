/*
 * Stores and reads MessageBean rows in the Message table by building SQL text and running it
 * through a DBHelper. verifyMessage acts as an upsert: it looks up the bean's id and hands the
 * bean to updateMessage or insertMessage. Each method opens its own DBHelper and closes it, along
 * with any cursor, in a finally block. Exceptions are logged and swallowed, so callers get no
 * failure signal. The two list readers return null, not an empty list, when no row matches or a
 * query fails.
 */
package com.elnevo.bll;

import android.content.Context;
import android.database.Cursor;

import com.elnevo.bean.MessageBean;
import com.elnevo.util.DBHelper;
import com.elnevo.util.Log;

import java.util.ArrayList;

public class MessageBll {
    /**
     * Used to build a new DBHelper on every call, so it must be set before any method runs.
     */
    public Context context;

    public MessageBll(Context context) {
        this.context = context;
    }

    /**
     * Chooses insert or update by id: with bean.id 42, an existing row 42 leads to updateMessage
     * and no row leads to insertMessage. A null bean throws inside the try, so it is only logged.
     */
    public void verifyMessage(MessageBean bean) {
        String sql = null;
        DBHelper dbqueries = null;
        Cursor cursor = null;
        try {
            sql = "SELECT id FROM Message " + " WHERE  id = " + bean.id;
            dbqueries = new DBHelper(context);
            cursor = dbqueries.query(sql);
            // A null cursor counts the same as zero rows and leads to an insert.
            if (cursor != null && cursor.getCount() > 0) {
                updateMessage(bean);
            } else {
                insertMessage(bean);
            }
        } catch (Exception e) {
            Log.error(getClass() + " :: verify Unit List()", e);
            Log.print(getClass() + " :: verify Unit List()", " " + e);
        } finally {
            // The cursor is closed before its helper, and each close is skipped if it was never
            // opened.
            if (cursor != null && !cursor.isClosed())
                cursor.close();
            if (dbqueries != null)
                dbqueries.close();
        }
        System.gc();
    }

    /**
     * Overwrites every column except id for the row whose id matches bean.id. If no row has that
     * id, the statement changes nothing.
     */
    public void updateMessage(MessageBean bean) {
        DBHelper dbqueries = null;
        try {
            // Text fields go through DBHelper.getDBStr and are wrapped in single quotes. Numeric
            // fields are concatenated as they are.
            String sql = "UPDATE Message SET "
                    + "msg = '" + DBHelper.getDBStr(bean.msg) + "',"
                    + "cat_id = " + bean.cat_id + ","
                    + "counter = " + bean.counter + ","
                    + "created = '" + DBHelper.getDBStr(bean.created) + "',"
                    + "like = " + bean.like + ","
                    + "dislike = " + bean.dislike + ","
                    + "date = '" + DBHelper.getDBStr(bean.date) + "',"
                    + "isfavourite = " + bean.isfavourite
                    + " WHERE  id = " + bean.id;
            dbqueries = new DBHelper(context);
            dbqueries.execute(sql);
        } catch (Exception e) {
            Log.error(getClass() + " :: update Category List()", e);
            Log.print(getClass() + " :: update Category List()", " " + e);
        } finally {
            if (dbqueries != null)
                dbqueries.close();
        }
        System.gc();
    }

    /**
     * Adds a row that carries the bean's own id rather than a generated one. Callers that may
     * already hold that id go through verifyMessage instead.
     */
    public void insertMessage(MessageBean bean) {
        DBHelper dbqueries = null;
        try {
            String sql = "INSERT INTO Message ("
                    + "id, "
                    + "msg, "
                    + "cat_id, "
                    + "counter, "
                    + "created, "
                    + "like, "
                    + "dislike, "
                    + "date, "
                    + "isfavourite) VALUES "
                    + "(" + bean.id + ","
                    + "'" + DBHelper.getDBStr(bean.msg) + "',"
                    + "" + bean.cat_id + ","
                    + "" + bean.counter + ","
                    + "'" + DBHelper.getDBStr(bean.created) + "',"
                    + "" + bean.like + ","
                    + "" + bean.dislike + ","
                    + "'" + DBHelper.getDBStr(bean.date) + "',"
                    + "" + bean.isfavourite + ")";
            dbqueries = new DBHelper(context);
            dbqueries.execute(sql);
        } catch (Exception e) {
            Log.error(getClass() + " :: insert Message List()", e);
            Log.print(getClass() + " :: insert Message List()", " " + e);
        } finally {
            if (dbqueries != null)
                dbqueries.close();
        }
        System.gc();
    }

    /**
     * Removes the row with this id. An id with no matching row removes nothing and raises no error
     * here.
     */
    public void deleteMessage(int id) {
        DBHelper dbqueries = null;
        String sql = "DELETE FROM Message WHERE id =" + id;
        try {
            dbqueries = new DBHelper(context);
            dbqueries.execute(sql);
        } catch (Exception e) {
            Log.error(getClass() + " :: delete()", e);
            Log.print(getClass() + " :: delete()", " " + e);
        } finally {
            if (dbqueries != null)
                dbqueries.close();
            System.gc();
        }
    }

    /**
     * Reads every message, newest date first by the stored date text. Cursor columns 0 to 8 follow
     * the SELECT order and map to the bean fields in that order.
     */
    public ArrayList<MessageBean> getMessageListAll() {
        ArrayList<MessageBean> vals = null;
        String sql = "";
        Cursor cursor = null;
        DBHelper dbqueries = null;
        try {
            sql = "SELECT id, msg, cat_id, counter, created, like, dislike, date, isfavourite FROM Message ORDER BY date desc";

            dbqueries = new DBHelper(context);
            cursor = dbqueries.query(sql);
            // With no rows, vals stays null, so callers must check for null before iterating.
            if (cursor != null && cursor.getCount() > 0) {
                vals = new ArrayList<MessageBean>();
                MessageBean bean = null;
                // The cursor starts before the first row, so the first moveToNext lands on row one
                // and the loop ends after the last row.
                while (cursor.moveToNext()) {
                    bean = new MessageBean();

                    bean.id = cursor.getInt(0);
                    bean.msg = cursor.getString(1);
                    bean.cat_id = cursor.getInt(2);
                    bean.counter = cursor.getInt(3);
                    bean.created = cursor.getString(4);
                    bean.like = cursor.getInt(5);
                    bean.dislike = cursor.getInt(6);
                    bean.date = cursor.getString(7);
                    bean.isfavourite = cursor.getInt(8);

                    vals.add(bean);
                }
            }

        } catch (Exception e) {
            Log.error(getClass() + " :: getMessageListAll()", e);
            Log.print(getClass() + " :: getMessageListAll()", " " + e);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
            if (dbqueries != null)
                dbqueries.close();
            System.gc();
        }
        return vals;
    }

    /**
     * Same mapping and ordering as getMessageListAll, but keeps only rows whose isfavourite is
     * exactly 1. A value of 0 or 2 is left out.
     */
    public ArrayList<MessageBean> getFavMessageList() {
        ArrayList<MessageBean> vals = null;
        String sql = "";
        Cursor cursor = null;
        DBHelper dbqueries = null;
        try {
            sql = "SELECT id, msg, cat_id, counter, created, like, dislike, date, isfavourite FROM Message WHERE isfavourite IN (1) ORDER BY date desc";

            dbqueries = new DBHelper(context);
            cursor = dbqueries.query(sql);
            if (cursor != null && cursor.getCount() > 0) {
                vals = new ArrayList<MessageBean>();
                MessageBean bean = null;
                while (cursor.moveToNext()) {
                    bean = new MessageBean();

                    bean.id = cursor.getInt(0);
                    bean.msg = cursor.getString(1);
                    bean.cat_id = cursor.getInt(2);
                    bean.counter = cursor.getInt(3);
                    bean.created = cursor.getString(4);
                    bean.like = cursor.getInt(5);
                    bean.dislike = cursor.getInt(6);
                    bean.date = cursor.getString(7);
                    bean.isfavourite = cursor.getInt(8);

                    vals.add(bean);
                }
            }

        } catch (Exception e) {
            Log.error(getClass() + " :: getMessageListAll()", e);
            Log.print(getClass() + " :: getMessageListAll()", " " + e);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
            if (dbqueries != null)
                dbqueries.close();
            System.gc();
        }
        return vals;
    }

}
