/*
 * Holds five untyped values and a task number, and when run casts the values to the types that
 * task expects and performs one action. The actions are a call into OidcSecurityUtil, an HTTP
 * download of an SVGA file into memory, two SVGA playback bindings, or sending a file-choice
 * result to a WebView as JSON. The general constructor takes any task number. The two typed
 * constructors set the task number to 4 or 1 and put each argument in the slot that run reads for
 * that task.
 */
package tasks;

import android.graphics.Bitmap;
import android.net.http.HttpResponseCache;
import android.webkit.WebView;

import com.facebook.internal.security.OidcSecurityUtil;
import com.pelmebex.tools.gson.GsonHolder;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.utils.log.LogUtils;
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser;
import com.fensara.live.biz.live.manager.SvgPlayQueueManager;
import com.fensara.live.biz.live.utils.SVGAPreviewPlayer;
import com.fensara.live.biz.reader.CommonWebviewService;
import com.fensara.live.biz.reader.jsapi.NetworkJSApiHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Runs one of several small tasks, chosen by {@link #taskType}, on the values captured at construction.
 */
public final class MultiTaskRunnable implements Runnable {

    public final int taskType;

    public final Object firstCapture;

    public final Object thirdCapture;

    public final Object secondCapture;

    public final Object fourthCapture;

    public final Object fifthCapture;

    /**
     * Slots are filled in argument order, so callers must put each value where its task's case in
     * run casts it; a mismatch fails with ClassCastException only when run executes.
     */
    public MultiTaskRunnable(Object first, Object second, Object third, Object fourth, Object fifth, int taskType) {
        this.taskType = taskType;
        this.firstCapture = first;
        this.secondCapture = second;
        this.thirdCapture = third;
        this.fourthCapture = fourth;
        this.fifthCapture = fifth;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 through 3 have their own case; any other number, including the 4 set by the
        // WebView constructor, reaches the default branch.
        switch (taskType) {
            case 0:
                OidcSecurityUtil.ATEcbd((URL) firstCapture, (Ref.ObjectRef) secondCapture, (String) thirdCapture,
                        (ReentrantLock) fourthCapture, (Condition) fifthCapture);
                return;
            case 1: {
                URL url = (URL) firstCapture;
                Function1 failure = (Function1) thirdCapture;
                Ref.BooleanRef isSvgaCanceled = (Ref.BooleanRef) fourthCapture;
                Function1 complete = (Function1) fifthCapture;
                try {
                    LogUtils.ATEcbd.Iil("SVGAParser", "================ svga file download start ================");
                    HttpResponseCache.getInstalled();
                    URLConnection uRLConnectionOpenConnection = url.openConnection();
                    HttpURLConnection httpURLConnection = uRLConnectionOpenConnection instanceof HttpURLConnection ? (HttpURLConnection) uRLConnectionOpenConnection : null;
                    // A non-HTTP URL, such as a file URL, returns here without invoking either
                    // callback.
                    if (httpURLConnection == null) {
                        return;
                    }
                    httpURLConnection.setConnectTimeout(20000);
                    httpURLConnection.setRequestMethod("GET");
                    httpURLConnection.setRequestProperty("Connection", "close");
                    httpURLConnection.connect();
                    try (InputStream inputStream = httpURLConnection.getInputStream();
                         ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
                        byte[] buffer = new byte[4096];
                        // The cancel flag is checked before every read, so cancelling stops the
                        // copy between chunks but does not interrupt a read already blocked; a
                        // 10,000-byte body needs at least three reads of up to 4096 bytes.
                        while (!isSvgaCanceled.element) {
                            int read = inputStream.read(buffer, 0, 4096);
                            if (read == -1) {
                                break;
                            }
                            byteArrayOutputStream.write(buffer, 0, read);
                        }
                        // A cancelled download is dropped without notifying anyone
                        if (!isSvgaCanceled.element) {
                            // The whole body is held in memory and handed to complete as a new
                            // stream over a copy of the collected bytes.
                            try (ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray())) {
                                LogUtils.ATEcbd.Iil("SVGAParser", "================ svga file download complete ================");
                                complete.invoke(byteArrayInputStream);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    failure.invoke(e);
                }
                return;
            }
            case 2: {
                // A null fifth value is replaced with a new empty SVGADynamicEntity, so
                // bindEnterContent never receives null for it.
                SVGADynamicEntity sVGADynamicEntity = (SVGADynamicEntity) fifthCapture;
                SvgPlayQueueManager.bindEnterContent((SvgPlayQueueManager) firstCapture, (Bitmap) secondCapture,
                        (SVGAImageView) thirdCapture, (SVGAVideoEntity) fourthCapture,
                        sVGADynamicEntity == null ? new SVGADynamicEntity() : sVGADynamicEntity);
                return;
            }
            case 3: {
                SVGADynamicEntity sVGADynamicEntity = (SVGADynamicEntity) fifthCapture;
                // Same null replacement as task 2; the third argument passed to playForUser is
                // always null here.
                SVGAPreviewPlayer.playForUser((SVGAPreviewPlayer) firstCapture, (LiveRoomMsgLinkDataUser) secondCapture,
                        null, (SVGAImageView) thirdCapture, (SVGAVideoEntity) fourthCapture,
                        sVGADynamicEntity == null ? new SVGADynamicEntity() : sVGADynamicEntity);
                return;
            }
            default: {
                // The response is a FileChooseResponse inner instance bound to this handler, built
                // from the request file's id and the fifth string. It is serialized with the
                // shared Gson and emitted to the WebView under the event name in the third slot.
                NetworkJSApiHandler handler = (NetworkJSApiHandler) secondCapture;
                NetworkJSApiHandler.NetRequestFile requestFile = (NetworkJSApiHandler.NetRequestFile) fourthCapture;
                CommonWebviewService.emitEvent((WebView) firstCapture, (String) thirdCapture,
                        GsonHolder.gson.toJson(handler.new FileChooseResponse(requestFile.getId(), (String) fifthCapture)));
                return;
            }
        }
    }

    /**
     * Sets the task to 4, which run handles in its default branch.
     */
    public MultiTaskRunnable(WebView webView, String eventName, NetworkJSApiHandler handler,
            NetworkJSApiHandler.NetRequestFile requestFile, String encoded) {
        this.taskType = 4;
        this.firstCapture = webView;
        this.thirdCapture = eventName;
        this.secondCapture = handler;
        this.fourthCapture = requestFile;
        this.fifthCapture = encoded;
    }

    /**
     * Sets the task to 1 and places the URL, the two callbacks and the cancel flag in the slots
     * that case 1 reads.
     */
    public MultiTaskRunnable(SVGAParser.FileDownloader downloader, URL url, Function1 failure,
            Ref.BooleanRef isSvgaCanceled, Function1 complete) {
        this.taskType = 1;
        this.secondCapture = downloader;
        this.firstCapture = url;
        this.thirdCapture = failure;
        this.fourthCapture = isSvgaCanceled;
        this.fifthCapture = complete;
    }
}
