/*
 * Compile-time constants for this build: the singer index, display name, application ID, a debug
 * flag and the HTTP status treated as a successful request.
 */
package kr.co.galnetra.imhero;

public class AppConstant {
    /**************************************  기본정보 ****************************************/
    public static final String SINGER_IDX       = "2";              // 가수 번호
    public static final String APP_NAME         = "트로트이찬원";                    // 어플리케이션명
    public static final String APP_URI          = "kr.co.galnetra.trot.leechanwon";      // Application ID
    public static final boolean APP_CONFIG_DEDUG = false;                            // APP 설정 값 - 디버그
    /*************************************************************************************/

    public static final int REQUEST_SUCCESS = 200;
}
