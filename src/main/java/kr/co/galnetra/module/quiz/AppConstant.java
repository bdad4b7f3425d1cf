/*
 * Holds shared constants for the quiz module: its name and a URI equal to the package name, the
 * quiz index, the starting dia count that QuizModule writes to preferences under "dia_cnt" on each
 * initialize call, and the string request codes for the quiz list and participation calls.
 */
package kr.co.galnetra.module.quiz;

/**
 * Only static constants are declared, so the class is never instantiated to use them.
 */
public class AppConstant
{
    public static final String APP_NAME                             = "quiz";
    /**
     * Same text as this class's package declaration.
     */
    public static final String APP_URI                              = "kr.co.galnetra.module.quiz";

    /* ***************************************************************************
     기능 : 퀴즈 인덱스
     ***************************************************************************
     */
    public static final String QUIZ_IDX                             = "4";

    /*
     * 초기 다이아 갯수를 설정한다.
     */
    public static final int INIT_DIA_CNT                            = 10; // 임의의 다이아 갯수

    /* ***************************************************************************
     기능  :  퀴즈 리스트 조회
     ***************************************************************************
     */
    public static final String URL_REQUEST_CODE_QUIZ_LIST           = "301";

    /* ***************************************************************************
     기능  :  퀴즈 참여 등록 처리
     ***************************************************************************
     */
    public static final String URL_REQUEST_CODE_QUIZ_PRE_INSERT     = "302";
}
