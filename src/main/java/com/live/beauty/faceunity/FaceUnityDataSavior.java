/*
 * Snapshots a FaceBeauty's settings and rebuilds new FaceBeauty objects from them. save reads the
 * beauty's fields into the args map under string keys and copies the filter name, filter intensity
 * and enable flag into their own fields. build then creates a fresh FaceBeauty on the
 * beautification bundle, replays each key that is present through its setter, and applies the
 * filter and enable values last. The getters and setters expose the same state, so a map can also
 * be supplied directly before build. With no save or setter calls, build sees an empty map, a null
 * filter name, intensity 0.0 and false.
 */
package com.live.beauty.faceunity;

import com.faceunity.core.entity.FUBundleData;
import com.faceunity.core.model.facebeauty.FaceBeauty;
import com.galderen.base.annotation.KeepNotProguard;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@KeepNotProguard
public class FaceUnityDataSavior {
    /**
     * Relative bundle path joined with the platform separator, e.g.
     * graphics/face_beautification.bundle where the separator is a slash. It is public, static and
     * not final, so changing it affects every later build in the process.
     */
    public static String BUNDLE_FACE_BEAUTIFICATION = "graphics" + File.separator + "face_beautification.bundle";
    private String filterName;
    private double filterIntensity;
    private final String CHEEK_NARROW_V2 = "cheek_narrow_v2";
    private final String CHEEK_SMALL_V2 = "cheek_small_v2";
    private final String EYE_ENLARGING_V2 = "eye_enlarging_v2";
    private final String INTENSITY_NOSE_V2 = "intensity_nose_v2";
    private final String INTENSITY_MOUTH_V2 = "intensity_mouth_v2";
    private final String INTENSITY_FOREHEAD_V2 = "intensity_forehead_v2";
    /**
     * Values keyed by setting name. build reads only the keys it checks for, and setArgs replaces
     * this reference outright.
     */
    private Map<String, Double> args = new HashMap();
    private boolean enableFaceBeauty;

