/*
 * Picks the background drawable for a user level. Level 0 shares level 1's background, and levels
 * 2 to 9 each map to their own. Any other value, including 10, numbers above it and negatives,
 * gets the level 10 background.
 */
package com.fensara.live.biz.level;

import androidx.annotation.DrawableRes;
import androidx.compose.runtime.internal.StabilityInferred;

import com.mingu.live.R;

@StabilityInferred(parameters = 0)
public final class LevelDifferenceUI {
    /**
     * The switch assigns this on every path, so it is never left at 0.
     */
    @DrawableRes
    public int backgroundRes;

    public LevelDifferenceUI(int level) {
        switch (level) {
            case 0:
            case 1:
                this.backgroundRes = R.drawable.ic_live_level_1_bg;
                break;
            case 2:
                this.backgroundRes = R.drawable.ic_live_level_2_bg;
                break;
            case 3:
                this.backgroundRes = R.drawable.ic_live_level_3_bg;
                break;
            case 4:
                this.backgroundRes = R.drawable.ic_live_level_4_bg;
                break;
            case 5:
                this.backgroundRes = R.drawable.ic_live_level_5_bg;
                break;
            case 6:
                this.backgroundRes = R.drawable.ic_live_level_6_bg;
                break;
            case 7:
                this.backgroundRes = R.drawable.ic_live_level_7_bg;
                break;
            case 8:
                this.backgroundRes = R.drawable.ic_live_level_8_bg;
                break;
            case 9:
                this.backgroundRes = R.drawable.ic_live_level_9_bg;
                break;
            // Every value not listed lands here; for example -1 and 15 both yield
            // ic_live_level_10_bg.
            default:
                this.backgroundRes = R.drawable.ic_live_level_10_bg;
                break;
        }
    }
}
