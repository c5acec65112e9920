/*
 * Constructing an instance calls the static FURenderer.ATEcbd and keeps no state. The nested
 * SurfaceViewListener interface declares no methods.
 */
package com.live.beauty.agora.framework;

import com.faceunity.nama.FURenderer;

public class PreprocessorFaceUnity {

    public PreprocessorFaceUnity() {
        FURenderer.ATEcbd();
   }

    public interface SurfaceViewListener {
    }
}
