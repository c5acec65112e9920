package com.fensara.live.dialogs;

import android.content.pm.PackageInfo;

import com.fensara.live.app.stat.StatHelper;
import com.fensara.live.utils.logger.AppListData;
import com.fensara.live.utils.logger.LogType;
import com.pelmebex.tools.gson.GsonHolder;
import com.uc.common.util.os.ApplicationContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports the package names of the installed apps as one AppList event.
 */
public class AppListStatHelper {

    public static AppListStatHelper getInstance() {
        return Holder.instance;
    }

    public static class Holder {
        public static AppListStatHelper instance = new AppListStatHelper();
    }

    public final void reportAppList() {
        List<String> names = new ArrayList<>();
        for (PackageInfo info : ApplicationContext.getContext().getPackageManager().getInstalledPackages(0)) {
            names.add(info.packageName);
        }
        StatHelper.getInstance().log(LogType.AppList, new AppListData(GsonHolder.gson.toJson(names)));
    }
}
