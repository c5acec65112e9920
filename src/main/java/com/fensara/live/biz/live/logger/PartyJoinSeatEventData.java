/*
 * Immutable event record holding two int values, source_mic and result_mic, fixed at construction.
 */
package com.fensara.live.biz.live.logger;

import com.galderen.base.annotation.KeepNotProguard;

@KeepNotProguard
public final class PartyJoinSeatEventData extends BaseEventData {
    private final int result_mic;

    private final int source_mic;

    /**
     * source_mic comes first here even though result_mic is declared first; a call like (2, 5)
     * stores source_mic 2 and result_mic 5.
     */
    public PartyJoinSeatEventData(int source_mic, int result_mic) {
        super();
        this.source_mic = source_mic;
        this.result_mic = result_mic;
    }

    public final int getResult_mic() {
        return this.result_mic;
    }

    public final int getSource_mic() {
        return this.source_mic;
    }
}
