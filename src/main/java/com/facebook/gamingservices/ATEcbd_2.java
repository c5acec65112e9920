/*
 * Passes a Graph response and the stored TaskCompletionSource to the tournament fetcher for kind
 * 0, or to the tournament updater for any other kind.
 */
package com.facebook.gamingservices;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.bolts.TaskCompletionSource;

public final class ATEcbd_2 implements GraphRequest.Callback {
    /**
     * Handed, together with the response, to whichever handler runs.
     */
    public final TaskCompletionSource EVCzZv;
    public final int ATEcbd;

    public ATEcbd_2(TaskCompletionSource completionSource, int kind) {
        this.ATEcbd = kind;
        this.EVCzZv = completionSource;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        switch (ATEcbd) {
            case 0:
                TournamentFetcher.ATEcbd(EVCzZv, response);
                return;
            default:
                TournamentUpdater.ATEcbd(EVCzZv, response);
                return;
        }
    }
}
