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
                faceui.setColorLevel((Double) this.args.get("color_level"));
            }

            if (this.args.containsKey("blur_level")) {
                faceui.setBlurLevel((Double) this.args.get("blur_level"));
            }

            if (this.args.containsKey("red_level")) {
                faceui.setRedLevel((Double) this.args.get("red_level"));
            }

            if (this.args.containsKey("sharpen")) {
                faceui.setSharpen((Double) this.args.get("sharpen"));
            }

            if (this.args.containsKey("eye_bright")) {
                faceui.setEyeBright((Double) this.args.get("eye_bright"));
            }

            if (this.args.containsKey("tooth_whiten")) {
                faceui.setToothWhiten((Double) this.args.get("tooth_whiten"));
            }

            if (this.args.containsKey("remove_pouch_strength")) {
                faceui.setRemovePouchStrength((Double) this.args.get("remove_pouch_strength"));
            }

            if (this.args.containsKey("remove_nasolabial_folds_strength")) {
                faceui.setRemoveNasolabialFoldsStrength((Double) this.args.get("remove_nasolabial_folds_strength"));
            }

            if (this.args.containsKey("clarity")) {
                faceui.setClarity((Double) this.args.get("clarity"));
            }

            if (this.args.containsKey("face_threed")) {
                faceui.setFaceThreed((Double) this.args.get("face_threed"));
            }

            if (this.args.containsKey("cheek_narrow")) {
                faceui.setCheekNarrow((Double) this.args.get("cheek_narrow"));
            }

            // Each *_v2 key restores the second shape model of its setting, which save stores under it.
            if (this.args.containsKey("cheek_narrow_v2")) {
                faceui.setCheekNarrowMode2((Double) this.args.get("cheek_narrow_v2"));
            }

            if (this.args.containsKey("cheek_small")) {
                faceui.setCheekSmall((Double) this.args.get("cheek_small"));
            }

            if (this.args.containsKey("cheek_small_v2")) {
                faceui.setCheekSmallMode2((Double) this.args.get("cheek_small_v2"));
            }

            if (this.args.containsKey("eye_enlarging")) {
                faceui.setEyeEnlarging((Double) this.args.get("eye_enlarging"));
            }

            if (this.args.containsKey("eye_enlarging_v2")) {
                faceui.setEyeEnlargingMode2((Double) this.args.get("eye_enlarging_v2"));
            }

            if (this.args.containsKey("intensity_forehead")) {
                faceui.setIntensityForehead((Double) this.args.get("intensity_forehead"));
            }

            if (this.args.containsKey("intensity_forehead_v2")) {
                faceui.setIntensityForeheadMode2((Double) this.args.get("intensity_forehead_v2"));}

            if (this.args.containsKey("intensity_nose")) {
                faceui.setIntensityNose((Double) this.args.get("intensity_nose"));
            }

            if (this.args.containsKey("intensity_nose_v2")) {
                faceui.setIntensityNoseMode2((Double) this.args.get("intensity_nose_v2"));
            }

            if (this.args.containsKey("intensity_mouth")) {
                faceui.setIntensityMouth((Double) this.args.get("intensity_mouth"));
            }

            if (this.args.containsKey("intensity_mouth_v2")) {
                faceui.setIntensityMouthMode2((Double) this.args.get("intensity_mouth_v2"));
            }

            if (this.args.containsKey("face_shape_level")) {
                faceui.setFaceShapeLevel((Double) this.args.get("face_shape_level"));
            }

            if (this.args.containsKey("cheek_thinning")) {
                faceui.setCheekThinning((Double) this.args.get("cheek_thinning"));
            }

            if (this.args.containsKey("cheek_v")) {
                faceui.setCheekV((Double) this.args.get("cheek_v"));
            }

            if (this.args.containsKey("cheek_short")) {
                faceui.setCheekShort((Double) this.args.get("cheek_short"));
            }

            if (this.args.containsKey("intensity_cheekbones")) {
                faceui.setIntensityCheekbones((Double) this.args.get("intensity_cheekbones"));
            }

            if (this.args.containsKey("intensity_lower_jaw")) {
                faceui.setIntensityLowerJaw((Double) this.args.get("intensity_lower_jaw"));
            }

            if (this.args.containsKey("intensity_eye_circle")) {
                faceui.setIntensityEyeCircle((Double) this.args.get("intensity_eye_circle"));
            }

            if (this.args.containsKey("intensity_chin")) {
                faceui.setIntensityChin((Double) this.args.get("intensity_chin"));
            }

            if (this.args.containsKey("intensity_canthus")) {
                faceui.setIntensityCanthus((Double) this.args.get("intensity_canthus"));
            }

            if (this.args.containsKey("intensity_eye_space")) {
                faceui.setIntensityEyeSpace((Double) this.args.get("intensity_eye_space"));
            }

            if (this.args.containsKey("intensity_eye_rotate")) {
                faceui.setIntensityEyeRotate((Double) this.args.get("intensity_eye_rotate"));
            }

            if (this.args.containsKey("intensity_long_nose")) {
                faceui.setIntensityLongNose((Double) this.args.get("intensity_long_nose"));
            }

            if (this.args.containsKey("intensity_philtrum")) {
                faceui.setIntensityPhiltrum((Double) this.args.get("intensity_philtrum"));
            }

            if (this.args.containsKey("intensity_smile")) {
                faceui.setIntensitySmile((Double) this.args.get("intensity_smile"));
            }

            // These six plain keys are applied a second time, with the same values as above.
            if (this.args.containsKey("cheek_narrow")) {
                faceui.setCheekNarrow((Double) this.args.get("cheek_narrow"));
            }

            if (this.args.containsKey("cheek_small")) {
                faceui.setCheekSmall((Double) this.args.get("cheek_small"));
            }

            if (this.args.containsKey("eye_enlarging")) {
                faceui.setEyeEnlarging((Double) this.args.get("eye_enlarging"));
            }

            if (this.args.containsKey("intensity_forehead")) {
                faceui.setIntensityForehead((Double) this.args.get("intensity_forehead"));
            }

            if (this.args.containsKey("intensity_nose")) {
                faceui.setIntensityNose((Double) this.args.get("intensity_nose"));
            }

            if (this.args.containsKey("intensity_mouth")) {
                faceui.setIntensityMouth((Double) this.args.get("intensity_mouth"));
            }

            if (this.args.containsKey("intensity_lip_thick")) {
                faceui.setIntensityLipThick((Double) this.args.get("intensity_lip_thick"));
            }

            if (this.args.containsKey("intensity_eye_height")) {
                faceui.setIntensityEyeHeight((Double) this.args.get("intensity_eye_height"));
            }

            if (this.args.containsKey("intensity_eye_lid")) {
                faceui.setIntensityEyeLid((Double) this.args.get("intensity_eye_lid"));
            }

            if (this.args.containsKey("intensity_brow_height")) {
                faceui.setIntensityBrowHeight((Double) this.args.get("intensity_brow_height"));
            }

            if (this.args.containsKey("intensity_brow_space")) {
                faceui.setIntensityBrowSpace((Double) this.args.get("intensity_brow_space"));
            }

            if (this.args.containsKey("intensity_brow_thick")) {
                faceui.setIntensityBrowThick((Double) this.args.get("intensity_brow_thick"));
            }

            // Applied on every successful pass, whatever the map holds. A savior that was never
            // saved passes a null name, 0.0 intensity and false here.
            faceui.setFilterName(this.filterName);
            faceui.setFilterIntensity(this.filterIntensity);
            faceui.setEnable(this.enableFaceBeauty);
        } catch (Exception e) {
            // 参数恢复失败时使用默认美颜参数
            faceui.setFilterName("ziran1");
            // Reached on any exception. faceui is not recreated, so setters applied before the
            // failure keep their values unless the defaults below overwrite them. For example,
            // after setArgs(null) the first containsKey throws NullPointerException, and build
            // returns an object set only by its constructor and these defaults, with filter ziran1
            // at 0.4.
            faceui.setFilterIntensity(0.4D);
            faceui.setBlurType(2);
            faceui.setSharpen(0.2D);
            faceui.setColorLevel(0.3D);
            faceui.setRedLevel(0.3D);
            faceui.setBlurLevel(4.2D);
            faceui.setFaceShapeLevel(1.0D);
            faceui.setEyeEnlarging(0.4D);
            faceui.setCheekV(0.5D);
            faceui.setIntensityNose(0.5D);
            faceui.setIntensityForehead(0.3D);
            faceui.setIntensityMouth(0.4D);
            faceui.setIntensityChin(0.3D);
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
        Double value = beauty.getColorLevel();
        this.args.put("color_level", value);
        value = beauty.getBlurLevel();
        this.args.put("blur_level", value);
        value = beauty.getRedLevel();
        this.args.put("red_level", value);
        value = beauty.getSharpen();
        this.args.put("sharpen", value);
        value = beauty.getEyeBright();
        this.args.put("eye_bright", value);
        value = beauty.getToothWhiten();
        this.args.put("tooth_whiten", value);
        value = beauty.getRemovePouchStrength();
        this.args.put("remove_pouch_strength", value);
        value = beauty.getRemoveNasolabialFoldsStrength();
        this.args.put("remove_nasolabial_folds_strength", value);
        value = beauty.getClarity();
        this.args.put("clarity", value);
        value = beauty.getFaceThreed();
        this.args.put("face_threed", value);
        value = beauty.getFaceShapeLevel();
        this.args.put("face_shape_level", value);
        value = beauty.getCheekThinning();
        this.args.put("cheek_thinning", value);
        value = beauty.getCheekV();
        this.args.put("cheek_v", value);
        value = beauty.getCheekNarrowMode2();
        this.args.put(CHEEK_NARROW_V2, value);
        value = beauty.getCheekShort();
        this.args.put("cheek_short", value);
        value = beauty.getCheekSmallMode2();
        this.args.put(CHEEK_SMALL_V2, value);
        value = beauty.getIntensityCheekbones();
        this.args.put("intensity_cheekbones", value);
        value = beauty.getIntensityLowerJaw();
        this.args.put("intensity_lower_jaw", value);
        value = beauty.getEyeEnlargingMode2();
        this.args.put(EYE_ENLARGING_V2, value);
        value = beauty.getIntensityEyeCircle();
        this.args.put("intensity_eye_circle", value);
        value = beauty.getIntensityChin();
        this.args.put("intensity_chin", value);
        value = beauty.getIntensityForeheadMode2();
        this.args.put(INTENSITY_FOREHEAD_V2, value);
        value = beauty.getIntensityNoseMode2();
        this.args.put(INTENSITY_NOSE_V2, value);
        value = beauty.getIntensityMouthMode2();
        this.args.put(INTENSITY_MOUTH_V2, value);
        value = beauty.getIntensityCanthus();
        this.args.put("intensity_canthus", value);
        value = beauty.getIntensityEyeSpace();
        this.args.put("intensity_eye_space", value);
        value = beauty.getIntensityEyeRotate();
        this.args.put("intensity_eye_rotate", value);
        value = beauty.getIntensityLongNose();
        this.args.put("intensity_long_nose", value);
        value = beauty.getIntensityPhiltrum();
        this.args.put("intensity_philtrum", value);
        value = beauty.getIntensitySmile();
        this.args.put("intensity_smile", value);
        value = beauty.getCheekNarrow();
        this.args.put("cheek_narrow", value);
        value = beauty.getCheekSmall();
        this.args.put("cheek_small", value);
        value = beauty.getEyeEnlarging();
        this.args.put("eye_enlarging", value);
        value = beauty.getIntensityForehead();
        this.args.put("intensity_forehead", value);
        value = beauty.getIntensityNose();
        this.args.put("intensity_nose", value);
        value = beauty.getIntensityMouth();
        this.args.put("intensity_mouth", value);
        value = beauty.getIntensityLipThick();
        this.args.put("intensity_lip_thick", value);
        value = beauty.getIntensityEyeHeight();
        this.args.put("intensity_eye_height", value);
        value = beauty.getIntensityEyeLid();
        this.args.put("intensity_eye_lid", value);
        value = beauty.getIntensityBrowHeight();
        this.args.put("intensity_brow_height", value);
        value = beauty.getIntensityBrowSpace();
        this.args.put("intensity_brow_space", value);
        value = beauty.getIntensityBrowThick();
        this.args.put("intensity_brow_thick", value);

        // The filter name, filter intensity and enable flag live outside args, so build applies
        // them without a key check.
        this.filterName = beauty.getFilterName();
        this.filterIntensity = beauty.getFilterIntensity();
        this.enableFaceBeauty = beauty.getEnable();
        return this;
    }

    public boolean isEnableFaceBeauty() {
        return this.enableFaceBeauty;
    }

    /**
     * Takes effect on the next build, which passes the flag to setEnable; a later save replaces it
     * with the beauty's enable.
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
     * Read by the next build and passed to setFilterName; a later save replaces it with the beauty's filterName.
     */
    public void setFilterName(String filterName) {

        this.filterName = filterName;
    }

    public double getFilterIntensity() {
        return this.filterIntensity;
    }

    /**
     * Read by the next build and passed to setFilterIntensity; a later save replaces it with the beauty's filterIntensity.
     */
    public void setFilterIntensity(double filterIntensity) {
        this.filterIntensity = filterIntensity;
    }

}
