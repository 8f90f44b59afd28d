/*
 * Reads and writes rows of the local Category table through DBHelper, building each SQL statement
 * by string concatenation. verifyCategory looks up a catId and routes the bean to updateCategory
 * or insertCategory, so callers can save a category without knowing whether it is already stored.
 * The list readers copy each cursor row, column by column, into a new CategoryBean. They return
 * null rather than an empty list when no row matches or the query throws. Each database method
 * logs and swallows its exceptions, closes what it opened in finally, and then calls System.gc().
 */
package com.elnevo.bll;

import android.content.Context;
import android.database.Cursor;

import com.elnevo.bean.CategoryBean;
import com.elnevo.util.Config;
import com.elnevo.util.DBHelper;
import com.elnevo.util.Log;
import com.elnevo.util.Pref;

import java.util.ArrayList;

public class CategoryBll {
	/**
	 * Passed to every DBHelper created here and to Pref when reading the restricted-category
	 * setting.
	 */
	public Context context;

	public CategoryBll(Context context) {
		this.context = context;
	}

	// quotes are doubled so the value stays inside the SQL string literal
	private static String escapeQuotes(String value) {
		// String.valueOf turns a null value into the text "null", which is then stored as that
		// string rather than as SQL NULL; for example, "it's" becomes "it''s".
		return String.valueOf(value).replace("'", "''");
	}

	/*
	 * VERIFY IF EXIST OR UPDATE/INSERT
	 */
	public void verifyCategory(CategoryBean categoryBean) {
		Cursor cursor = null;
		try {
			// catId is numeric and is concatenated without quotes; only its presence matters,
			// since the column value itself is never read.
			String sql = "SELECT catId FROM Category " + " WHERE "
			        + " catId = " + categoryBean.catId;

			DBHelper helper = new DBHelper(context);
			cursor = helper.query(sql);

			// A null cursor or zero rows falls through to insert. If the query throws, neither
			// branch runs and the bean is not saved.
			if (cursor != null && cursor.getCount() > 0) {
				updateCategory(categoryBean);
			} else {
				insertCategory(categoryBean);
			}

		} catch (Exception e) {
			Log.error(this.getClass() + " :: verify Unit List()", e);
			Log.print(this.getClass() + " :: verify Unit List()", " " + e);

		} finally {
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			System.gc();
		}
	}

	/*
	 * UPDATE CATEGORY
	 */
	public void updateCategory(CategoryBean categoryBean) {
		try {

			// Apostrophes in catName are removed here rather than doubled, so "O'Neil" is saved as
			// "ONeil" on update, while insert passes the name through DBHelper.getDBStr. A null
			// catName throws, is logged, and leaves the row unchanged.
			String sql = "UPDATE " + "Category " + "SET "

			+ "catName = '" + categoryBean.catName.replace("'", "") + "'" + ","
			        + "image = '" + escapeQuotes(categoryBean.image) + "'" + "," + "active = "
			        + categoryBean.active + "," + "totalCounter = "
			        + categoryBean.totalCounter + "," + "accept = "
			        + categoryBean.accept + "," + "orderBy = "
			        + categoryBean.orderBy + " WHERE "

			        + " catId = " + categoryBean.catId;

			DBHelper helper = new DBHelper(context);
			helper.execute(sql);

		} catch (Exception e) {
			Log.error(this.getClass() + " :: update Category List()", e);
			Log.print(this.getClass() + " :: update Category List()", " " + e);

		} finally {
			System.gc();
		}
	}

	/*
	 * INSERT CATEGORY
	 */
	public void insertCategory(CategoryBean categoryBean) {
		try {
			// The column list and the VALUES list must stay in the same order, since values are
			// matched to columns by position.
			String sql = "INSERT INTO "
			        + "Category  ("
			        + "catId, catName, image, active, totalCounter, accept, orderBy"
			        + ") VALUES (" + categoryBean.catId + ",'"
			        + DBHelper.getDBStr(categoryBean.catName) + "','"
			        + escapeQuotes(categoryBean.image) + "'," + categoryBean.active + ","
			        + categoryBean.totalCounter + "," + categoryBean.accept + ","
			        + categoryBean.orderBy + ")";

			DBHelper helper = new DBHelper(context);
			helper.execute(sql);

		} catch (Exception e) {
			Log.error(this.getClass() + " :: insert Category List()", e);
			Log.print(this.getClass() + " :: insert Category List()", " " + e);

		} finally {
			System.gc();
		}
	}

