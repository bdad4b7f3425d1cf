/*
 * Opens QuizDB.sqlite through SQLiteOpenHelper and creates QuizTable and QuizPlayTable from SQL
 * put together by buildQuery. It reads and writes their rows as QuizBeanS and QuizPlayBean.
 * insertQuiz and isTableExists work on a database the caller passes in, while the other methods
 * open one with getReadableDatabase. Reads copy every column except regdate into a new bean, and a
 * NullPointerException or SQLiteException while copying gives null.
 */
package kr.co.galnetra.module.quiz.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import kr.co.galnetra.module.quiz.model.QuizBeanS;
import kr.co.galnetra.module.quiz.model.QuizPlayBean;
import kr.co.galnetra.module.quiz.util.DateUtil;
import kr.co.galnetra.module.quiz.util.StringUtil;

public class QuizDBHelper extends SQLiteOpenHelper {

    //DECLARATION
    private static final int DATABASE_VERSION = 1;
    private static String TAG = QuizDBHelper.class.getSimpleName();

    public QuizDBHelper(Context context) {
        // Raising DATABASE_VERSION makes the framework call onUpgrade on the next open, which
        // drops and recreates both tables and loses their rows.
        super(context, QuizDB.QUIZ_DB, null, DATABASE_VERSION);
    }

    /**
     * Each type fragment closes the column named just before it, so q_idx is INTEGER PRIMARY KEY,
     * q_answer is INTEGER and q_commentary is VARCHAR. buildQuery adds a space after every part,
     * giving text like "CREATE TABLE QuizTable ( q_idx  INTEGER PRIMARY KEY,  q_cate_idx  INTEGER,
     * ... regdate  VARCHAR ) ", and SQLite ignores the extra spaces.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        /*
         * create table QuizTable.
         */
        final String CREATE_QUIZ_TABLE = buildQuery(
                CREATE_,
                TABLE_, QuizDB.QuizTable.QUIZ_TABLE,
                "(", QuizDB.QuizTable.QUIZ_IDX,
                _INTEGER_PK_, QuizDB.QuizTable.QUIZ_CATE_IDX,
                _INTEGER_, QuizDB.QuizTable.QUIZ_CATE_NAME,
                _VARCHAR_, QuizDB.QuizTable.QUIZ_QUESTION,
                _VARCHAR_, QuizDB.QuizTable.QUIZ_ASK1,
                _VARCHAR_, QuizDB.QuizTable.QUIZ_ASK2,
                _VARCHAR_, QuizDB.QuizTable.QUIZ_ASK3,
                _VARCHAR_, QuizDB.QuizTable.QUIZ_ASK4,
                _VARCHAR_, QuizDB.QuizTable.QUIZ_ANSWER,
                _INTEGER_, QuizDB.QuizTable.QUIZ_COMMENTARY,
                _VARCHAR_, QuizDB.QuizTable.QUIZ_REGDATE,
                _VARCHAR_END_
        );
        // SQL errors are runtime exceptions and are dropped here, so a failure on the first table,
        // such as it already existing, still lets the second table be created.
        try {
            db.execSQL(CREATE_QUIZ_TABLE);
        } catch (RuntimeException e) {

        }

