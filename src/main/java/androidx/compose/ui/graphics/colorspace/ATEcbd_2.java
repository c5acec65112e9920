/*
 * One class serves seven callback interfaces, and each instance is tagged with an integer kind.
 * Three methods switch on the kind: the double function applies a curve for kinds 0 and 1, the
 * feature callback routes the flag to one of several static handlers, and the predicate casts its
 * argument to a kind-specific type before returning false. The request, photo, event and
 * no-argument methods behave the same for every kind.
 */
package androidx.compose.ui.graphics.colorspace;

import android.content.ClipData;
import android.content.ComponentName;
import android.net.Uri;

import androidx.core.util.Predicate;

import coil.EventListener;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;
import com.facebook.share.internal.OpenGraphJSONUtility;
import com.facebook.share.internal.ShareInternalUtility;
import com.facebook.share.model.SharePhoto;
import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;
import com.google.android.exoplayer2.util.EventDispatcher;

import org.json.JSONObject;

public final class ATEcbd_2 implements DoubleFunction, Predicate, EventListener.Factory, FeatureManager.Callback, FacebookSdk.GraphRequestCreator, OpenGraphJSONUtility.PhotoJSONProcessor, EventDispatcher.Event {
    /**
     * Thirty shared instances hold kinds 0 through 29 in declaration order, so HEO is kind 0, MXbs
     * is kind 5 and DbMJ is kind 29.
     */
    public static final ATEcbd_2 HEO = new ATEcbd_2(0);
    public static final ATEcbd_2 LNsDYr = new ATEcbd_2(1);
    public static final ATEcbd_2 xtr = new ATEcbd_2(2);
    public static final ATEcbd_2 BiNzm = new ATEcbd_2(3);
    public static final ATEcbd_2 NDU = new ATEcbd_2(4);
    public static final ATEcbd_2 MXbs = new ATEcbd_2(5);
    public static final ATEcbd_2 YIox = new ATEcbd_2(6);
    public static final ATEcbd_2 NnlXC = new ATEcbd_2(7);
    public static final ATEcbd_2 yppz = new ATEcbd_2(8);
    public static final ATEcbd_2 Kswv = new ATEcbd_2(9);
    public static final ATEcbd_2 EahuO = new ATEcbd_2(10);
    public static final ATEcbd_2 SpA = new ATEcbd_2(11);
    public static final ATEcbd_2 Mryb = new ATEcbd_2(12);
    public static final ATEcbd_2 FOkex = new ATEcbd_2(13);
    public static final ATEcbd_2 egTARn = new ATEcbd_2(14);
    public static final ATEcbd_2 fjWfI = new ATEcbd_2(15);
    public static final ATEcbd_2 SPF = new ATEcbd_2(16);
    public static final ATEcbd_2 mEWGno = new ATEcbd_2(17);
    public static final ATEcbd_2 Hltub = new ATEcbd_2(18);
    public static final ATEcbd_2 uCw = new ATEcbd_2(19);
    public static final ATEcbd_2 AJXzG = new ATEcbd_2(20);
    public static final ATEcbd_2 ZPFlZU = new ATEcbd_2(21);
    public static final ATEcbd_2 JPuDf = new ATEcbd_2(22);
    public static final ATEcbd_2 Svupfe = new ATEcbd_2(23);
    public static final ATEcbd_2 rvFeL = new ATEcbd_2(24);
    public static final ATEcbd_2 LaSLJN = new ATEcbd_2(25);
    public static final ATEcbd_2 aibRD = new ATEcbd_2(26);
    public static final ATEcbd_2 TLUv = new ATEcbd_2(27);
    public static final ATEcbd_2 GJAvvl = new ATEcbd_2(28);
    public static final ATEcbd_2 DbMJ = new ATEcbd_2(29);
    /**
     * Set once in the constructor, so each instance keeps the same branch in every switch.
     */
    public final int oMAttW;

    // Kinds 0 and 1 apply opposite transfer curves keeping the sign; other kinds return the value unchanged
    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double EVCzZv(double value) {
        int i = this.oMAttW;
        double divisor = 0.9478672985781991d;
        switch (i) {
            case 0:
                ColorSpaces colorSpaces = ColorSpaces.ATEcbd;
                double abs = Math.abs(value);
                // Example: 0.214 is above the threshold, so pow gives about 0.526, subtracting
                // 0.0521 leaves 0.4739, and dividing by 0.9479 gives about 0.5.
                if (abs >= 0.0031308049535603718d) {
                    abs = Math.pow(abs, 0.4166666666666667d) - 0.05213270142180095d;
                } else {
                    // Below the threshold the value is only scaled, so 0.002 divided by 0.0774
                    // gives about 0.0258.
                    divisor = 0.07739938080495357d;
                }
                // copySign restores the input's sign, so -0.214 maps to about -0.5.
                return Math.copySign(abs / divisor, value);
            case 1:
                ColorSpaces colorSpacesRef = ColorSpaces.ATEcbd;
                double absolute = Math.abs(value);
                // This undoes kind 0. For 0.5, which is above 0.04045, 0.5 times 0.9479 plus
                // 0.0521 is 0.5261, and raising that to 2.4 gives about 0.214. For 0.0258, which
                // is below, the scale brings it back to 0.002.
                double copySign = Math.copySign(absolute >= 0.04045d ? Math.pow((absolute * 0.9478672985781991d) + 0.05213270142180095d, 2.4d) : absolute * 0.07739938080495357d, value);
                return copySign;
            default:
                // For every other kind the value comes back unchanged, so 0.7 returns 0.7.
                return value;
        }
    }

