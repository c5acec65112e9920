/*
 * Two fixed lookup tables that map the three play modes to integer codes and back.
 */
package com.fensara.live.biz.live.music;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class ModeKt {
    @NotNull
    public static final HashMap<IAudioController.Mode, Integer> modeToCode;
    @NotNull
    public static final HashMap<Integer, IAudioController.Mode> codeToMode;

    static {
        // Codes run 1 to 3, and both maps must list the same pairs so that a round trip holds,
        // e.g. modeToCode.get(SingleMode.INSTANCE) gives 2 and codeToMode.get(2) gives
        // SingleMode.INSTANCE.
        modeToCode = new HashMap<>();
        modeToCode.put(LoopMode.INSTANCE, 1);
        modeToCode.put(SingleMode.INSTANCE, 2);
        modeToCode.put(ShuffleMode.INSTANCE, 3);


        // Any code other than 1, 2 or 3 finds no entry, so get returns null.
        codeToMode = new HashMap<>();
        codeToMode.put(1, LoopMode.INSTANCE);
        codeToMode.put(2, SingleMode.INSTANCE);
        codeToMode.put(3, ShuffleMode.INSTANCE);

    }
}
