/*
 * Keeps a local list of videos in one SQLite table whose rows are keyed by an autoincrement index.
 * On first open, onCreate builds the table from buildQuery tokens; onUpgrade drops the table and
 * rebuilds it. The two insert overloads take a MusicBeanS or a YoutubeBeanS. Each skips an id that
 * StringUtil.isNull flags or that isVideoIdExists already finds, and stamps the row with
 * DateUtil.getDateTime03. Reads turn rows back into YoutubeBeanS, newest regdate first. Each
 * method opens its own handle through getReadableDatabase, so callers only need to construct the
 * helper.
 */
package kr.co.galnetra.module.youtubeplayer.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import kr.co.galnetra.module.youtubeplayer.db.YoutubePlayerDB.YoutubePlayTable;
import kr.co.galnetra.module.youtubeplayer.model.MusicBeanS;
import kr.co.galnetra.module.youtubeplayer.model.YoutubeBeanS;
import kr.co.galnetra.module.youtubeplayer.util.DateUtil;
import kr.co.galnetra.module.youtubeplayer.util.StringUtil;

@SuppressWarnings({"unused", "SameParameterValue"})
public class YoutubePlayerDBHelper extends SQLiteOpenHelper {
    // If you change the database schema, you must increment the database version.
    private static final int DATABASE_VERSION = 1;

    private static String TAG = YoutubePlayerDBHelper.class.getSimpleName();