	/*
	 * DELETE CATEGORY
	 */
	public void deleteCategory(int categoryId) {
		// Declared outside the try block so that finally can close the helper even when execute
		// throws.
		DBHelper helper = null;
		try {
			String sql = "DELETE FROM " + "Category " + "WHERE "
			        + "catId =" + categoryId;

			helper = new DBHelper(context);
			helper.execute(sql);

		} catch (Exception e) {
			Log.error(this.getClass() + " :: delete()", e);
			Log.print(this.getClass() + " :: delete()", " " + e);

		} finally {
			if (helper != null)
				helper.close();

			System.gc();
		}
	}

	/*
	 * GET CATEGORY METHOD
	 */
	public ArrayList<CategoryBean> getCategoryAccept() {
		// Stays null unless at least one row comes back.
		ArrayList<CategoryBean> categoryList = null;
		Cursor cursor = null;
		DBHelper helper = null;
		try {
			// Only the accept column is read, so every other field of each returned bean keeps its
			// default value.
			String sql = "SELECT accept FROM Category";

			helper = new DBHelper(context);
			cursor = helper.query(sql);

			if (cursor != null && cursor.getCount() > 0) {
				categoryList = new ArrayList<CategoryBean>();

				while (cursor.moveToNext()) {
					CategoryBean categoryBean = new CategoryBean();

					categoryBean.accept = (cursor.getInt(0));

					categoryList.add(categoryBean);
				}
			}
		}

		catch (Exception e) {
			Log.error(this.getClass() + " ::  getCategoryAccept()", e);
			Log.print(this.getClass() + " ::  getCategoryAccept()", " " + e);
		}

		finally {
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			if (helper != null)
				helper.close();

			System.gc();
		}
		return categoryList;
	}

	public ArrayList<CategoryBean> getCategoryListAll() {
		ArrayList<CategoryBean> categoryList = null;
		Cursor cursor = null;
		DBHelper helper = null;
		try {
			String sql = "";
			/*
			 * CHECK, IF USER HAS CHECKED "SHOW RESTRICTED" THEN WE DON'T EXCLUDE FROM THE SEARCH THE RESTRICTED CATEGORY
			 */
			if (!Pref.getValue(context, Config.PREF_SHOW_RESTRICTED, false)) {
				// With the preference unset (default false), rows whose catId is 50 are left out
				// and only rows with active = 1 are kept; accept is not filtered. Rows with higher
				// orderBy come first, and ties are sorted by name A to Z.
				sql = "SELECT catId, catName, image, active, totalCounter, accept, orderBy FROM Category WHERE catId NOT IN (50) AND active IN (1) ORDER BY orderBy DESC,catName ASC";
			} else {
				// With the preference set, the catId 50 exclusion is dropped and rows with accept
				// = 0 are left out instead, so a category with catId 50 and a nonzero accept can
				// appear.
				sql = "SELECT catId, catName, image, active, totalCounter, accept, orderBy FROM Category WHERE accept NOT IN (0) AND active IN (1) ORDER BY orderBy DESC,catName ASC";
			}

			helper = new DBHelper(context);
			cursor = helper.query(sql);

			// The column indexes read below follow the SELECT order, catId at 0 through orderBy at
			// 6.
			if (cursor != null && cursor.getCount() > 0) {
				categoryList = new ArrayList<CategoryBean>();

				while (cursor.moveToNext()) {
					CategoryBean categoryBean = new CategoryBean();

					categoryBean.catId = (cursor.getInt(0));
					categoryBean.catName = (cursor.getString(1));
					categoryBean.image = (cursor.getString(2));
					categoryBean.active = (cursor.getInt(3));
					categoryBean.totalCounter = (cursor.getInt(4));
					categoryBean.accept = (cursor.getInt(5));
					categoryBean.orderBy = (cursor.getInt(6));

					categoryList.add(categoryBean);
				}
			}
		}

		catch (Exception e) {
			Log.error(this.getClass() + " :: getCategoryListAll()", e);
			Log.print(this.getClass() + " :: getCategoryListAll()", " " + e);
		}

		finally {
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			if (helper != null)
				helper.close();

			System.gc();
		}
		return categoryList;
	}

