/*
 * Handles a user-info response in one of two ways, chosen by kind. Kind 0 sets the avatar of a
 * GuardianEntranceView; any other kind shows the avatar through the guardians presenter's view. A
 * response that is null, has a non-zero code or has no data is ignored.
 */
package com.fensara.live.biz.detail.guardian.mvp;

import com.fensara.live.biz.entity.UserInfo;
import com.fensara.live.network.BaseResponse;

import io.reactivex.functions.Consumer;

public final class UserInfoConsumer implements Consumer {
    public final Object viewOrHost;
    /**
     * GuardiansPresenter passes 1, which selects the default branch.
     */
    public final int kind;

    public UserInfoConsumer(Object v, int i) {
        kind = i;
        viewOrHost = v;
    }

    @Override
    public final void accept(Object o) {
        switch (kind){
            case 0: {
                GuardianEntranceView view = (GuardianEntranceView) viewOrHost;
                BaseResponse response = (BaseResponse) o;
                if (response != null && response.getCode() == 0 && response.getData() != null) {
                    view.setAvatar(((UserInfo) response.getData()).getAvatarThumbUrl());
                }
                return;
            }
            default: {
                GuardiansPresenter presenter = (GuardiansPresenter) viewOrHost;
                BaseResponse response = (BaseResponse) o;
                if (response != null && response.getCode() == 0 && response.getData() != null) {
                    UserInfo userInfo = (UserInfo) response.getData();
                    presenter.view.showAvatar(userInfo.getAvatarThumbUrl());
                }
                return;
            }
        }
    }
}
