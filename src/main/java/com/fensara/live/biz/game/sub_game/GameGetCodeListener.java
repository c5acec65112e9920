package com.fensara.live.biz.game.sub_game;

/**
 * Receives the short-lived code a game is loaded with.
 */
public interface GameGetCodeListener {
    void onSuccess(String code);
}
