// Stand-in for the SUD mini-game SDK's ISudFSMMG: the app's listener for what the loaded game reports.
package tech.renlefen.mgp.core;

import tech.renlefen.mgp.SudMGPWrapper.state.SudMGPMGState;

public interface ISudFSMMG {
    void onGameMGCommonGameState(ISudFSMStateHandle handle, SudMGPMGState.MGCommonGameState state);
}
