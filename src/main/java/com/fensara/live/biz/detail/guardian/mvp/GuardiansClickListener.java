/*
 * One listener with two roles, chosen by kind. Kind 0 reports a guardian entrance click and opens
 * the guardians screen. Any other kind closes that screen through the presenter of the
 * GuardiansView given as viewOrHost.
 */
package com.fensara.live.biz.detail.guardian.mvp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fensara.live.app.stat.StatHelper;
import com.fensara.live.utils.logger.ClientEventLog;
import com.fensara.live.utils.logger.LogType;

public final class GuardiansClickListener implements View.OnClickListener{
    public final Object viewOrHost;
    /**
     * Kind 0 needs the GuardianEntranceView there, any other kind a GuardiansView, or the cast
     * fails.
     */
    public final int kind;

    public GuardiansClickListener(Object v, int i) {
        kind = i;
        viewOrHost = v;
    }

    @Override
    public final void onClick(View view) {
        switch (kind){
            case 0: {
                // entrance click: report it and open the guardians page
                ClientEventLog log = new ClientEventLog();
                log.setEvent("guardian");
                log.setExtData("click_entrance");
                log.setExtData2("");
                StatHelper.getInstance().report(LogType.ClientEvent, log);
                // Fills the two extras that GuardiansPresenter reads from its intent:
                // "contribution" and "user_id".
                GuardianEntranceView entrance = (GuardianEntranceView) viewOrHost;
                Bundle bundle = new Bundle();
                bundle.putSerializable("contribution", entrance.getGuardians());
                bundle.putString("user_id", TextUtils.isEmpty(entrance.getUserId()) ? "" : entrance.getUserId());
                ARouter.getInstance().build("/user/guardians").with(bundle).navigation();
                return;
            }
            default:
                ((GuardiansView) viewOrHost).presenter.close();
                return;
        }
    }
}
