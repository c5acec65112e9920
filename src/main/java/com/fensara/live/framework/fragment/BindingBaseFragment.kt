/*
 * Inflates the subclass's layout through data binding and stores the binding. It then runs the
 * initView, initListener and initData hooks in that order and returns the root view. Because
 * onCreateView is final, subclasses customize only through these hooks and getLayoutId.
 */
package com.fensara.live.framework.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BindingBaseFragment<T : ViewDataBinding> : BaseFragment() {
    /**
     * Assigned before the hooks run, so they can use it; reading it before onCreateView throws.
     */
    lateinit var binding: T
        private set

    abstract fun getLayoutId(): Int

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate<T>(inflater, getLayoutId(), container, false)
        initView()
        initListener()
        initData()
        return binding.root
    }

    /**
     * 加载页面
     */
    open fun initView() {

    }

    /**
     * 监听
     */
    open fun initListener() {
        // A subclass that overrides initListener without calling super skips initEvent.
        initEvent()
    }

    // initListener under the name some fragments override
    open fun initEvent() {

    }

    open fun initData() {

    }
}
