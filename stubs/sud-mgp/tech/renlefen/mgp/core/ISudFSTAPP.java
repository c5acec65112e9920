// Stand-in for the SUD mini-game SDK's ISudFSTAPP: the app's handle on one loaded game.
package tech.renlefen.mgp.core;

import android.view.View;

public interface ISudFSTAPP {
    View getGameView();

    void pauseMG();

    void playMG();

    void destroyMG();
}
