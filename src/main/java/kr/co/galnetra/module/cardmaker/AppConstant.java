/*
 * Constants for the module: accepted image extensions, the starting diamond count, folder and name
 * strings for saved cards and fonts, a request code and a broadcast action name.
 */
package kr.co.galnetra.module.cardmaker;

import android.os.Environment;

import java.util.Arrays;
import java.util.List;

public class AppConstant {

    /**
     * Entries are lowercase. Arrays.asList returns a fixed-size list, so add or remove on it
     * throws UnsupportedOperationException.
     */
    static public final List<String> FILE_EXTN = Arrays.asList("jpg", "jpeg", "png");

    //초기 다이아 값
    public static final int INIT_DIA_CNT = 10;

    public static final String SAVE_FOLD_NAME = "/CardMaker/";
    public static final String SAVE_FONT_FOLD_NAME = "/CardMaker/CardMakerFont/";
    public static final String APP_NAME = "cardmaker";
    public static final String FILE_PREFIX = "cardmaker_";

    public static final String APP_URI = "kr.co.galnetra.module.cardmaker";
    public static final String PHOTO_ALBUM_NAME = "CardMaker";
    public static final String CAMERA_PHOTO_ALBUM_NAME = "CardMakerPhoto";

    //카드메이커 이미지 저장이름
    public static final String FULL_SAVE_IMAGE_FOLD_NAME = Environment.getExternalStorageDirectory().getAbsolutePath() + SAVE_FOLD_NAME;
    /**
     * Built once at class load from the external storage root plus SAVE_FONT_FOLD_NAME. That name
     * starts and ends with a slash, so a file name can be appended directly.
     */
    public static final String FULL_SAVE_FONT_FOLD_NAME = Environment.getExternalStorageDirectory().getAbsolutePath() + SAVE_FONT_FOLD_NAME;

    public static final int REQUEST_CODE_CARDMAKER_EDIT = 10002;

    //Fragment Refresh Action
    public static final String ACTION_FRAGMENT_REFRESH = "action_fragment_refresh";
}
