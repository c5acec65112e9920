/*
 * Receives the Joy SDK initialization result: on success it publishes the game list to
 * JoyGameSdkManager.gameList, and on failure it logs the error code.
 */
package com.fensara.live.biz.game.joy_game

import android.os.Build
import androidx.annotation.RequiresApi
import com.brirotec.android.JoyCallBackListener
import com.brirotec.android.model.JoyGameInfoModel
import com.fensara.live.utils.LogUtil

class JoyGameSdkInitListener : JoyCallBackListener.OnInitCompleteListener() {
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onComplete(code: Int, list: List<JoyGameInfoModel>?) {
        // postValue allows this to run off the main thread; observers get the list, possibly null,
        // on the main thread.
        JoyGameSdkManager.gameList.postValue(list)
    }

    override fun onError(code: Int) {
        LogUtil.getInstance().e("JoyGameSdkManager", "BriroTec onError{$code}")
    }
}
