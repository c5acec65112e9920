/*
 * Holds a start MotionPaths (EVCzZv) and an end MotionPaths (Iil), each paired with a
 * MotionConstrainedPoint, all created once in the constructor alongside the MotionWidget it is
 * given. EVCzZv(widget) fills the start pair and ATEcbd(widget) fills the end pair, in the same
 * steps: set the path's oMAttW, zero its HEO and LNsDYr, then hand the widget to the path and to
 * its paired point. toString reads back HEO and LNsDYr of both paths as start and end x and y.
 */
package androidx.constraintlayout.core.motion;

import app.kit.UiHelpers;

import androidx.constraintlayout.core.motion.utils.TypedValues;

import java.util.ArrayList;
import java.util.Objects;

public class Motion implements TypedValues {
    /**
     * Point paired with the end path Iil; only ATEcbd(MotionWidget) fills it.
     */
    public MotionConstrainedPoint Aek_3;
    public MotionPaths Iil;
    /**
     * Point paired with the start path EVCzZv; only EVCzZv(MotionWidget) fills it.
     */
    public MotionConstrainedPoint FQtfp;
    public MotionPaths EVCzZv;
    /**
     * Widget from the constructor; ATEcbd(MotionWidget) requires its ATEcbd member to be non-null
     * before filling the end.
     */
    public MotionWidget ATEcbd;

    public final void ATEcbd(MotionWidget widget2) {
        Objects.requireNonNull(this.Iil);
        MotionPaths motionPaths = this.Iil;
        // The end path is tagged 1.0 here, and the start path 0.0 in EVCzZv(MotionWidget).
        motionPaths.oMAttW = 1.0f;
        Objects.requireNonNull(this.ATEcbd.ATEcbd);
        Objects.requireNonNull(this.ATEcbd.ATEcbd);
        this.ATEcbd.EVCzZv();
        this.ATEcbd.ATEcbd();
        motionPaths.HEO = 0.0f;
        motionPaths.LNsDYr = 0.0f;
        MotionPaths motionPaths2 = this.Iil;
        Objects.requireNonNull(widget2.ATEcbd);
        Objects.requireNonNull(widget2.ATEcbd);
        widget2.EVCzZv();
        widget2.ATEcbd();
        motionPaths2.HEO = 0.0f;
        motionPaths2.LNsDYr = 0.0f;
        this.Iil.ATEcbd(widget2);
        this.Aek_3.ATEcbd(widget2);
    }

    public final void EVCzZv(MotionWidget widget2) {
        Objects.requireNonNull(this.EVCzZv);
        MotionPaths motionPaths = this.EVCzZv;
        motionPaths.oMAttW = 0.0f;
        Objects.requireNonNull(widget2.ATEcbd);
        Objects.requireNonNull(widget2.ATEcbd);
        widget2.EVCzZv();
        widget2.ATEcbd();
        motionPaths.HEO = 0.0f;
        motionPaths.LNsDYr = 0.0f;
        this.EVCzZv.ATEcbd(widget2);
        this.FQtfp.ATEcbd(widget2);
    }

    @Override
    public final String toString() {
        StringBuilder builder = UiHelpers.newStringBuilder(" start: x: ");
        builder.append(this.EVCzZv.HEO);
        builder.append(" y: ");
        builder.append(this.EVCzZv.LNsDYr);
        builder.append(" end: x: ");
        builder.append(this.Iil.HEO);
        builder.append(" y: ");
        builder.append(this.Iil.LNsDYr);
        return builder.toString();
    }

    public Motion(MotionWidget widget2) {
        MotionPaths motionPaths = new MotionPaths();
        this.EVCzZv = motionPaths;
        MotionPaths motionPaths2 = new MotionPaths();
        this.Iil = motionPaths2;
        MotionConstrainedPoint motionConstrainedPoint = new MotionConstrainedPoint();
        this.FQtfp = motionConstrainedPoint;
        MotionConstrainedPoint motionConstrainedPoint2 = new MotionConstrainedPoint();
        this.Aek_3 = motionConstrainedPoint2;
        new ArrayList();
        new ArrayList();
        this.ATEcbd = widget2;
    }
}
