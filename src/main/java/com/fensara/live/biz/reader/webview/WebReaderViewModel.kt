/*
 * Holds the observable fields a data-binding layout watches. Setting any of them updates the bound
 * views, and nothing in this class writes to them itself.
 */
package com.fensara.live.biz.reader.webview

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel

/**
 * State of a web reader page that its layout binds to.
 */
class WebReaderViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val progress = ObservableInt()
    @JvmField
    val pageTitle = ObservableField<String>()
    @JvmField
    val loading = ObservableBoolean()
    @JvmField
    val authorName = ObservableField<String>()
    @JvmField
    val scrollY = ObservableInt()
    @JvmField
    val followed = ObservableBoolean()
    @JvmField
    val floatBubble = ObservableField<WebReaderSource.FloatBubble>()
    /**
     * The requested bar object is kept apart from authorBarState and followed, which are observed
     * on their own.
     */
    @JvmField
    val authorBar = ObservableField<PageAuthorBar>()
    @JvmField
    val authorBarState = ObservableInt()
}