    public ATEcbd_2(int i) {
        this.oMAttW = i;
    }

    @Override
    public final void ATEcbd() {
        // Only reads the static int coil.ATEcbd_2.ATEcbd into a local and ignores the kind.
        int i = coil.ATEcbd_2.ATEcbd;
    }

    @Override // com.facebook.FacebookSdk.GraphRequestCreator
    public final GraphRequest createPostRequest(AccessToken accessToken, String path, JSONObject jsonObject, GraphRequest.Callback callback) {
        // Passes all four arguments to FacebookSdk.iONjB and returns its request, for every kind.
        return FacebookSdk.iONjB(accessToken, path, jsonObject, callback);
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public final void onCompleted(boolean enabled) {
        // The flag is forwarded unchanged. Kinds 12 to 16 go to FacebookSdk, 18 to 23 to
        // AppEventsManager$start$1, 24 to ActivityLifecycleTracker, and 25 and 26 to
        // InstrumentManager.
        switch (this.oMAttW) {
            case 12:
                FacebookSdk.ATEcbd(enabled);
                return;
            case 13:
                FacebookSdk.Aek(enabled);
                return;
            case 14:
                FacebookSdk.MGGa(enabled);
                return;
            case 15:
                FacebookSdk.EVCzZv(enabled);
                return;
            case 16:
                FacebookSdk.Iil(enabled);
                return;
            case 18:
                AppEventsManager$start$1.Iil(enabled);
                return;
            case 19:
                AppEventsManager$start$1.IcObJ(enabled);
                return;
            case 20:
                AppEventsManager$start$1.ATEcbd(enabled);
                return;
            case 21:
                AppEventsManager$start$1.Aek(enabled);
                return;
            case 22:
                AppEventsManager$start$1.FQtfp(enabled);
                return;
            case 23:
                AppEventsManager$start$1.EVCzZv(enabled);
                return;
            case 24:
                ActivityLifecycleTracker.FQtfp(enabled);
                return;
            case 25:
                InstrumentManager.ATEcbd(enabled);
                return;
            case 26:
                InstrumentManager.Iil(enabled);
                return;
            // Every kind without its own case lands here, including mEWGno (kind 17) and kinds 27
            // to 29, and calls InstrumentManager.EVCzZv.
            default:
                InstrumentManager.EVCzZv(enabled);
                return;
        }
    }

    /**
     * For every kind this calls onDrmSessionAcquired. The listener must be a
     * DefaultDrmSessionEventListener, or the cast throws ClassCastException.
     */
    @Override // com.google.android.exoplayer2.util.EventDispatcher.Event
    public final void sendTo(Object listener) {
        ((DefaultDrmSessionEventListener) listener).onDrmSessionAcquired();
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        // Every branch returns false, but each first casts the argument. Kinds 3, 5, 6 and 7
        // expect a String, kinds 4 and 9 a Uri, kind 8 a ComponentName, and all other kinds
        // ClipData. A String passed to NDU (kind 4) throws ClassCastException instead of returning
        // false. Null passes any cast and yields false.
        switch (this.oMAttW) {
            case 3: {
                String text = (String) obj;
                return false;
            }
            case 4: {
                Uri uri = (Uri) obj;
                return false;
            }
            case 5: {
                String text = (String) obj;
                return false;
            }
            case 6: {
                String text = (String) obj;
                return false;
            }
            case 7: {
                String text = (String) obj;
                return false;
            }
            case 8: {
                ComponentName componentName = (ComponentName) obj;
                return false;
            }
            case 9: {
                Uri uri = (Uri) obj;
                return false;
            }
            default: {
                ClipData clipData = (ClipData) obj;
                return false;
            }
        }
    }

    @Override // com.facebook.share.internal.OpenGraphJSONUtility.PhotoJSONProcessor
    public final JSONObject toJSONObject(SharePhoto sharePhoto) {
        // Converts the photo through ShareInternalUtility.EVCzZv, for every kind.
        return ShareInternalUtility.EVCzZv(sharePhoto);
    }
}
