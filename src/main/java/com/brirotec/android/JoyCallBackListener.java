package com.brirotec.android;

import android.os.Message;

import com.brirotec.android.base.JoyStateCode;
import com.brirotec.android.model.JoyGameInfoModel;

import java.util.List;

/**
 * The SDK's callbacks to the host. Each is a JoyCallBackBaseListener, so a result sent from any
 * thread reaches the host on the thread that created the listener.
 */
public class JoyCallBackListener {

    /** The listener of the last init; the host clears it when its room closes. */
    public static OnInitCompleteListener mOnInitCompleteListener;

    public abstract static class OnInitCompleteListener extends JoyCallBackBaseListener {

        public abstract void onComplete(int code, List<JoyGameInfoModel> list);

        public abstract void onError(int code);

        /** NETWORK_SUCCESS carries the game list in obj; any other code is an error. */
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            if (msg.what == JoyStateCode.NETWORK_SUCCESS) {
                onComplete(msg.what, (List<JoyGameInfoModel>) msg.obj);
            } else {
                onError(msg.what);
            }
        }
    }

    public abstract static class OnJoyGameEventListener extends JoyCallBackBaseListener {

        /** code is a JoyGameEventCode, message its optional text. */
        public abstract void callback(int code, String message);

        @Override
        public void handleMessage(Message msg) {
            callback(msg.what, msg.obj instanceof String ? (String) msg.obj : null);
        }
    }
}
