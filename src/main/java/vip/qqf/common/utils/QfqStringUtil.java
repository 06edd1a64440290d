package vip.qqf.common.utils;

import java.util.Locale;

public class QfqStringUtil {

    /**
     * String.format with '.' as the decimal separator whatever the device's language.
     */
    public static String format(String format, Object... args) {
        return String.format(Locale.ENGLISH, format, args);
    }
}
