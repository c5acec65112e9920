/*
 * SVGA parse callback whose success and error handlers both do nothing, so neither a parsed entity
 * nor a failure is acted on.
 */
package com.fensara.live.biz.live.game.views;

import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class SvgaParseCallback implements com.opensource.svgaplayer.SVGAParser.ParseCompletion {
    
    @java.lang.Override
    public void onComplete(@NotNull
    SVGAVideoEntity entity) {
    }
    
    @java.lang.Override
    public void onError() {
    }
}
