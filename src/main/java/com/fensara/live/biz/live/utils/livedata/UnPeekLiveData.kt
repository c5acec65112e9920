package com.fensara.live.biz.live.utils.livedata

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicInteger

/**
 * LiveData for one-off events: an observer registered through observeInActivity (or its other
 * spellings) only gets values set after it registered, never the last value from before. Null
 * values are dropped unless the builder allowed them.
 */
open class UnPeekLiveData<T> : MutableLiveData<T>() {
    private var allowNullValue = false
    private val version = AtomicInteger(-1)

    override fun setValue(value: T?) {
        if (value == null && !allowNullValue) return
        version.incrementAndGet()
        super.setValue(value)
    }

    /**
     * Sets the value on the main thread, or posts it from any other thread.
     */
    fun emit(value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }

    fun publish(value: T?) = emit(value)

    fun send(value: T?) = emit(value)

    fun observeInActivity(owner: LifecycleOwner, observer: Observer<in T>) {
        val start = version.get()
        observe(owner) { value ->
            if (version.get() > start) observer.onChanged(value)
        }
    }

    fun observeForActivity(owner: LifecycleOwner, observer: Observer<in T>) = observeInActivity(owner, observer)

    fun observeNonSticky(owner: LifecycleOwner, observer: Observer<in T>) = observeInActivity(owner, observer)

    class Builder<T> {
        private var allowNullValue = false

        fun setAllowNullValue(allowNullValue: Boolean): Builder<T> {
            this.allowNullValue = allowNullValue
            return this
        }

        fun create(): UnPeekLiveData<T> = UnPeekLiveData<T>().also { it.allowNullValue = allowNullValue }
    }
}