    public YoutubePlayerDBHelper(Context context) {
        // This passes a null CursorFactory, so default cursors are used. On first open,
        // SQLiteOpenHelper compares DATABASE_VERSION with the stored version to decide whether
        // onCreate or onUpgrade runs.
        super(context, YoutubePlayerDB.YOUTUBEPLAYER_DB, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String query;

        // Each token gets one trailing space. The result starts "CREATE TABLE youtubeplayer_table
        // ( youtubeplayer_idx  INTEGER PRIMARY KEY AUTOINCREMENT, ..." and SQLite ignores the
        // doubled spaces.
        query = buildQuery(
                "CREATE TABLE"
                , YoutubePlayTable.YOUTUBEPLAYER_TABLE,
                "("
                , YoutubePlayTable.YOUTUBEPLAYER_IDX, " INTEGER PRIMARY KEY AUTOINCREMENT, "
                , YoutubePlayTable.YOUTUBEPLAYER_VIDEO_ID, " VARCHAR, "
                , YoutubePlayTable.YOUTUBEPLAYER_TITLE, " VARCHAR, "
                , YoutubePlayTable.YOUTUBEPLAYER_URL, " VARCHAR, "
                , YoutubePlayTable.YOUTUBEPLAYER_PUBLISHEDAT, " VARCHAR, "
                , YoutubePlayTable.YOUTUBEPLAYER_THUMB, " VARCHAR, "
                , YoutubePlayTable.YOUTUBEPLAYER_REGDATE, " VARCHAR )"
        );

        // Any RuntimeException from execSQL is swallowed, so a failed create does not fail the
        // open. This includes the table already existing, since the statement has no IF NOT
        // EXISTS.
        try {
            db.execSQL(query);
        }
        catch(RuntimeException e) {
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every upgrade discards all stored rows before recreating the table, so no data survives
        // a version change.
        db.execSQL("DROP TABLE IF EXISTS " + YoutubePlayTable.YOUTUBEPLAYER_TABLE);
        onCreate(db);
    }

    // Tokens are concatenated in order. A lone "'" gets no space, "ORDER BY" gets a space on both
    // sides, and every other token gets one trailing space. For example, ("SELECT *", "FROM", "t",
    // "ORDER BY", "x") gives "SELECT * FROM t  ORDER BY x ". No arguments give an empty string.
    public static String buildQuery(String... args) {
        StringBuilder sb = new StringBuilder();

        for ( String arg : args ) {
            if("'".equals(arg)) {
                sb.append(arg);
            }
            else if("ORDER BY".equals(arg)) {
                sb.append(" ").append(arg).append(" ");
            }
            else {
                sb.append(arg).append(" ");
            }
        }
        return sb.toString();
    }

    public boolean isTableExists(String tableName, SQLiteDatabase db) {
        // This is true when sqlite_master lists any object whose tbl_name equals the name, which
        // includes indexes tied to that table. String.valueOf turns a null name into the text
        // "null".
        Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{String.valueOf(tableName)});
        if(cursor!=null) {
            if(cursor.getCount()>0) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }

    // This overload fills only video id, title and thumb; thumb comes from res_music_path. The url
    // and publishedAt columns stay NULL.
    public void insertYoutubeListData(MusicBeanS musicBeanS){
        if ( StringUtil.isNull(musicBeanS.getRes_music_video_id()) ) return;

        // The check and the insert are separate statements. A video id already present leaves the
        // table unchanged.
        boolean exists = isVideoIdExists(musicBeanS.getRes_music_video_id());

        if ( !exists ) {
            SQLiteDatabase db = getReadableDatabase();
            // The list query sorts this text, so the format that DateUtil returns decides the
            // display order.
            String datetime = DateUtil.getDateTime03();
            ContentValues values = new ContentValues();

            values.put(YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_VIDEO_ID, musicBeanS.getRes_music_video_id());
            values.put(YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_TITLE, musicBeanS.getRes_music_title());
            values.put(YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_THUMB, musicBeanS.getRes_music_path());
            values.put(YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_REGDATE, datetime);

            // The row id, or -1 on failure, that insert returns is not used.
            db.insert(YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_TABLE, null, values);

            values.clear();
        }
    }

    // This overload fills all six data columns from the bean.
    public void insertYoutubeListData(YoutubeBeanS youtubeBeanS){
        if ( StringUtil.isNull(youtubeBeanS.getVideoId()) ) return;

        boolean exists = isVideoIdExists(youtubeBeanS.getVideoId());

        if ( !exists ) {
            SQLiteDatabase db = getReadableDatabase();
            String datetime = DateUtil.getDateTime03();
            ContentValues values = new ContentValues();

            values.put(YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_VIDEO_ID, youtubeBeanS.getVideoId());
            values.put(YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_TITLE, youtubeBeanS.getTitle());
            values.put(YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_URL, youtubeBeanS.getUrl());
            values.put(YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_PUBLISHEDAT, youtubeBeanS.getPublishedAt());
            values.put(YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_THUMB, youtubeBeanS.getThumb());
            values.put(YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_REGDATE, datetime);

            db.insert(YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_TABLE, null, values);

            values.clear();
        }
    }

    public void deleteYoutubePlayerTable() {
        SQLiteDatabase db = getReadableDatabase();
        // A null where clause removes every row but keeps the table. The AUTOINCREMENT counter in
        // sqlite_sequence is not reset, so new idx values continue past the deleted ones.
        db.delete(YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_TABLE, null, null);
    }

    public void deleteYoutubePlayerData(String idx) {
        SQLiteDatabase db = getReadableDatabase();
        // idx arrives as text. The INTEGER affinity of the column converts it for the comparison,
        // so "5" matches row 5.
        db.delete(YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_TABLE, YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_IDX +"=?", new String[]{idx});
    }

    public void deleteYoutubePlayerDataAtVideoId(String videoId) {
        SQLiteDatabase db = getReadableDatabase();
        // Removes every row carrying that video id.
        db.delete(YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_TABLE, YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_VIDEO_ID +"=?", new String[]{videoId});
    }

    @Nullable
    public ArrayList<YoutubeBeanS> getYoutubePlayerListData(){
        SQLiteDatabase db = getReadableDatabase();

        // The sort is on regdate text, descending. The order among rows with equal regdate is not
        // specified.
        Cursor cursor = db.rawQuery("SELECT * FROM "+ YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_TABLE + " ORDER BY "+ YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_REGDATE + " DESC ", null);
        ArrayList<YoutubeBeanS> results = new ArrayList<>();

        try {
            // An empty table skips the loop and returns an empty list, not null.
            if (cursor.moveToFirst()) {
                do {
                    YoutubeBeanS data = new YoutubeBeanS();
                    // getColumnIndexOrThrow throws IllegalArgumentException for an unknown column.
                    // Neither catch below handles it, so it reaches the caller.
                    data.setVideoId(cursor.getString(cursor.getColumnIndexOrThrow(YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_VIDEO_ID)));
                    data.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_TITLE)));
                    data.setUrl(cursor.getString(cursor.getColumnIndexOrThrow(YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_URL)));
                    data.setPublishedAt(cursor.getString(cursor.getColumnIndexOrThrow(YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_PUBLISHEDAT)));
                    data.setThumb(cursor.getString(cursor.getColumnIndexOrThrow(YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_THUMB)));

                    results.add(data);
                } while (cursor.moveToNext());
            }

            if(cursor != null && !cursor.isClosed()) cursor.close();

            return results;
        } catch (NullPointerException e){
            return null;
        } catch (SQLiteException sqlException) {
            return null;
        } finally{
            if(cursor != null && !cursor.isClosed()) cursor.close();
        }
    }

    // Reads the row whose key equals idx, or gives null when there is none. Only video id, title,
    // url, published-at and thumb are copied.
    @Nullable
    public YoutubeBeanS getYoutubePlayerIdx(int idx){
        SQLiteDatabase db = getReadableDatabase();

        // The int is quoted as text. INTEGER column affinity converts '3' back to a number, so it
        // matches row 3.
        Cursor cursor = db.rawQuery("SELECT * FROM " + YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_TABLE + " WHERE "+ YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_IDX + " = '"+idx+"'" + " LIMIT 1", null);
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        try {
            YoutubeBeanS data = new YoutubeBeanS();

            data.setVideoId(cursor.getString(cursor.getColumnIndexOrThrow(YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_VIDEO_ID)));
            data.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_TITLE)));
            data.setUrl(cursor.getString(cursor.getColumnIndexOrThrow(YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_URL)));
            data.setPublishedAt(cursor.getString(cursor.getColumnIndexOrThrow(YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_PUBLISHEDAT)));
            data.setThumb(cursor.getString(cursor.getColumnIndexOrThrow(YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_THUMB)));

            if(cursor != null && !cursor.isClosed()) cursor.close();

            return data;
        } catch (NullPointerException e){
            return null;
        } catch (SQLiteException sqlException) {
            return null;
        } finally{
            if(cursor != null && !cursor.isClosed()) cursor.close();
        }
    }

    public boolean isVideoIdExists(String videoId) {
        SQLiteDatabase db = getReadableDatabase();
        // With the DISTINCT video id, any count above zero means at least one stored row has this
        // id.
        Cursor cursor = db.rawQuery("SELECT DISTINCT "+ YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_VIDEO_ID + " FROM "+ YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_TABLE + " WHERE "+ YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_VIDEO_ID + " = ?", new String[]{String.valueOf(videoId)});

        if(cursor!=null) {
            if(cursor.getCount()>0) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }
    public int getTotalData() {
        SQLiteDatabase db = getReadableDatabase();
        // Every row is selected only to be counted. getCount walks the whole result, so cost grows
        // with table size.
        Cursor cursor = db.rawQuery("SELECT * FROM "+ YoutubePlayerDB.YoutubePlayTable.YOUTUBEPLAYER_TABLE , null);

        if( cursor != null){
            int count = cursor.getCount();
            cursor.close();
            return count;
        }
        return 0;
    }
}
