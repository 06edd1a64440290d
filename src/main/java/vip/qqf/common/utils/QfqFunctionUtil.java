package vip.qqf.common.utils;

import android.view.View;

public class QfqFunctionUtil {

    /**
     * Runs action on each click of view.
     */
    public static void setClickEvent(View view, Runnable action) {
        view.setOnClickListener(v -> action.run());
    }
}
