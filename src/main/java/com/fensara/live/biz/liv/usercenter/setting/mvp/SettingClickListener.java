/*
 * Handles clicks on the settings page by action code. Code 0 closes the activity, codes 1 to 3 go
 * to the presenter, and any other code builds and shows a wheel picker of language names.
 */
package com.fensara.live.biz.liv.usercenter.setting.mvp;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mingu.live.R;
import com.fensara.live.base.image.ResMachine;
import com.fensara.live.strings.StringsHelper;
import com.uc.common.util.os.ApplicationContext;

import java.util.ArrayList;

public final class SettingClickListener implements View.OnClickListener {
    // 0: back, 1: language, 2: clear cache, 3: logout, otherwise: language picker
    public final int action;
    /**
     * Supplies the activity used as the context and the presenter that clicks are sent to.
     */
    public final SettingView view;

    @Override
    public final void onClick(View it) {
        switch (this.action) {
            case 0:
                this.view.activity.finish();
                break;
            case 1:
                this.view.presenter.onLanguageClick();
                break;
            case 2:
                this.view.presenter.onClearCacheClick();
                break;
            case 3:
                this.view.presenter.onLogoutClick();
                break;
            // Every code outside 0 to 3 ends up here, not only 4.
            default: {
                SettingView settingView = this.view;
                // The list follows the iteration order of the language-name map. It is given to
                // both the selection callback and the picker, so a picked index points to the same
                // entry in each.
                final ArrayList languages = new ArrayList(ResMachine.getLanguageNames().values());

                OptionsPickerBuilder builder = new OptionsPickerBuilder(
                        settingView.activity, new com.facebook.appevents.codeless.SharedCallback(settingView, languages, 4));
                builder.isDialog(false);
                builder.isCenterLabel(true);

                // Selected row text is dark, other rows use a lighter grey, and the confirm text
                // and divider use the primary color.
                PickerOptions options = builder.mPickerOptions;
                options.textColorCenter = settingView.activity.getColor(R.color.color_1A1A1A);

                builder.setSubmitText(StringsHelper.get("confirm"));

                options = builder.mPickerOptions;
                options.textColorConfirm = ContextCompat.getColor(ApplicationContext.getInstance(), R.color.color_primary);
                builder.setCancelText(StringsHelper.get("cancel"));

                options = builder.mPickerOptions;
                options.textColorOut = settingView.activity.getColor(R.color.color_3C3C3C);

                builder.mPickerOptions.dividerColor = settingView.activity.getColor(R.color.color_primary);

                options = builder.mPickerOptions;
                // White background for the wheel.
                options.bgColorWheel = ContextCompat.getColor(ApplicationContext.getInstance(), R.color.white);

                // Seven rows are visible at once, spaced at twice the normal line height.
                builder.setItemVisibleCount(7);
                builder.setLineSpacingMultiplier(2.0f);

                // Settings made on builder.mPickerOptions after build() are not guaranteed to reach this
                // view.
                OptionsPickerView<String> pickerView = builder.build();

                // The picker is filled only after build(), using the same list the callback holds.
                pickerView.setPicker(languages);
                pickerView.show();
               break;
            }
        }
    }

    public  SettingClickListener(SettingView view, int action) {
        this.action = action;
        this.view = view;
    }
}
