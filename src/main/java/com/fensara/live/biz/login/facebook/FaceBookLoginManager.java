/*
 * Exposes one shared instance through a holder class, created on the first getInstance call.
 * initCallbackManager creates a Facebook CallbackManager, keeps it in a static field shared by all
 * callers, and registers a callback with the Facebook SDK's LoginManager. Each further call
 * replaces the field and registers again.
 */
package com.fensara.live.biz.login.facebook;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class FaceBookLoginManager {

    public static CallbackManager callbackManager;

    public static FaceBookLoginManager getInstance() {
        return Singleton.instance;
    }

    public static class Singleton {
        public static final FaceBookLoginManager instance = new FaceBookLoginManager();
    }

    public final void initCallbackManager() {
        callbackManager = CallbackManager.Factory.create();
        if (callbackManager != null) {
            // The success, cancel and error handlers are empty, so login outcomes are not acted on
            // here.
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public final void onSuccess(LoginResult loginResult) {
                }

                @Override
                public final void onCancel() {
                }

                @Override
                public final void onError(FacebookException error) {
                }
            });
        }
    }

}
