/*
 * Holds the latest agency-info load outcome as LiveData, filled by getAgencyInfo.
 */
package com.fensara.live.biz.liv.usercenter.my_agency

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fensara.live.dialogs.activity_banner.Result

class UserAgencyInfoViewModel : ViewModel() {
    val agencyInfo = MutableLiveData<Result<UserGuildInfo>>()
}