    /**
     * Returns a new FaceBeauty on every call and never returns null. The saved state is only read,
     * so repeated calls give independent objects with the same settings.
     */
    public FaceBeauty build() {
        FaceBeauty faceui = new FaceBeauty(new FUBundleData(BUNDLE_FACE_BEAUTIFICATION));
        // Any exception while applying values, such as a failed cast of a map value, leaves this
        // block and runs the fallback below.
        try {
            // Absent keys are skipped, so that setting keeps whatever value the new FaceBeauty was
            // constructed with.
            if (this.args.containsKey("color_level")) {
                faceui.MXbs((Double) this.args.get("color_level"));
            }

            if (this.args.containsKey("blur_level")) {
                faceui.iONjB((Double) this.args.get("blur_level"));
            }

            if (this.args.containsKey("red_level")) {
                faceui.rvFeL((Double) this.args.get("red_level"));
            }

            if (this.args.containsKey("sharpen")) {
                faceui.TLUv((Double) this.args.get("sharpen"));
            }

            if (this.args.containsKey("eye_bright")) {
                faceui.YIox((Double) this.args.get("eye_bright"));
            }

            if (this.args.containsKey("tooth_whiten")) {
                faceui.DbMJ((Double) this.args.get("tooth_whiten"));
            }

            if (this.args.containsKey("remove_pouch_strength")) {
                faceui.aibRD((Double) this.args.get("remove_pouch_strength"));
            }

            if (this.args.containsKey("remove_nasolabial_folds_strength")) {
                faceui.LaSLJN((Double) this.args.get("remove_nasolabial_folds_strength"));
            }

            if (this.args.containsKey("clarity")) {
                faceui.NDU((Double) this.args.get("clarity"));
            }

            if (this.args.containsKey("face_threed")) {
                faceui.egTARn((Double) this.args.get("face_threed"));
            }

            if (this.args.containsKey("cheek_narrow")) {
                faceui.SPe((Double) this.args.get("cheek_narrow"));
            }

            // cheek_narrow_v2 feeds the same SPe setter as cheek_narrow and runs after it. The v2
            // keys below pair up the same way with HEO, yppz, mEWGno, JPuDf and ZPFlZU.
            if (this.args.containsKey("cheek_narrow_v2")) {
                faceui.SPe((Double) this.args.get("cheek_narrow_v2"));
            }

            if (this.args.containsKey("cheek_small")) {
                faceui.HEO((Double) this.args.get("cheek_small"));
            }

            if (this.args.containsKey("cheek_small_v2")) {
                faceui.HEO((Double) this.args.get("cheek_small_v2"));
            }

            if (this.args.containsKey("eye_enlarging")) {
                faceui.yppz((Double) this.args.get("eye_enlarging"));
            }

            if (this.args.containsKey("eye_enlarging_v2")) {
                faceui.yppz((Double) this.args.get("eye_enlarging_v2"));
            }

            if (this.args.containsKey("intensity_forehead")) {
                faceui.mEWGno((Double) this.args.get("intensity_forehead"));
            }

            if (this.args.containsKey("intensity_forehead_v2")) {
                faceui.mEWGno((Double) this.args.get("intensity_forehead_v2"));}

            if (this.args.containsKey("intensity_nose")) {
                faceui.JPuDf((Double) this.args.get("intensity_nose"));
            }

            if (this.args.containsKey("intensity_nose_v2")) {
                faceui.JPuDf((Double) this.args.get("intensity_nose_v2"));
            }

            if (this.args.containsKey("intensity_mouth")) {
                faceui.ZPFlZU((Double) this.args.get("intensity_mouth"));
            }

            if (this.args.containsKey("intensity_mouth_v2")) {
                faceui.ZPFlZU((Double) this.args.get("intensity_mouth_v2"));
            }

            // face_shape_level goes to TLUv, the setter that also takes sharpen, so when both keys
            // are present TLUv receives face_shape_level last.
            if (this.args.containsKey("face_shape_level")) {
                faceui.TLUv((Double) this.args.get("face_shape_level"));
            }

            if (this.args.containsKey("cheek_thinning")) {
                faceui.LNsDYr((Double) this.args.get("cheek_thinning"));
            }

            if (this.args.containsKey("cheek_v")) {
                faceui.xtr((Double) this.args.get("cheek_v"));
            }

            if (this.args.containsKey("cheek_short")) {
                faceui.oMAttW((Double) this.args.get("cheek_short"));
            }

            if (this.args.containsKey("intensity_cheekbones")) {
                faceui.Frvi((Double) this.args.get("intensity_cheekbones"));
            }

            if (this.args.containsKey("intensity_lower_jaw")) {
                faceui.AJXzG((Double) this.args.get("intensity_lower_jaw"));
            }

            if (this.args.containsKey("intensity_eye_circle")) {
                faceui.NnlXC((Double) this.args.get("intensity_eye_circle"));
            }

            if (this.args.containsKey("intensity_chin")) {
                faceui.BiNzm((Double) this.args.get("intensity_chin"));
            }

            if (this.args.containsKey("intensity_canthus")) {
                faceui.lbbu((Double) this.args.get("intensity_canthus"));
            }

            if (this.args.containsKey("intensity_eye_space")) {
                faceui.Mryb((Double) this.args.get("intensity_eye_space"));
            }

            if (this.args.containsKey("intensity_eye_rotate")) {
                faceui.SpA((Double) this.args.get("intensity_eye_rotate"));
            }

            if (this.args.containsKey("intensity_long_nose")) {
                faceui.uCw((Double) this.args.get("intensity_long_nose"));
            }

            if (this.args.containsKey("intensity_philtrum")) {
                faceui.Svupfe((Double) this.args.get("intensity_philtrum"));
            }

            if (this.args.containsKey("intensity_smile")) {
                faceui.GJAvvl((Double) this.args.get("intensity_smile"));
            }

            // These six plain keys are applied again after their v2 counterparts. Whenever a plain
            // key exists, its value is therefore the last one passed to that setter.
            if (this.args.containsKey("cheek_narrow")) {
                faceui.SPe((Double) this.args.get("cheek_narrow"));
            }

            if (this.args.containsKey("cheek_small")) {
                faceui.HEO((Double) this.args.get("cheek_small"));
            }

            if (this.args.containsKey("eye_enlarging")) {
                faceui.yppz((Double) this.args.get("eye_enlarging"));
            }

            if (this.args.containsKey("intensity_forehead")) {
                faceui.mEWGno((Double) this.args.get("intensity_forehead"));
            }

            if (this.args.containsKey("intensity_nose")) {
                faceui.JPuDf((Double) this.args.get("intensity_nose"));
            }

            if (this.args.containsKey("intensity_mouth")) {
                faceui.ZPFlZU((Double) this.args.get("intensity_mouth"));
            }

            if (this.args.containsKey("intensity_lip_thick")) {
                faceui.Hltub((Double) this.args.get("intensity_lip_thick"));
            }

            if (this.args.containsKey("intensity_eye_height")) {
                faceui.Kswv((Double) this.args.get("intensity_eye_height"));
            }

            if (this.args.containsKey("intensity_eye_lid")) {
                faceui.EahuO((Double) this.args.get("intensity_eye_lid"));
            }

            if (this.args.containsKey("intensity_brow_height")) {
                faceui.JsIFW((Double) this.args.get("intensity_brow_height"));
            }

            if (this.args.containsKey("intensity_brow_space")) {
                faceui.JBztGi((Double) this.args.get("intensity_brow_space"));
            }

            if (this.args.containsKey("intensity_brow_thick")) {
                faceui.JJlpPr((Double) this.args.get("intensity_brow_thick"));
            }

            // Applied on every successful pass, whatever the map holds. A savior that was never
            // saved passes a null name, 0.0 intensity and false here.
            faceui.SPF(this.filterName);
            faceui.fjWfI(this.filterIntensity);
            faceui.Aek(this.enableFaceBeauty);
        } catch (Exception e) {
            // 参数恢复失败时使用默认美颜参数
            faceui.SPF("ziran1");
            // Reached on any exception. faceui is not recreated, so setters applied before the
            // failure keep their values unless the defaults below overwrite them. For example,
            // after setArgs(null) the first containsKey throws NullPointerException, and build
            // returns an object set only by its constructor and these defaults, with filter ziran1
            // at 0.4.
            faceui.fjWfI(0.4D);
            faceui.yvjmpB(2);
            faceui.TLUv(0.2D);
            faceui.MXbs(0.3D);
            faceui.rvFeL(0.3D);
            faceui.iONjB(4.2D);
            faceui.FOkex(1.0D);
            faceui.yppz(0.4D);
            faceui.xtr(0.5D);
            faceui.JPuDf(0.5D);
            faceui.mEWGno(0.3D);
            faceui.ZPFlZU(0.4D);
            faceui.BiNzm(0.3D);
        }
        return faceui;
    }

