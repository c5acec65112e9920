/*
 * Lets one GraphRequest.Callback class serve four completion handlers. The int given at
 * construction picks which static handler gets the GraphResponse, and the stored object is cast to
 * the type that handler expects.
 */
package com.facebook;

public final class ATEcbd_2 implements GraphRequest.Callback {
    public final Object EVCzZv;
    public final int ATEcbd;

    public ATEcbd_2(Object target, int kind) {
        this.ATEcbd = kind;
        this.EVCzZv = target;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        switch (ATEcbd) {
            case 0:
                AccessTokenManager.EVCzZv((AccessTokenManager.RefreshResult) EVCzZv, response);
                return;
            case 1:
                GraphRequest.ATEcbd((GraphRequest.Callback) EVCzZv, response);
                return;
            case 2:
                GraphRequest.Companion.Iil((GraphRequest.GraphJSONObjectCallback) EVCzZv, response);
                return;
            // Any kind other than 0, 1 or 2 lands here, so the target must then be a
            // GraphJSONArrayCallback or the cast throws.
            default:
                GraphRequest.Companion.ATEcbd((GraphRequest.GraphJSONArrayCallback) EVCzZv, response);
                return;
        }
    }
}
