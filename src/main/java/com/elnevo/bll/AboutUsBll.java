/*
 * Reads and writes the Aboutus table through DBHelper by building SQL text from an AboutUsBean's
 * id and desc. verifyAboutUs is the saving entry point: it looks up the id and routes to
 * insertAboutUs or updateAboutUs. Each method opens its own DBHelper from the stored context, and
 * every exception is logged and swallowed, so callers get no error signal.
 */
package com.elnevo.bll;

import android.content.Context;
import android.database.Cursor;

import com.elnevo.bean.AboutUsBean;
import com.elnevo.util.DBHelper;
import com.elnevo.util.Log;

import java.util.ArrayList;

public class AboutUsBll {
	public Context context;

	public AboutUsBll(Context context) {

		this.context = context;

	}

	// Updates the row if it already exists, otherwise inserts it
	public void verifyAboutUs(AboutUsBean aboutUsBean) {

		String qry = "";
		Cursor cr = null;
		DBHelper db = null;
		try {
			qry = "SELECT id FROM Aboutus  WHERE  id = " + aboutUsBean.id;

			db = new DBHelper(context);
			cr = db.query(qry);

			// A null or empty cursor means no row has this id, so the bean is inserted; any match
			// is updated instead.
			if (cr == null || cr.getCount() <= 0) {
				insertAboutUs(aboutUsBean);
			} else {
				updateAboutUs(aboutUsBean);
			}

		} catch (Exception e) {
			Log.error(getClass() + " :: verify Unit List()", e);
			Log.print(getClass() + " :: verify Unit List()", " " + e);
		} finally {
			if (cr != null && !cr.isClosed())
				cr.close();
			cr = null;

			db = null;
		}
		System.gc();
	}

	public void updateAboutUs(AboutUsBean aboutUsBean) {

		String qry = "";
		DBHelper db = null;
		try {

			// Single quotes are removed from desc, so "it's" is stored as "its"; a null desc
			// throws here and is only logged.
			qry = "UPDATE Aboutus SET desc = '"
					+ aboutUsBean.desc.replace("'", "") + "' WHERE  id = "
					+ aboutUsBean.id;

			db = new DBHelper(context);
			db.execute(qry);
		} catch (Exception e) {
			Log.error(getClass() + " :: update Aboutus List()", e);
			Log.print(getClass() + " :: update Aboutus List()", " " + e);
		}
		db = null;
		System.gc();
	}

	public void insertAboutUs(AboutUsBean aboutUsBean) {

		String qry = "";
		DBHelper db = null;
		try {
			// Unlike updateAboutUs, desc is passed through DBHelper.getDBStr rather than having
			// quotes stripped.
			qry = "INSERT INTO Aboutus  (id, desc) VALUES ("
					+ aboutUsBean.id
					+ ","
					+ "'"
					+ DBHelper.getDBStr(aboutUsBean.desc) + "')";

			db = new DBHelper(context);
			db.execute(qry);
		} catch (Exception e) {
			Log.error(getClass() + " :: insertAboutUs List()", e);
			Log.print(getClass() + " :: insertAboutUs List()", " " + e);
		}
		db = null;
		System.gc();
	}

	public void deleteAboutUs(int id) {

		String qry = "";
		DBHelper db = null;
		try {

			qry = "DELETE FROM Aboutus WHERE id =" + id;

			db = new DBHelper(context);
			db.execute(qry);

		} catch (Exception e) {

			Log.error(getClass() + " :: delete()", e);
			Log.print(getClass() + " :: delete()", " " + e);

		} finally {
			// Closing in finally releases the helper even when the delete throws.
			if (db != null)
				db.close();
			db = null;

			System.gc();
		}

	}

	public ArrayList<AboutUsBean> getAboutUs() {

		String qry = "";
		Cursor cr = null;
		DBHelper db = null;
		// Stays null when the query fails or returns no rows, so callers must check for null
		// rather than an empty list.
		ArrayList<AboutUsBean> aboutUsList = null;

		try {
			qry = "SELECT id, desc FROM Aboutus";

			db = new DBHelper(context);
			cr = db.query(qry);

			if (cr != null && cr.getCount() > 0) {

				aboutUsList = new ArrayList<AboutUsBean>();
				while (cr.moveToNext()) {
				
					AboutUsBean aboutUsBean = new AboutUsBean();
					
					// Columns are read by position, matching the id, desc order of the SELECT.
					aboutUsBean.id = cr.getInt(0);
					aboutUsBean.desc = cr.getString(1);
					
					aboutUsList.add(aboutUsBean);

					aboutUsBean = null;

				}
			}
		} catch (Exception e) {
			Log.error(getClass() + " :: getAboutUs()", e);
			Log.print(getClass() + " :: getAboutUs()", " " + e);
		} finally {
			if (cr != null && !cr.isClosed())
				cr.close();
			cr = null;

			if (db != null)
				db.close();
			db = null;

			System.gc();
		}
		return aboutUsList;
	}

}