    /**
     * Overwrites each key it writes and leaves every other key already in args untouched, so
     * entries added through setArgs or getArgs survive a save. Returns this, which allows new
     * FaceUnityDataSavior().save(beauty).build().
     */
    public FaceUnityDataSavior save(FaceBeauty beauty) {
        // Each field is stored under the key written beside it. build pairs values with setters
        // only through these key strings, not through field names.
        Double value = beauty.Kswv;
        this.args.put("color_level", value);
        value = beauty.yppz;
        this.args.put("blur_level", value);
        value = beauty.EahuO;
        this.args.put("red_level", value);
        value = beauty.SpA;
        this.args.put("sharpen", value);
        value = beauty.Mryb;
        this.args.put("eye_bright", value);
        value = beauty.FOkex;
        this.args.put("tooth_whiten", value);
        value = beauty.egTARn;
        this.args.put("remove_pouch_strength", value);
        value = beauty.fjWfI;
        this.args.put("remove_nasolabial_folds_strength", value);
        value = beauty.SPF;
        this.args.put("clarity", value);
        value = beauty.JLFk;
        this.args.put("face_threed", value);
        value = beauty.SpA;
        this.args.put("face_shape_level", value);
        value = beauty.uCw;
        this.args.put("cheek_thinning", value);
        value = beauty.AJXzG;
        this.args.put("cheek_v", value);
        value = beauty.rvFeL;
        this.args.put("cheek_narrow_mode2", value);
        value = beauty.LaSLJN;
        this.args.put("cheek_short", value);
        value = beauty.TLUv;
        this.args.put("cheek_small_mode2", value);
        value = beauty.GJAvvl;
        this.args.put("intensity_cheekbones", value);
        value = beauty.DbMJ;
        this.args.put("intensity_lower_jaw", value);
        value = beauty.uhlXZZ;
        this.args.put("eye_enlarging_mode2", value);
        value = beauty.tQedP;
        this.args.put("intensity_eye_circle", value);
        value = beauty.XPk;
        this.args.put("intensity_chin", value);
        value = beauty.KTYm;
        this.args.put("intensity_forehead_mode2", value);
        value = beauty.ejXmit;
        this.args.put("intensity_nose_mode2", value);
        value = beauty.NWAXYr;
        this.args.put("intensity_mouth_mode2", value);
        value = beauty.PLogiO;
        this.args.put("intensity_canthus", value);
        value = beauty.cAuAB;
        this.args.put("intensity_eye_space", value);
        value = beauty.pVoX;
        this.args.put("intensity_eye_rotate", value);
        value = beauty.znrG;
        this.args.put("intensity_long_nose", value);
        value = beauty.gHGFhU;
        this.args.put("intensity_philtrum", value);
        value = beauty.mRvJ;
        this.args.put("intensity_smile", value);
        value = beauty.Svupfe;
        this.args.put("cheek_narrow", value);
        value = beauty.aibRD;
        this.args.put("cheek_small", value);
        value = beauty.wnSfH;
        this.args.put("eye_enlarging", value);
        value = beauty.jVWpS;
        this.args.put("intensity_forehead", value);
        value = beauty.Unl;
        this.args.put("intensity_nose", value);
        value = beauty.ggbxFu;
        this.args.put("intensity_mouth", value);
        value = beauty.JNI;
        this.args.put("intensity_lip_thick", value);
        value = beauty.trDMH;
        this.args.put("intensity_eye_height", value);
        value = beauty.zTvDpL;
        this.args.put("intensity_eye_lid", value);
        value = beauty.gc;
        this.args.put("intensity_brow_height", value);
        value = beauty.UOjSG;
        this.args.put("intensity_brow_space", value);
        value = beauty.IXs;
        this.args.put("intensity_brow_thick", value);

        // The filter name, filter intensity and enable flag live outside args, so build applies
        // them without a key check.
        this.filterName = beauty.LNsDYr;
        this.filterIntensity = beauty.xtr;
        this.enableFaceBeauty = beauty.Aek;
        return this;
    }

    public boolean isEnableFaceBeauty() {
        return this.enableFaceBeauty;
    }

    /**
     * Takes effect on the next build, which passes the flag to Aek; a later save replaces it with
     * the beauty's Aek.
     */
    public void setEnableFaceBeauty(boolean enableFaceBeauty) {
        this.enableFaceBeauty = enableFaceBeauty;
    }

    /**
     * Returns the live map, not a copy, so edits made through it change what the next build
     * applies.
     */
    public Map<String, Double> getArgs() {
        return this.args;
    }

    /**
     * Stores the reference as given. A null map makes the next build drop into its default values,
     * as traced in its catch block.
     */
    public void setArgs(Map<String, Double> args) {

        this.args = args;
    }

    public String getFilterName() {
        return this.filterName;
    }

    /**
     * Read by the next build and passed to SPF; a later save replaces it with the beauty's LNsDYr.
     */
    public void setFilterName(String filterName) {

        this.filterName = filterName;
    }

    public double getFilterIntensity() {
        return this.filterIntensity;
    }

    /**
     * Read by the next build and passed to fjWfI; a later save replaces it with the beauty's xtr.
     */
    public void setFilterIntensity(double filterIntensity) {
        this.filterIntensity = filterIntensity;
    }

}