        /*
         * create table QuizPlayTable.
         */
        final String CREATE_QUIZ_PLAY_TABLE = buildQuery(
                CREATE_,
                TABLE_, QuizDB.QuizPlayTable.QUIZ_PLAY_TABLE,
                "(", QuizDB.QuizPlayTable.QUIZ_PLAY_IDX,
                _INTEGER_PK_, QuizDB.QuizPlayTable.QUIZ_STAGE,
                _INTEGER_, QuizDB.QuizPlayTable.QUIZ_LAP_TIME,
                _VARCHAR_, QuizDB.QuizPlayTable.QUIZ_REGDATE,
                _VARCHAR_END_
        );
        // In QuizPlayTable, q_idx is INTEGER PRIMARY KEY, q_stage INTEGER, and q_lap_time and
        // regdate VARCHAR.
        try {
            db.execSQL(CREATE_QUIZ_PLAY_TABLE);
        } catch (RuntimeException e) {

        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are not read, so every upgrade does the same thing. The first
        // onCreate makes QuizTable again and skips the still-present QuizPlayTable through its
        // caught error.
        db.execSQL("DROP TABLE IF EXISTS " + QuizDB.QuizTable.QUIZ_TABLE);
        onCreate(db);

        // The second onCreate skips the QuizTable it just made and now recreates QuizPlayTable,
        // leaving both tables empty.
        db.execSQL("DROP TABLE IF EXISTS " + QuizDB.QuizPlayTable.QUIZ_PLAY_TABLE);
        onCreate(db);
    }

    /*
     * build query
     */
    public static String buildQuery(String... parts) {
        // Appends each part followed by one space, so callers must put commas, types and
        // parentheses inside the parts; no parts gives an empty string.
        StringBuilder sql = new StringBuilder();
        for (String part : parts) {
            // A lone quote mark is appended without a trailing space so that it touches the value
            // after it.
            if ("'".equals(part)) {
                sql.append(part);
            } else if(ORDER_BY_.equals(part)) {
                sql.append(" ");
                sql.append(part);
                sql.append(" ");
            } else {
                sql.append(part);
                sql.append(" ");
            }
        }

        return sql.toString();
    }

    /*
     * SQL PARAM
     */
    private static final String CREATE_ = "CREATE";
    private static final String TABLE_ = "TABLE";
    /**
     * Type fragments begin with a space and end with a comma and space, and _VARCHAR_END_ closes
     * the column list instead.
     */
    private static final String _INTEGER_ = " INTEGER, ";
    private static final String _INTEGER_PK_ = " INTEGER PRIMARY KEY, ";
    private static final String _VARCHAR_ = " VARCHAR, ";
    private static final String _VARCHAR_END_ = " VARCHAR )";
    private static final String SELECT_ALL_FROM_ = "SELECT * FROM ";
    /**
     * buildQuery compares with equals, so only this exact text gets the extra padding.
     */
    private static final String ORDER_BY_ = "ORDER BY";

