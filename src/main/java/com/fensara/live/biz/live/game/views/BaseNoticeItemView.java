/*
 * Describes a notice view that says whether it accepts a data object and binds that data with an
 * optional speaker string. It also exposes its root view and controls showing, hiding and playing
 * state.
 */
package com.fensara.live.biz.live.game.views;

public interface BaseNoticeItemView {
    @org.jetbrains.annotations.NotNull
    public android.view.View getItemView();
    
    public boolean isBindable(@org.jetbrains.annotations.NotNull
    java.lang.Object data);
    
    public void bind(@org.jetbrains.annotations.NotNull
    java.lang.Object data, @org.jetbrains.annotations.Nullable
    java.lang.String speaker);
    
    public void show();
    
    public boolean isPlaying();
    
    public void hide();
    
    final class DefaultImpls {
    }
}
