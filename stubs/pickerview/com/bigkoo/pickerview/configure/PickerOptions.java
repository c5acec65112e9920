// Stand-in for Android-PickerView's com.bigkoo.pickerview.configure.PickerOptions: the settings a builder
// collects for its picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public final int pickerType;
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public View.OnClickListener cancelListener;

    /** Time picker: which of year, month, day, hour, minute, second are shown. */
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"", "", "", "", "", ""};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public String textContentConfirm = "OK";
    public String textContentCancel = "Cancel";
    public String textContentTitle = "";
    public int textColorConfirm = Color.rgb(0x05, 0x7d, 0xff);
    public int textColorCancel = Color.rgb(0x05, 0x7d, 0xff);
    public int textColorTitle = Color.BLACK;
    public int textColorCenter = Color.rgb(0x2a, 0x2a, 0x2a);
    public int textColorOut = Color.rgb(0xa8, 0xa8, 0xa8);
    public int dividerColor = Color.rgb(0xd5, 0xd5, 0xd5);
    public int bgColorWheel = Color.WHITE;
    public int itemsVisibleCount = 9;
    public float lineSpacingMultiplier = 1.6f;
    public boolean cyclic;
    public boolean isAlphaGradient;
    public boolean cancelable = true;
    /** Shown as a dialog in the middle of the screen; otherwise at the bottom of the screen. */
    public boolean isDialog;
    /** The wheels' labels only on the selected row. */
    public boolean isCenterLabel;

    public PickerOptions(int pickerType) {
        this.pickerType = pickerType;
    }
}
