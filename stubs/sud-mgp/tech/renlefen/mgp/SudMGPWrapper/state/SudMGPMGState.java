// Stand-in for the SUD mini-game SDK wrapper's SudMGPMGState: the states a game reports.
package tech.renlefen.mgp.SudMGPWrapper.state;

public class SudMGPMGState {

    /** The game's common state, e.g. IDLE once it is loaded and no round runs. */
    public static class MGCommonGameState {
        public static final int IDLE = 1;

        public int gameState;
    }
}
