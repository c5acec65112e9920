/*
 * Holds the login screen's binding, view model and activity; mActivity must be set before
 * getActivity is called.
 */
package com.fensara.live.biz.login

import com.fensara.live.databinding.ActivityLoginBinding

class LoginAtyHolder (){
    companion object{}
    var binding: ActivityLoginBinding? = null
    var viewModel: LoginVM? = null
    lateinit var mActivity: LoginActivity
    fun getActivity():LoginActivity{
        return this.mActivity
    }
}
