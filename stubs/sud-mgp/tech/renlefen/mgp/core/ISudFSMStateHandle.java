// Stand-in for the SUD mini-game SDK's ISudFSMStateHandle (renamed package tech.renlefen.mgp, in no registry): the
// handle the app answers a game-state callback through.
package tech.renlefen.mgp.core;

public interface ISudFSMStateHandle {
    void success(String dataJson);

    void failure(String dataJson);
}
