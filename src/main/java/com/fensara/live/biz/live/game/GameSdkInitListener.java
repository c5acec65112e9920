/*
 * Init-completion listener for the game SDK. It only logs errors, under the tag LiveRoomActivity
 * together with the result code; onComplete ignores both the code and the game list.
 */
package com.fensara.live.biz.live.game;

import com.brirotec.android.model.JoyGameInfoModel;
import com.fensara.live.utils.LogUtil;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * SDK 初始化
 */
public final class GameSdkInitListener extends com.brirotec.android.JoyCallBackListener.OnInitCompleteListener {
    @java.lang.Override
    public void onError(int resultCode) {
        LogUtil.getInstance().error("LiveRoomActivity", "BriroTec onError{" + resultCode + "}");
    }
    
    @java.lang.Override
    public void onComplete(int resultCode, @Nullable
    List<JoyGameInfoModel> gameList) {
    }
}
