/*
 * Loads the income center screen for the signed-in user and publishes each result through state
 * flows that observers collect. fetchIncomeCenterHomeData reads one home response, records its
 * step, and fills only the one section flow that matches that step, plus the withdraw address.
 * fetchWeeklyEarningsInfo first needs an option code: it reuses the cached option list with the
 * selected index, and fetches the options only when no code can be taken from them. Every request
 * runs in viewModelScope, sets Loading before launching, and ends in Successful, Null or Error.
 */
package com.fensara.live.biz.liv.usercenter.income_center

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.errorMessage
import com.fensara.live.utils.isSuccess

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class IncomeCenterViewModel : ViewModel() {
    /**
     * Starts as Null; fetchWeeklyEarningsInfo moves it through Loading to Successful, Null or
     * Error.
     */
    val weeklyEarningsInfo: MutableStateFlow<Result<WeeklyEarningsInfo?>> =
        MutableStateFlow(Result(null, ResultCode.Null))
    val incomeCenterOption: MutableStateFlow<Result<IncomeCenterOption?>> =
        MutableStateFlow(Result(null, ResultCode.Null))
    /**
     * Set from the home response whenever that response carries a step, even an unknown one.
     */
    val withdrawAddress: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * Index into the option list; an index past the end gives no code, so weekly earnings end up
     * Null.
     */
    val selectedOptionIndex: MutableStateFlow<Int> = MutableStateFlow(0)
    val selectedIndex: MutableStateFlow<Int> get() = selectedOptionIndex
    val isEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** Whether the time-option dropdown is open. */
    val showDropdown: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val showTimePicker: MutableStateFlow<Boolean> get() = showDropdown

    fun showTimeSelect(show: Boolean) {
        showDropdown.value = show
    }

    /**
     * Picking the option that is already selected does nothing; another one is stored, the
     * dropdown closes and the weekly earnings reload for it.
     */
    fun switchTimeOption(index: Int) {
        if (selectedOptionIndex.value != index) {
            selectedOptionIndex.value = index
            showDropdown.value = false
            reload()
        }
    }

    fun reload() = fetchWeeklyEarningsInfo()

    /** Loads the home sections and the weekly earnings again, e.g. when a cycle countdown ends. */
    fun refresh() {
        fetchIncomeCenterHomeData()
        fetchWeeklyEarningsInfo()
    }

    val incomeTaskHome: MutableStateFlow<Result<IncomeTaskHome?>> =
        MutableStateFlow(Result(null, ResultCode.Null))
    val incomeCenterDataHome: MutableStateFlow<Result<IncomeCenterDataHome?>> =
        MutableStateFlow(Result(null, ResultCode.Null))
    val openResellerDataHome: MutableStateFlow<Result<OpenResellerDataHome?>> =
        MutableStateFlow(Result(null, ResultCode.Null))
    /**
     * Holds the step name from the home response; a fetch updates only the matching section flow,
     * and the others keep their earlier values.
     */
    val stepResult: MutableStateFlow<Result<String?>> =
        MutableStateFlow(Result(null, ResultCode.Null))

    fun fetchIncomeCenterHomeData() {
        stepResult.value = Result(null, ResultCode.Loading)
        viewModelScope.launch {
            try {
                val resp = RetrofitManager.getRetrofit(LiveApiService.HOST).create(LiveApi::class.java)
                    .getIncomeCenterHome(
                        AccountModel.instance.getToken()
                    )
                // A failed reply is published as Error with its message and also shown as a toast.
                if (resp.isSuccess()) {
                    val dataHome = resp.data
                    val step = dataHome?.incomeCenterStep
                    // Both the body and its step are required; a body without a step is reported
                    // as Null, not Error.
                    if (dataHome != null && step != null) {
                        stepResult.value = Result(step, ResultCode.Successful)
                        // Each known step updates only its own flow; for example, "unlockInData"
                        // fills incomeCenterDataHome and leaves the other two untouched.
                        when (step) {
                            "lockInTask" -> {
                                incomeTaskHome.value =
                                    Result(dataHome.incomeTaskHome, ResultCode.Successful)
                            }

                            "unlockInData" -> {
                                incomeCenterDataHome.value =
                                    Result(dataHome.incomeCenterDataHome, ResultCode.Successful)
                            }

                            "openResellerInData" -> {
                                openResellerDataHome.value =
                                    Result(dataHome.openResellerDataHome, ResultCode.Successful)
                            }

                            else -> {
                                // An unknown step replaces the Successful step just set, so
                                // stepResult ends as Error even though the call itself succeeded.
                                stepResult.value =
                                    Result(
                                        null,
                                        ResultCode.Error,
                                        resp.errorMessage()
                                    )
                                ToastUtils.show(resp.errorMessage())
                            }
                        }
                        withdrawAddress.value = dataHome.withdrawAddr
                    } else {
                        stepResult.value = Result(null, ResultCode.Null)
                    }
                } else {
                    stepResult.value =
                        Result(
                            null,
                            ResultCode.Error, resp.errorMessage()
                        )
                    ToastUtils.show(resp.errorMessage())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                stepResult.value =
                    Result(
                        null,
                        ResultCode.Error
                    )
            }
        }
    }

    /**
     * Returns the same flow instance as incomeCenterDataHome.
     */
    fun getIncomeCenterDataHome2(): MutableStateFlow<Result<IncomeCenterDataHome?>> {
        return incomeCenterDataHome
    }

    private var weeklyEarningsJob: Job? = null

    fun fetchWeeklyEarningsInfo() {
        weeklyEarningsJob?.cancel()
        weeklyEarningsInfo.value = Result(null, ResultCode.Loading)
        weeklyEarningsJob = viewModelScope.launch {
            try {
                // Tries the cached option list first; this is null when options were never loaded
                // or the index is out of range.
                var code: String? =
                    incomeCenterOption.value.data?.options?.getOrNull(selectedOptionIndex.value)?.code
                if (code == null) {
                    val incomeCenterOptionResp =
                        RetrofitManager.getRetrofit(LiveApiService.HOST).create(LiveApi::class.java)
                            .getIncomeCenterOptions(
                                AccountModel.instance.getToken()
                            )
                    // On failure the option flow holds null data marked Successful, so the next
                    // call fetches the options again.
                    if (!incomeCenterOptionResp.isSuccess()) {
                        incomeCenterOption.value = Result(null, ResultCode.Successful)
                        weeklyEarningsInfo.value = Result(null, ResultCode.Error)
                        return@launch
                    } else {
                        incomeCenterOption.value =
                            Result(incomeCenterOptionResp.data, ResultCode.Successful)
                        // Reads the code at the same index from the fresh list; for example, index
                        // 2 with two options still gives null.
                        code = incomeCenterOptionResp.data?.options?.getOrNull(selectedOptionIndex.value)?.code
                    }
                }
                // With no usable code there is nothing to query, and this is reported as Null
                // rather than Error.
                if (code == null) {
                    weeklyEarningsInfo.value = Result(null, ResultCode.Null)
                } else {
                    val resp =
                        RetrofitManager.getRetrofit(LiveApiService.HOST).create(LiveApi::class.java)
                            .getWeeklyEarningsInfo(
                                AccountModel.instance.getToken(),
                                code
                            )
                    if (resp.isSuccess()) {
                        // A successful reply with no body becomes Null, which keeps it apart from
                        // Error so no toast appears.
                        if (resp.data != null) {
                            weeklyEarningsInfo.value =
                                Result(resp.data, ResultCode.Successful)
                        } else {
                            weeklyEarningsInfo.value = Result(null, ResultCode.Null)
                        }
                    } else {
                        weeklyEarningsInfo.value =
                            Result(
                                null,
                                ResultCode.Error,
                                resp.errorMessage()
                            )
                        ToastUtils.show(resp.errorMessage())
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                weeklyEarningsInfo.value =
                    Result(null, ResultCode.Error)
            }
        }

    }

    companion object {
    }
}
