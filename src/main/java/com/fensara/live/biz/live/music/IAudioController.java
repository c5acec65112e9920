/*
 * Contract for a playlist controller over any LocalAudio subtype: audio is added, removed, played,
 * paused and resumed, while the current track and play mode are exposed as flows.
 */
package com.fensara.live.biz.live.music;

import com.fensara.live.biz.live.LocalAudio;

import java.util.List;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IAudioController<T extends LocalAudio> {
    void addAudio(@NotNull T audio);

    @NotNull
    List<T> getPlaylist();

    /**
     * Mode is published as Integer values rather than Mode objects.
     */
    @NotNull
    SharedFlow<Integer> getModeFlow();

    void playAudio(@NotNull T audio);

    @NotNull
    StateFlow<T> getCurrentAudioFlow();

    void removeAudio(@NotNull T audio);

    void pause();

    void resume();


    /**
     * Navigation strategy that picks neighbouring tracks from an index into a playlist and orders
     * the playback queue.
     */
    interface Mode {

        /**
         * Nullable result, so callers must handle the case where no audio is returned.
         */
        @Nullable
        LocalAudio previousAudio(int currentIndex, @NotNull List<? extends LocalAudio> playlist);


        @Nullable
        LocalAudio nextAudio(int currentIndex, @NotNull List<? extends LocalAudio> playlist);

        @NotNull
        List<LocalAudio> arrangeQueue(@NotNull List<? extends LocalAudio> playlist);
    }

}
