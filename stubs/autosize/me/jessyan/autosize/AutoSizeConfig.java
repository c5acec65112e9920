// Stand-in for AndroidAutoSize's me.jessyan.autosize.AutoSizeConfig (me.jessyan:autosize was on JCenter, no
// longer served): the design width the screens were drawn for (360 dp) and the real screen width.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeConfig {
    private static final AutoSizeConfig instance = new AutoSizeConfig();

    public static AutoSizeConfig getInstance() {
        return instance;
    }

    public int getDesignWidthInDp() {
        return 360;
    }

    /** The screen's width in pixels. */
    public int getScreenWidth() {
        return systemMetrics().widthPixels;
    }

    static DisplayMetrics systemMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
