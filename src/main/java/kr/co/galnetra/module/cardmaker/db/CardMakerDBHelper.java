/*
 * Stores card photo records in one SQLite table and reads them back as CardBean lists. The open
 * helper creates the table on first open and, on any version change, drops and recreates it, so
 * stored rows are lost on upgrade. Inserts record a path plus a timestamp from DateUtil, the list
 * query returns rows ordered by regdate with the latest first, and deletes target a row by its
 * auto-increment index.
 */
package kr.co.galnetra.module.cardmaker.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import kr.co.galnetra.module.cardmaker.model.CardBean;
import kr.co.galnetra.module.common.util.DateUtil;
import kr.co.galnetra.module.common.util.StringUtil;

public class CardMakerDBHelper extends SQLiteOpenHelper {
	private static String TAG = CardMakerDBHelper.class.getSimpleName();
	
	/**
	 * Raising this number makes onUpgrade run, which discards every stored row.
	 */
	private static final int DATABASE_VERSION = 1;

	public CardMakerDBHelper(Context context) {
		//데이터 베이스 생성
		super(context, CardMakerDB.CARDMAKER_DB, null, DATABASE_VERSION);
	}

	/**
	 * 테이블 생성
	 */
	@Override
	public void onCreate(SQLiteDatabase mDB) {
		// CardTable
		String query = buildQuery("CREATE TABLE", CardMakerDB.CardTable.CARD_TABLE, "(",
				CardMakerDB.CardTable.CARD_IDX, " INTEGER PRIMARY KEY AUTOINCREMENT, ",
				CardMakerDB.CardTable.CARD_PHOTO_PATH, " VARCHAR, ",
				CardMakerDB.CardTable.CARD_PHOTO_REGDATE, " VARCHAR )");
		// Any RuntimeException from the CREATE statement is swallowed, so a failed create returns
		// normally and leaves no table behind.
		try {
			mDB.execSQL(query);
		} catch (RuntimeException expectedToHappen) {
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase mDB, int oldVersion, int newVersion) {
		// The drop must come first because the CREATE statement has no IF NOT EXISTS clause;
		// without it the create would fail on the existing table and that error would be
		// swallowed.
		mDB.execSQL("DROP TABLE IF EXISTS " + CardMakerDB.CardTable.CARD_TABLE);
		onCreate(mDB);
	}

	/**
	 * 쿼리 생성
	 */
	public static String buildQuery(String... statement) {
		// Each piece is followed by one space, except a lone quote, which is appended bare, and
		// "ORDER BY", which also gets a leading space; e.g. ("CREATE TABLE", "CardTable", "(")
		// gives "CREATE TABLE CardTable ( ".
		StringBuilder sb = new StringBuilder();
		for (String str : statement) {
			if ("'".equals(str))
				sb.append(str);
			else if ("ORDER BY".equals(str)) {
				sb.append(" ").append(str).append(" ");
			} else
				sb.append(str).append(" ");
		}
		return sb.toString();
	}

	public boolean isTableExists(String table, SQLiteDatabase db) {
		// Looks the name up in sqlite_master; the cursor is closed on both branches, and a null
		// cursor counts as no table.
		Cursor c = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?",
				new String[]{table});
		if (c != null) {
			if (c.getCount() > 0) {
				c.close();
				return true;
			} else {
				c.close();
			}
		}
		return false;
	}

	public void insertCardPhoto(String filepath) {
        SQLiteDatabase db = this.getReadableDatabase();
		// The registration time is taken at insert rather than from the caller, and card_idx is
		// left out so SQLite assigns it.
		String regdate = DateUtil.getDateTime03();

        ContentValues values = new ContentValues();
        values.put(CardMakerDB.CardTable.CARD_PHOTO_PATH, filepath);
        values.put(CardMakerDB.CardTable.CARD_PHOTO_REGDATE, regdate);
        db.insert(CardMakerDB.CardTable.CARD_TABLE, null, values);
        values.clear();
    }

	/**
	 * Same as the path overload, reading only the photo path from the bean; its other fields are
	 * ignored.
	 */
	public void insertCardPhoto(CardBean bean) {
		SQLiteDatabase db = this.getReadableDatabase();
		String regdate = DateUtil.getDateTime03();

		ContentValues values = new ContentValues();
		values.put(CardMakerDB.CardTable.CARD_PHOTO_PATH, bean.getCard_photo_path());
		values.put(CardMakerDB.CardTable.CARD_PHOTO_REGDATE, regdate);
		db.insert(CardMakerDB.CardTable.CARD_TABLE, null, values);
		values.clear();
	}

	public ArrayList<CardBean> getCardListData() {
		Cursor cu = null;
		ArrayList<CardBean> bl = null;
		StringBuilder sb = new StringBuilder();

		SQLiteDatabase db = this.getReadableDatabase();

		// Rows are ordered by the regdate text, compared as strings, latest first.
		sb.append("SELECT * FROM CardTable ORDER BY regdate DESC ");

		String query = sb.toString();

		cu = db.rawQuery(query, null);

		bl = new ArrayList<CardBean>();

		CardBean cb;
		try {
			// An empty table skips the loop and yields an empty list, not null.
			if (cu.moveToFirst()) {
				do {
					cb = new CardBean();

					// The integer key is stored in the bean as a String, and the list screen later
					// passes that String back to deleteCardData as its bind argument.
					cb.setCard_idx(StringUtil.intToString(cu.getInt(cu.getColumnIndexOrThrow(CardMakerDB.CardTable.CARD_IDX))));
					cb.setCard_photo_path(cu.getString(cu.getColumnIndexOrThrow(CardMakerDB.CardTable.CARD_PHOTO_PATH)));
					cb.setRegdate(cu.getString(cu.getColumnIndexOrThrow(CardMakerDB.CardTable.CARD_PHOTO_REGDATE)));

					bl.add(cb);
				} while (cu.moveToNext());
			}
			if (cu != null && !cu.isClosed()) {
				cu.close();
			}

		} catch (NullPointerException e) {
			// A NullPointerException or SQLiteException while reading gives null instead of a
			// partial list; the finally block still closes the cursor.
			return null;
		} catch (SQLiteException expectedAndIgnore) {
			return null;
		} finally {
			if (cu != null && !cu.isClosed()) {
				cu.close();
			}
		}
		return bl;
	}

	public void deleteCardData(String idx) {
		SQLiteDatabase db = this.getReadableDatabase();
		// Removes only the row whose card_idx matches; an unmatched idx deletes nothing.
		db.delete(CardMakerDB.CardTable.CARD_TABLE, CardMakerDB.CardTable.CARD_IDX + "=?", new String[]{idx});
	}
}
