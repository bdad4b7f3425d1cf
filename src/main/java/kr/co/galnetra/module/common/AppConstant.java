/*
 * Shared constants: a common app name and the image extensions jpg, jpeg and png.
 */
package kr.co.galnetra.module.common;

import java.util.Arrays;
import java.util.List;

public class AppConstant {
    public static final String APP_NAME = "goms_common";

    public static final List<String> FILE_EXTN = Arrays.asList("jpg", "jpeg", "png");

}
