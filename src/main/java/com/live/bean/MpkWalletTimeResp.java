/*
 * Describes one time cycle with raw start and finish times plus display dates. It serves as a
 * picker item by supplying the text shown for it through getPickerViewText. All four fields
 * default to empty strings.
 */
package com.live.bean;

import com.contrarywind.interfaces.IPickerViewData;
import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@KeepNotProguard
public final class MpkWalletTimeResp implements IPickerViewData {
    private String cycleFinshTime = "";
    private String cycleStartTime = "";
    private String showFinshDate = "";
    private String showStartDate = "";

    @Nullable
    public final String getCycleFinshTime() {
        return this.cycleFinshTime;
    }

    @Nullable
    public final String getCycleStartTime() {
        return this.cycleStartTime;
    }

    @Override
    @NotNull
    public String getPickerViewText() {
        // Joins only the two display dates with " ~ " and ignores the cycle times. With
        // showStartDate A and showFinshDate B it yields "A ~ B". Unset dates give " ~ ", and a
        // null date appears as the text null.
        StringBuilder builder = new StringBuilder();
        builder.append(this.showStartDate);
        builder.append(" ~ ");
        builder.append(this.showFinshDate);
        return builder.toString();
    }

    @Nullable
    public final String getShowFinshDate() {
        return this.showFinshDate;
    }

    @Nullable
    public final String getShowStartDate() {
        return this.showStartDate;
    }

    public final void setCycleFinshTime(String cycleFinshTime) {
        this.cycleFinshTime = cycleFinshTime;
    }

    public final void setCycleStartTime(String cycleStartTime) {
        this.cycleStartTime = cycleStartTime;
    }

    public final void setShowFinshDate(String showFinshDate) {
        this.showFinshDate = showFinshDate;
    }

    public final void setShowStartDate(String showStartDate) {
        this.showStartDate = showStartDate;
    }
}
