/*
 * Pairs the guardians screen's interfaces: the presenter pushes the top guardian, the ranking and
 * the list into the View, and the View calls back only to close.
 */
package com.fensara.live.biz.detail.guardian.mvp;

import com.fensara.live.base.mvp.Mvp;
import com.fensara.live.biz.detail.GuardianItem;

import java.util.ArrayList;

class Contract {
    public interface View extends Mvp.View{
        void showAvatar(String avatar);
        void setNickname(String nickname);

        void showGuardians(ArrayList<GuardianItem> guardians);

        void setTitle(String nickname);

        void showContribution(String rank, int contribution);
    }

    public interface Presenter extends Mvp.Presenter {
        void close();
    }
}
