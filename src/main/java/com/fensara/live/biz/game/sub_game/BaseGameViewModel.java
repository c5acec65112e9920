package com.fensara.live.biz.game.sub_game;

import android.app.Activity;
import android.view.View;

import tech.renlefen.mgp.SudMGPWrapper.state.SudMGPMGState;
import tech.renlefen.mgp.core.ISudFSMStateHandle;
import tech.renlefen.mgp.core.ISudFSTAPP;
import tech.renlefen.mgp.core.SudMGP;

/**
 * Loads one SUD game for a room and holds it until release. The subclass supplies the account,
 * the code, the language and the view's place; getLanguageName and getRegionName carry the appId
 * and appKey the game is loaded with.
 */
public abstract class BaseGameViewModel {

    /** Pauses, resumes and ends the loaded game; calls before a game is loaded do nothing. */
    public static class GameController {
        ISudFSTAPP app;

        public void pauseMG() {
            if (app != null) app.pauseMG();
        }

        public void playMG() {
            if (app != null) app.playMG();
        }

        void destroyMG() {
            if (app != null) app.destroyMG();
            app = null;
        }
    }

    public final GameController gameController = new GameController();

    private int loadSeq;

    public abstract String getLanguageName();

    public abstract String getLanguageCode();

    public abstract void requestGameCode(GameGetCodeListener listener);

    public abstract String getRegionName();

    public abstract void onReset();

    public abstract void onStart();

    public abstract void clearView();

    public abstract void showView(View view);

    public abstract String getAccountToken();

    public abstract void onGameMGCommonGameState(ISudFSMStateHandle curHandle, SudMGPMGState.MGCommonGameState state);

    /** Replaces any loaded game with game gameId of room roomId and shows its view. */
    public void loadGame(Activity activity, String roomId, long gameId) {
        release();
        final int seq = loadSeq;
        requestGameCode(code -> {
            if (seq != loadSeq || activity.isFinishing()) return;
            gameController.app = SudMGP.loadMG(activity, getLanguageName(), getRegionName(), getAccountToken(),
                    roomId, code, gameId, getLanguageCode(), this::onGameMGCommonGameState);
            showView(gameController.app.getGameView());
            onStart();
        });
    }

    public void release() {
        loadSeq++;
        if (gameController.app == null) return;
        gameController.destroyMG();
        clearView();
        onReset();
    }
}