    public boolean isTableExists(String tableName, SQLiteDatabase db) {
        // Looks up tableName in sqlite_master with a bound argument; any matching row means true,
        // and the cursor is closed on both paths.
        boolean isExist = false;

        Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{String.valueOf(tableName)});
        if( cursor != null ) {
            if ( cursor.getCount() > 0 ) {
                isExist = true;
                cursor.close();
                return isExist;
            }
            cursor.close();
        }
        return isExist;
    }

    public void insertQuiz(QuizBeanS bean, SQLiteDatabase db) {

        // Uses the caller's database and leaves it open, so a run of inserts can share one
        // connection or transaction that the caller opens.
        String reg_date = DateUtil.getDateTime03();

        ContentValues values = new ContentValues();
        values.put(QuizDB.QuizTable.QUIZ_IDX, bean.getRes_quiz_idx());
        values.put(QuizDB.QuizTable.QUIZ_CATE_IDX, bean.getRes_quiz_cate_idx());
        values.put(QuizDB.QuizTable.QUIZ_CATE_NAME, bean.getRes_quiz_cate_name());
        values.put(QuizDB.QuizTable.QUIZ_QUESTION, bean.getRes_quiz_question());
        values.put(QuizDB.QuizTable.QUIZ_ASK1, bean.getRes_quiz_ask1());
        values.put(QuizDB.QuizTable.QUIZ_ASK2, bean.getRes_quiz_ask2());
        values.put(QuizDB.QuizTable.QUIZ_ASK3, bean.getRes_quiz_ask3());
        values.put(QuizDB.QuizTable.QUIZ_ASK4, bean.getRes_quiz_ask4());
        values.put(QuizDB.QuizTable.QUIZ_ANSWER, bean.getRes_quiz_answer());
        values.put(QuizDB.QuizTable.QUIZ_COMMENTARY, bean.getRes_quiz_commentary());
        values.put(QuizDB.QuizTable.QUIZ_REGDATE, reg_date);

        // A q_idx already present clashes with the primary key; insert then returns -1 instead of
        // throwing, and the stored row stays as it was.
        db.insert(QuizDB.QuizTable.QUIZ_TABLE, null, values);

        values.clear();
    }

    public void deleteQuiz() {
        SQLiteDatabase db = this.getReadableDatabase();

        // A null where clause removes every row of QuizTable and leaves QuizPlayTable untouched.
        db.delete(QuizDB.QuizTable.QUIZ_TABLE, null , null);
    }


    public void deleteQuizData(String idx){
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        // idx is bound as text and SQLite converts it for the integer key, so "12" matches row 12;
        // an absent idx deletes nothing.
        sqLiteDatabase.delete(QuizDB.QuizTable.QUIZ_TABLE, QuizDB.QuizTable.QUIZ_IDX + "=?", new String[]{idx});
    }

    public ArrayList<QuizBeanS> getQuizSaveListData() {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        // Newest first, ordered by comparing regdate as text, so the order follows the string
        // layout that DateUtil.getDateTime03 writes.
        Cursor cursor = sqLiteDatabase.rawQuery(SELECT_ALL_FROM_ + QuizDB.QuizTable.QUIZ_TABLE + " " + ORDER_BY_ + " " + QuizDB.QuizTable.QUIZ_REGDATE + " DESC ", null);

        ArrayList<QuizBeanS> list = new ArrayList<>();

        try {
            // An empty table skips the loop and returns an empty list, not null.
            if (cursor.moveToFirst()) {
                do {
                    QuizBeanS bean = new QuizBeanS();

                    // q_idx is read as int and turned into a string; the other columns are read as
                    // strings, so integer columns such as q_cate_idx and q_answer arrive as their
                    // text form.
                    bean.setRes_quiz_idx(StringUtil.intToString(cursor.getInt(cursor.getColumnIndexOrThrow(QuizDB.QuizTable.QUIZ_IDX))));
                    bean.setRes_quiz_cate_idx(cursor.getString(cursor.getColumnIndexOrThrow(QuizDB.QuizTable.QUIZ_CATE_IDX)));
                    bean.setRes_quiz_cate_name(cursor.getString(cursor.getColumnIndexOrThrow(QuizDB.QuizTable.QUIZ_CATE_NAME)));
                    bean.setRes_quiz_question(cursor.getString(cursor.getColumnIndexOrThrow(QuizDB.QuizTable.QUIZ_QUESTION)));
                    bean.setRes_quiz_ask1(cursor.getString(cursor.getColumnIndexOrThrow(QuizDB.QuizTable.QUIZ_ASK1)));
                    bean.setRes_quiz_ask2(cursor.getString(cursor.getColumnIndexOrThrow(QuizDB.QuizTable.QUIZ_ASK2)));
                    bean.setRes_quiz_ask3(cursor.getString(cursor.getColumnIndexOrThrow(QuizDB.QuizTable.QUIZ_ASK3)));
                    bean.setRes_quiz_ask4(cursor.getString(cursor.getColumnIndexOrThrow(QuizDB.QuizTable.QUIZ_ASK4)));
                    bean.setRes_quiz_answer(cursor.getString(cursor.getColumnIndexOrThrow(QuizDB.QuizTable.QUIZ_ANSWER)));
                    bean.setRes_quiz_commentary(cursor.getString(cursor.getColumnIndexOrThrow(QuizDB.QuizTable.QUIZ_COMMENTARY)));

                    list.add(bean);
                } while (cursor.moveToNext());
            }
            // The finally block checks isClosed, so closing early here does not lead to a second
            // close.
            if(cursor != null && !cursor.isClosed()){
                cursor.close();
            }
        } catch (NullPointerException e) {
            return null;
        } catch (SQLiteException e) {
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    public QuizBeanS getQuizIdx(int idx) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        // idx is an int, so the quoted value becomes, for example, WHERE q_idx = '7' LIMIT 1,
        // which still matches row 7 because the column has integer type affinity.
        Cursor cursor = sqLiteDatabase.rawQuery( "SELECT * FROM " + QuizDB.QuizTable.QUIZ_TABLE
                + " WHERE " + QuizDB.QuizTable.QUIZ_IDX + " = '" +idx +"' LIMIT 1"
            , null);

        // No row for idx gives null.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        QuizBeanS quizBeanS = null;
        try {
            quizBeanS = new QuizBeanS();

            // Fills the bean the same way getQuizSaveListData does; regdate is not copied.
            quizBeanS.setRes_quiz_idx(StringUtil.intToString(cursor.getInt(cursor.getColumnIndexOrThrow(QuizDB.QuizTable.QUIZ_IDX))));
            quizBeanS.setRes_quiz_cate_idx(cursor.getString(cursor.getColumnIndexOrThrow(QuizDB.QuizTable.QUIZ_CATE_IDX)));
            quizBeanS.setRes_quiz_cate_name(cursor.getString(cursor.getColumnIndexOrThrow(QuizDB.QuizTable.QUIZ_CATE_NAME)));
            quizBeanS.setRes_quiz_question(cursor.getString(cursor.getColumnIndexOrThrow(QuizDB.QuizTable.QUIZ_QUESTION)));
            quizBeanS.setRes_quiz_ask1(cursor.getString(cursor.getColumnIndexOrThrow(QuizDB.QuizTable.QUIZ_ASK1)));
            quizBeanS.setRes_quiz_ask2(cursor.getString(cursor.getColumnIndexOrThrow(QuizDB.QuizTable.QUIZ_ASK2)));
            quizBeanS.setRes_quiz_ask3(cursor.getString(cursor.getColumnIndexOrThrow(QuizDB.QuizTable.QUIZ_ASK3)));
            quizBeanS.setRes_quiz_ask4(cursor.getString(cursor.getColumnIndexOrThrow(QuizDB.QuizTable.QUIZ_ASK4)));
            quizBeanS.setRes_quiz_answer(cursor.getString(cursor.getColumnIndexOrThrow(QuizDB.QuizTable.QUIZ_ANSWER)));
            quizBeanS.setRes_quiz_commentary(cursor.getString(cursor.getColumnIndexOrThrow(QuizDB.QuizTable.QUIZ_COMMENTARY)));

            if(cursor != null && !cursor.isClosed()){
                cursor.close();
            }
        } catch (NullPointerException e) {
            return null;
        } catch (SQLiteException e) {
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        // Null only when no row matched or a caught error occurred; otherwise every column except
        // regdate is filled.
        return quizBeanS;
    }

    public void insertQuizPlay(QuizPlayBean bean) {

        // getReadableDatabase returns a writable database whenever one can be opened, so the
        // insert goes through it.
        SQLiteDatabase db = this.getReadableDatabase();

        String reg_date = DateUtil.getDateTime03();

        ContentValues values = new ContentValues();
        // q_idx is left out, so SQLite gives the row a new rowid through the INTEGER PRIMARY KEY
        // column.
        values.put(QuizDB.QuizPlayTable.QUIZ_STAGE, bean.getQuiz_stage());
        values.put(QuizDB.QuizPlayTable.QUIZ_LAP_TIME, bean.getQuiz_lap_time());
        values.put(QuizDB.QuizPlayTable.QUIZ_REGDATE, reg_date);

        db.insert(QuizDB.QuizPlayTable.QUIZ_PLAY_TABLE, null, values);

        values.clear();
    }
}
