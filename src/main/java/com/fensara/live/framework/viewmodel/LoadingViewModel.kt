/*
 * Base view model exposing loadingEvents so observers can react whenever actions push a loading
 * event; open for subclassing.
 */
package com.fensara.live.framework.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

open class LoadingViewModel(application: Application) : AndroidViewModel(application), ILoadingAction {

    @JvmField
    val loadingEvents = MutableLiveData<LoadingActionEvent>()

}