	public ArrayList<CategoryBean> getCategorybyCharacter(CharSequence character) {
		ArrayList<CategoryBean> categoryList = null;
		Cursor cursor = null;
		DBHelper helper = null;
		try {
			String sql = "";
			// quotes are doubled so the prefix stays inside the SQL string literal
			sql = "SELECT catId, catName, image, active, totalCounter, accept, orderBy FROM Category WHERE accept NOT IN (0) AND active IN (1) AND catName LIKE '"
			        + String.valueOf(character).replace("'", "''") + "%' ORDER BY orderBy DESC,catName ASC";

			helper = new DBHelper(context);
			cursor = helper.query(sql);

			// Same filters as the restricted branch of getCategoryListAll, plus the name prefix;
			// an empty result returns null.
			if (cursor != null && cursor.getCount() > 0) {
				categoryList = new ArrayList<CategoryBean>();

				while (cursor.moveToNext()) {
					CategoryBean categoryBean = new CategoryBean();

					categoryBean.catId = (cursor.getInt(0));
					categoryBean.catName = (cursor.getString(1));
					categoryBean.image = (cursor.getString(2));
					categoryBean.active = (cursor.getInt(3));
					categoryBean.totalCounter = (cursor.getInt(4));
					categoryBean.accept = (cursor.getInt(5));
					categoryBean.orderBy = (cursor.getInt(6));

					categoryList.add(categoryBean);
				}
			}
		}

		catch (Exception e) {
			Log.error(this.getClass() + " :: getCategoryListAll()", e);
			Log.print(this.getClass() + " :: getCategoryListAll()", " " + e);
		}

		finally {
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			if (helper != null)
				helper.close();

			System.gc();
		}
		return categoryList;
	}

	public ArrayList<CategoryBean> getCategoryHideList() {
		ArrayList<CategoryBean> categoryList = null;
		Cursor cursor = null;
		DBHelper helper = null;
		try {
			// Also selects id, so each column index below is one higher than in the other readers.
			// Only active is filtered, so rows with accept = 0 and catId 50 are both included.
			String sql = "SELECT id, catId, catName, image, active, totalCounter, accept, orderBy FROM Category WHERE active IN (1) ORDER BY orderBy DESC,catName ASC";

			helper = new DBHelper(context);
			cursor = helper.query(sql);

			if (cursor != null && cursor.getCount() > 0) {
				categoryList = new ArrayList<CategoryBean>();

				while (cursor.moveToNext()) {
					CategoryBean categoryBean = new CategoryBean();

					categoryBean.id = (cursor.getInt(0));
					categoryBean.catId = (cursor.getInt(1));
					categoryBean.catName = (cursor.getString(2));
					categoryBean.image = (cursor.getString(3));
					categoryBean.active = (cursor.getInt(4));
					categoryBean.totalCounter = (cursor.getInt(5));
					categoryBean.accept = (cursor.getInt(6));
					categoryBean.orderBy = (cursor.getInt(7));

					categoryList.add(categoryBean);
				}
			}
		}

		catch (Exception e) {
			Log.error(this.getClass() + " :: getCategoryListAll()", e);
			Log.print(this.getClass() + " :: getCategoryListAll()", " " + e);
		}

		finally {
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			if (helper != null)
				helper.close();

			System.gc();
		}
		return categoryList;
	}

	/*
	 * GET CATEGORY NAME
	 */
	public String getCategoryName(int catId) {
		// An unknown catId returns this empty string, not null.
		String categoryName = "";
		DBHelper helper = null;
		Cursor cursor = null;
		try {
			String sql = "SELECT catName FROM Category WHERE catId =" + catId;

			helper = new DBHelper(context);
			cursor = helper.query(sql);

			if (cursor != null && cursor.getCount() > 0) {

				// If several rows share the catId, the loop keeps overwriting, so the name from
				// the last row returned wins.
				while (cursor.moveToNext()) {
					categoryName = (cursor.getString(0));
				}
			}
		}

		catch (Exception e) {
			Log.error(this.getClass() + " ::  getCategoryName()", e);
			Log.print(this.getClass() + " ::  getCategoryName()", " " + e);
		}

		finally {
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			if (helper != null)
				helper.close();

			System.gc();
		}
		return categoryName;
	}

}
