package u3d38.u348c.u348c.u348c.u381b;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colouring.
 */
public class StatusBarColorUtils {

    /**
     * Colours activity's status bar with color (#AARRGGBB or #RRGGBB). darkIcons draws the bar's
     * icons dark; layoutBehind lets the content reach up under the bar.
     */
    public static void setStatusBarColor(Activity activity, boolean darkIcons, String color, boolean layoutBehind) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor(color));
        int flags = View.SYSTEM_UI_FLAG_VISIBLE;
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (layoutBehind) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
