package crossoverone.statuslib;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for the status-bar library (not served): sets the status bar's colour and its icon
 * mode on the activity's window.
 */
public final class StatusUtil {

    private StatusUtil() {
    }

    /** Colours the status bar (the second colour is for systems that cannot show dark icons). */
    public static void setUseStatusBarColor(Activity activity, int color, int underLColor) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? color : underLColor);
    }

    /** Makes the status bar see-through, with the content drawn under it. */
    public static void setTransparentStatusBar(Activity activity) {
        setUseStatusBarColor(activity, 0, 0);
        setSystemStatus(activity, true, false);
    }

    /** Lays the content under the status bar (fullScreen) and picks dark or light icons. */
    public static void setSystemStatus(Activity activity, boolean fullScreen, boolean darkIcons) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = fullScreen ? flags | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                : flags & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        flags = darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
