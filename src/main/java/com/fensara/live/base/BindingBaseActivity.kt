/*
 * A data-binding base activity with a final onCreate that fixes the order: preBind, layout
 * inflation into binding from getLayoutId, then initViews, initObservers and afterInit. Subclasses
 * fill in these hooks.
 */
package com.fensara.live.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BindingBaseActivity<T : ViewDataBinding> : BaseActivity() {

    lateinit var binding: T

    @Override
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preBind()
        // Makes back presses finish the screen instead of using the double-press exit.
        finishOnBack = true
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        initViews()
        initObservers()
        afterInit()
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    open fun preBind() {}

    open fun afterInit() {}

    open fun initViews() {}

    open fun initObservers() {}
}
