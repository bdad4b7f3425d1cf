/*
 * Names the SQLite file and the tables and columns that QuizDBHelper uses, and allows no
 * instances. QuizTable stores saved quiz questions keyed by q_idx. QuizPlayTable stores a stage
 * and lap time for each play under its own q_idx.
 */
package kr.co.galnetra.module.quiz.db;

public class QuizDB {

    public static final String QUIZ_DB = "QuizDB.sqlite"; //DATABASE NAME

    /**
     * Private, so the class serves only as a holder of constants.
     */
    private QuizDB(){
    }

    public static final class QuizTable {

        public static final String QUIZ_TABLE = "QuizTable";
        public static final String QUIZ_IDX = "q_idx";
        public static final String QUIZ_CATE_IDX = "q_cate_idx";
        public static final String QUIZ_CATE_NAME = "q_cate_name";
        public static final String QUIZ_QUESTION = "q_question";
        public static final String QUIZ_ASK1 = "q_ask1";
        public static final String QUIZ_ASK2 = "q_ask2";
        public static final String QUIZ_ASK3 = "q_ask3";
        public static final String QUIZ_ASK4 = "q_ask4";
        public static final String QUIZ_ANSWER = "q_answer";
        public static final String QUIZ_COMMENTARY = "q_commentary";
        /**
         * Holds the DateUtil.getDateTime03 text written at insert time; getQuizSaveListData sorts
         * on it as text.
         */
        public static final String QUIZ_REGDATE = "regdate";

    }

    public static final class QuizPlayTable {

        public static final String QUIZ_PLAY_TABLE = "QuizPlayTable";
        /**
         * Same column name as QuizTable.QUIZ_IDX, but a separate key in a separate table.
         */
        public static final String QUIZ_PLAY_IDX = "q_idx";
        public static final String QUIZ_STAGE = "q_stage";
        public static final String QUIZ_LAP_TIME = "q_lap_time";
        public static final String QUIZ_REGDATE = "regdate";

    }
}
