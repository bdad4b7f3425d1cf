/*
 * Names the SQLite file and the table and column names that YoutubePlayerDBHelper uses to build
 * its SQL. The outer class cannot be instantiated and only holds these constants.
 */
package kr.co.galnetra.module.youtubeplayer.db;

@SuppressWarnings("unused")
public class YoutubePlayerDB {
    public static final String YOUTUBEPLAYER_DB = "YoutubePlayerDB.sqlite";

    private YoutubePlayerDB() { }

    public static final class YoutubePlayTable {

        /**
         * One table stores the saved videos, with one row per inserted video.
         */
        public static final String YOUTUBEPLAYER_TABLE = "youtubeplayer_table";
        public static final String YOUTUBEPLAYER_IDX = "youtubeplayer_idx";
        public static final String YOUTUBEPLAYER_VIDEO_ID = "youtubeplayer_video_id";
        public static final String YOUTUBEPLAYER_TITLE = "youtubeplayer_title";
        public static final String YOUTUBEPLAYER_URL = "youtubeplayer_url";
        public static final String YOUTUBEPLAYER_PUBLISHEDAT = "youtubeplayer_publishedat";
        public static final String YOUTUBEPLAYER_THUMB = "youtubeplayer_thumb";
        /**
         * Unlike the other columns, this one has no prefix. It holds the insert timestamp that
         * getYoutubePlayerListData sorts on.
         */
        public static final String YOUTUBEPLAYER_REGDATE = "regdate";
    }
}
