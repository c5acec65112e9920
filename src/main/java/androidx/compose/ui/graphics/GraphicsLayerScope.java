/*
 * Receiver for layer properties on top of Density, with no default implementations. It has ten
 * one-float methods and three one-long methods, plus setters for shape, clipping, compositing
 * strategy and render effect. Only setRenderEffect accepts null.
 */
package androidx.compose.ui.graphics;

import androidx.compose.ui.unit.Density;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GraphicsLayerScope extends Density {

    public final class DefaultImpls {
    }

    void Aek(float value);

    void EVCzZv(float value);

    void Frvi(float value);

    void HEO(float value);

    void JBztGi(float value);

    void setShape(@NotNull Shape shape);

    void LaSLJN(long value);

    void MXbs(float value);

    void SPe(float value);

    void setClip(boolean clip);

    void XPk(float value);

    void aibRD(long value);

    void iONjB(float value);

    void lbbu(float value);

    void setCompositingStrategy(int compositingStrategy);

    void uCw(long value);

    void setRenderEffect(@Nullable RenderEffect renderEffect);
}
