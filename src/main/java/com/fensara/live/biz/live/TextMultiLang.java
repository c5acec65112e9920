/*
 * Stores one piece of text in many languages, as one nullable String field per language code, each
 * with a plain getter and setter. Gson's SerializedName maps the JSON key "in" to the field in_,
 * while every other field is keyed by its own name. Nothing here picks a language or falls back
 * when one is missing. A caller chooses the getter and must handle null.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;
import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class TextMultiLang {
    public static final int $stable = 8;

    @Nullable
    private String ar;

    @Nullable
    private String bn;

    @Nullable
    private String en;

    @Nullable
    private String es;

    @Nullable
    private String fr;

    @Nullable
    private String hi;

    /**
     * The JSON key comes from this annotation, not the field name, so the field and its getIn_ and
     * setIn_ accessors can be renamed freely. Removing the annotation would make the key follow
     * the field name and the Gson naming policy instead.
     */
    @SerializedName("in")
    @Nullable
    private String in_;

    @Nullable
    private String it;

    @Nullable
    private String jp;

    @Nullable
    private String ko;

    @Nullable
    private String my;

    @Nullable
    private String ta;

    @Nullable
    private String th;

    @Nullable
    private String tl;

    @Nullable
    private String tr;

    @Nullable
    private String ur;

    @Nullable
    private String vi;

    @Nullable
    private String zh;

    /**
     * Unlike in_, this camel-case field has no SerializedName, so its JSON key follows the field
     * name under whatever naming policy the Gson instance uses.
     */
    @Nullable
    private String zhTw;

    /**
     * Each getter returns its field directly; null means that language was not supplied.
     */
    @Nullable
    public final String getAr() {
        return this.ar;
    }

    @Nullable
    public final String getBn() {
        return this.bn;
    }

    @Nullable
    public final String getEn() {
        return this.en;
    }

    @Nullable
    public final String getEs() {
        return this.es;
    }

    @Nullable
    public final String getFr() {
        return this.fr;
    }

    @Nullable
    public final String getHi() {
        return this.hi;
    }

    @Nullable
    public final String getIn_() {
        return this.in_;
    }

    @Nullable
    public final String getIt() {
        return this.it;
    }

    @Nullable
    public final String getJp() {
        return this.jp;
    }

    @Nullable
    public final String getKo() {
        return this.ko;
    }

    @Nullable
    public final String getMy() {
        return this.my;
    }

    @Nullable
    public final String getTa() {
        return this.ta;
    }

    @Nullable
    public final String getTh() {
        return this.th;
    }

    @Nullable
    public final String getTl() {
        return this.tl;
    }

    @Nullable
    public final String getTr() {
        return this.tr;
    }

    @Nullable
    public final String getUr() {
        return this.ur;
    }

    @Nullable
    public final String getVi() {
        return this.vi;
    }

    @Nullable
    public final String getZh() {
        return this.zh;
    }

    @Nullable
    public final String getZhTw() {
        return this.zhTw;
    }

    /**
     * Setters store the value with no trimming or checks. An empty string is kept as is and stays
     * distinct from null.
     */
    public final void setAr(@Nullable String ar) {
        this.ar = ar;
    }

    public final void setBn(@Nullable String bn) {
        this.bn = bn;
    }

    public final void setEn(@Nullable String en) {
        this.en = en;
    }

    public final void setEs(@Nullable String es) {
        this.es = es;
    }

    public final void setFr(@Nullable String fr) {
        this.fr = fr;
    }

    public final void setHi(@Nullable String hi) {
        this.hi = hi;
    }

    public final void setIn_(@Nullable String in_) {
        this.in_ = in_;
    }

    public final void setIt(@Nullable String it) {
        this.it = it;
    }

    public final void setJp(@Nullable String jp) {
        this.jp = jp;
    }

    public final void setKo(@Nullable String ko) {
        this.ko = ko;
    }

    public final void setMy(@Nullable String my) {
        this.my = my;
    }

    public final void setTa(@Nullable String ta) {
        this.ta = ta;
    }

    public final void setTh(@Nullable String th) {
        this.th = th;
    }

    public final void setTl(@Nullable String tl) {
        this.tl = tl;
    }

    public final void setTr(@Nullable String tr) {
        this.tr = tr;
    }

    public final void setUr(@Nullable String ur) {
        this.ur = ur;
    }

    public final void setVi(@Nullable String vi) {
        this.vi = vi;
    }

    public final void setZh(@Nullable String zh) {
        this.zh = zh;
    }

    public final void setZhTw(@Nullable String zhTw) {
        this.zhTw = zhTw;
    }
}
