/*
 * Reads the system display's density and pixel width once, when the class first loads; nothing
 * here refreshes them afterwards.
 */
package app.base.display;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The screen's size and density.
 */
public class ScreenInfo {
    private static final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
    public static float density = metrics.density;
    public static int screenWidth = metrics.widthPixels;
}
