/*
 * Packages a target and its arguments into a Runnable, so the call runs later on whatever thread
 * executes it. The five-argument constructor takes the kind explicitly. The four-argument one
 * always sets kind 2 and stores the PkgDownloadStatus in HEO.
 */
package com.google.android.exoplayer2.audio;

import com.google.android.exoplayer2.video.VideoRendererEventListener;

import download.DownloadEvents;

import tech.renlefen.mgp.core.PkgDownloadStatus;

public final class FQtfp implements Runnable {
    public final Object BiNzm;
    public final Object HEO;
    public final long LNsDYr;
    public final long xtr;
    // 0: audio renderer event, 1: video renderer event, 2: download status update.
    public final int oMAttW;


    /**
     * Kind 0 needs an audio EventDispatcher as the target and kind 1 a video one. The string goes
     * in HEO, and both longs are passed on unchanged.
     */
    public FQtfp(Object target, String str2, long offset, long length, int kind){
        oMAttW = kind;
        this.BiNzm = target;
        this.HEO = str2;
        this.LNsDYr = offset;
        this.xtr = length;
    }

    public FQtfp(DownloadEvents.DownloadStatusListener downloadStatusListener, long j, long j2, PkgDownloadStatus pkgDownloadStatus){
        oMAttW = 2;
        BiNzm = downloadStatusListener;
        this.LNsDYr = j;
        this.xtr = j2;
        HEO = pkgDownloadStatus;
    }

    @Override
    public void run() {

        // Any kind other than 0 or 1 reaches the default branch. For example, a five-argument
        // instance with kind 3 would have its target cast to DownloadStatusListener.
        switch (oMAttW){
            case 0:
                AudioRendererEventListener.EventDispatcher.FQtfp((AudioRendererEventListener.EventDispatcher) BiNzm,
                        (String) HEO, LNsDYr, xtr);
                return;
            case 1:
                VideoRendererEventListener.EventDispatcher.FQtfp((VideoRendererEventListener.EventDispatcher) BiNzm,
                        (String) HEO, LNsDYr, xtr);
                return;
            default:
                ((DownloadEvents.DownloadStatusListener) BiNzm).onDownloadStatus(LNsDYr, xtr, (PkgDownloadStatus) HEO);
                return;
        }

    }
}
