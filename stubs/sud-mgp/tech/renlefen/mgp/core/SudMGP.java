// Stand-in for the SUD mini-game SDK's entry SudMGP (renamed package tech.renlefen.mgp; the games run in a native
// engine fed from the vendor's servers, neither in any registry). There is no engine: loadMG gives a plain empty view
// as the game's view, reports the game idle (state 1) to the listener once the view exists, and pause, play and
// destroy only change its state.
package tech.renlefen.mgp.core;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import tech.renlefen.mgp.SudMGPWrapper.state.SudMGPMGState;

public class SudMGP {

    public static ISudFSTAPP loadMG(Activity activity, String appId, String appKey, String userId, String roomId,
                                    String code, long mgId, String language, ISudFSMMG fsmMG) {
        Game game = new Game(new FrameLayout(activity));
        game.view.post(() -> {
            if (!game.destroyed && fsmMG != null) {
                SudMGPMGState.MGCommonGameState state = new SudMGPMGState.MGCommonGameState();
                state.gameState = SudMGPMGState.MGCommonGameState.IDLE;
                fsmMG.onGameMGCommonGameState(new Handle(), state);
            }
        });
        return game;
    }

    static class Game implements ISudFSTAPP {
        final View view;
        boolean playing = true;
        boolean destroyed;

        Game(View view) {
            this.view = view;
        }

        @Override
        public View getGameView() {
            return view;
        }

        @Override
        public void pauseMG() {
            playing = false;
        }

        @Override
        public void playMG() {
            playing = !destroyed;
        }

        @Override
        public void destroyMG() {
            destroyed = true;
            playing = false;
        }
    }

    static class Handle implements ISudFSMStateHandle {
        @Override
        public void success(String dataJson) {
        }

        @Override
        public void failure(String dataJson) {
        }
    }
}
