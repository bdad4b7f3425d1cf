package kr.co.galnetra.imhero.util;

import kr.co.galnetra.module.common.util.GomsUtils;

/**
 * The app's name for the common GomsUtils: Prefs calls encrypt and decrypt through it.
 */
public class Utils extends GomsUtils {
}
