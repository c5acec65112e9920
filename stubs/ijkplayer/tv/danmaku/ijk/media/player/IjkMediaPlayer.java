// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer (native libijkplayer.so): a player that goes
// through the states (idle, preparing, prepared, started, paused, stopped, released) and reports them to its
// listeners on the main thread, without decoding anything: it never renders a frame or completes. A data source
// that is neither an existing file nor a url fails with MEDIA_ERROR_IO.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;

/**
 * Unlike the native player, playback here is only a state field: prepareAsync checks just that the
 * source is a url or a readable file, and no info event ever reaches the info listener.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    private enum State { IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, STOPPED, RELEASED }

    private final Handler main = new Handler(Looper.getMainLooper());
    private State state = State.IDLE;
    private String dataSource;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;

    /** The native libraries: none to load here. */
    public static void loadLibrariesOnce(Object libLoader) {
    }

    /** Native profiling: nothing to profile here. */
    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    /**
     * The holder is ignored here, as is the surface below; the library's player draws its video
     * onto them.
     */
    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setDataSource(String path) throws IOException {
        if (state != State.IDLE) throw new IllegalStateException("setDataSource in state " + state);
        if (path == null) throw new IOException("no data source");
        dataSource = path;
        state = State.INITIALIZED;
    }

    @Override
    public void prepareAsync() {
        if (state != State.INITIALIZED && state != State.STOPPED) {
            throw new IllegalStateException("prepareAsync in state " + state);
        }
        state = State.PREPARING;
        boolean readable = dataSource.contains("://") && !dataSource.startsWith("file://")
                || new File(dataSource.replaceFirst("^file://", "")).canRead();
        main.post(() -> {
            if (state != State.PREPARING) return;
            if (!readable) {
                if (onErrorListener == null || !onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO)) {
                    if (onCompletionListener != null) onCompletionListener.onCompletion(this);
                }
                return;
            }
            state = State.PREPARED;
            if (onPreparedListener != null) onPreparedListener.onPrepared(this);
        });
    }

    @Override
    public void start() {
        if (state == State.PREPARED || state == State.PAUSED) state = State.STARTED;
    }

    @Override
    public void pause() {
        if (state == State.STARTED) state = State.PAUSED;
    }

    @Override
    public void stop() {
        if (state != State.RELEASED && state != State.IDLE) state = State.STOPPED;
    }

    @Override
    public void release() {
        state = State.RELEASED;
        onPreparedListener = null;
        onCompletionListener = null;
        onErrorListener = null;
        onInfoListener = null;
    }

    @Override
    public void reset() {
        state = State.IDLE;
        dataSource = null;
    }

    @Override
    public boolean isPlaying() {
        return state == State.STARTED;
    }

    /**
     * Always 0 here, as are the duration and the video size; the library's player reports the
     * stream's values.
     */
    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }
}
