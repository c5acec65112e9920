/*
 * Handles exchanging charm credit for gold and the data the exchange screen needs. getExchangeList
 * loads the exchange config into exchangeConfig and appends a level for the whole credit balance.
 * queryCreditSummary sends the credit summary to creditSummaryFlow. exchange fetches the balance
 * again, submits the request, and reports an integer code on exchangeResultFlow. A successful
 * exchange also reloads the config, and a failed one stores its message in errorMsg for a single
 * read.
 */
package com.live.user_center.wallet.charm_v2.exchange

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.live.bean.CharmExchangeConfig
import com.live.bean.CharmFlowExchangeLevel
import com.live.bean.CharmFlowExchangeReq
import com.live.bean.CharmFlowSummary
import com.live.web.AnchorLiveApiService
import com.live.web.LiveApi
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.ResponseException
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.utils.isSuccess
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.RequestBody.Companion.toRequestBody

class CharmFlowExchangeActivityVM: ViewModel() {
    var pendingExchange = false
    var selectedIndex: Int = -1
    val exchangeConfig = MutableLiveData<CharmExchangeConfig?>()
    val creditSummaryFlow = MutableSharedFlow<CharmFlowSummary?>()
    /**
     * Codes sent here: 1 means the exchange succeeded, -2 means the available credit is below the
     * request, -4 means the submit failed or the server rejected it, and 0 means no usable summary
     * came back.
     */
    val exchangeResultFlow = MutableSharedFlow<Int>()
    // Cleared after each read
    var errorMsg by SingleReadValue<String?>()
        /**
         * Only exchange writes this, when a submit fails.
         */
        private set
    fun queryCreditSummary() {
        viewModelScope.launch {
            // Network exceptions and unsuccessful or empty responses all become null here, so
            // nothing is emitted in those cases.
            val summary = kotlin.runCatching {
                val response = AnchorLiveApiService.getCharmFlowTotal()
                if (response.isSuccess && response.data != null) response
                else throw ResponseException(response)
            }.getOrNull()?.data?.summary
            summary?.let{creditSummaryFlow.emit(it)}
        }
    }
    fun exchange(amountCredit: Long, amountGold: Long, rateType: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                kotlin.runCatching {
                    // The balance is read fresh from the server instead of a cached summary. A
                    // failed call or a missing availableCredit falls through to the elvis at the
                    // end, which emits 0.
                    val response = AnchorLiveApiService.getCharmFlowTotal()
                    if (response.isSuccess) response else null
                }.getOrNull()?.data?.summary?.availableCredit?.let { availableAmount ->
                    if (availableAmount < amountCredit) exchangeResultFlow.emit(-2)
                    else {
                        val json = GsonHolder.gson.toJson(CharmFlowExchangeReq(amountCredit, amountGold, rateType))
                        // The request body is the Gson JSON of the request, sent with no media
                        // type.
                        val response = kotlin.runCatching {
                            RetrofitManager.create(AnchorLiveApiService.HOST, LiveApi::class.java)
                                .submitOperation(AccountModel.instance.getToken(), json.toRequestBody(null))
                        }.getOrNull() ?: return@let exchangeResultFlow.emit(-4)
                        if (response.isSuccess) {
                            // The result state is reset to Null before success is reported, so an
                            // earlier error does not stay on the screen.
                            _resultState.value = Result("", ResultCode.Null)
                            exchangeResultFlow.emit(1)
                            // Reloads the levels so the whole-balance entry reflects the new
                            // balance.
                            getExchangeList()
                        }
                        else{
                            exchangeResultFlow.emit(-4)
                            errorMsg = response.msg
                            // Only server code 1 also pushes the message into _resultState. Other
                            // failure codes just emit -4 and set errorMsg.
                            if(response.code == 1){
                                _resultState.value = Result(response.msg, ResultCode.Error)
                            }
                        }
                    }
                } ?: exchangeResultFlow.emit(0)
            }
        }
    }
    val _resultState = MutableStateFlow<Result<String>>(Result("", ResultCode.Null))
    val resultState: StateFlow<Result<String>> get() = _resultState
    /**
     * Returns null when no config or custom rate is loaded, or when the amount is negative.
     * Returns 0 if the arithmetic throws. Rounding is half-up, so 5 credits at rate 0.5 gives 2.5,
     * which becomes 3.
     */
    fun convertByCustomRate(amountCredit: Long): Long? {
        val amount = amountCredit
        val config = exchangeConfig.value ?: return null
        val rate = config.customRate?.rate ?: return null
        if (amount < 0) return null // 点数不能负数
        return try {
            val decimalAmount = BigDecimal(amount)
            val decimalRate = BigDecimal(rate.toDouble())
            // 四舍五入保留 0 位小数
             decimalAmount.multiply(decimalRate)
                .setScale(0, RoundingMode.HALF_UP).toLong()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }
    fun getExchangeList() {
        viewModelScope.launch {
            val resp = runCatching {
                val response = AnchorLiveApiService.getCharmExchangeConfig()
                if (response.isSuccess && response.data != null) response
                else throw ResponseException(response)
            }.getOrNull() ?: return@launch

            if (resp.isSuccess && resp.data != null) {
                val generalExchangeConfigs = ArrayList<CharmFlowExchangeLevel>()
                val originConfigs = resp.data?.generalRateList
                if (!originConfigs.isNullOrEmpty()) {
                    generalExchangeConfigs.addAll(originConfigs)
                }

                // When there is a positive balance and a total rate, a level for the whole balance
                // is appended last. Here toLong truncates, so 1001 credits at rate 0.5 gives
                // 500.5, which becomes 500 gold.
                val creditBalance = resp.data?.creditBalance ?: 0L
                if (creditBalance > 0 && resp.data?.totalRate != null) {
                    try {
                        val decimalCredit = BigDecimal(creditBalance)
                        val decimalRate = BigDecimal(resp.data!!.totalRate!!.rate!!)
                        val goldAmount = decimalCredit.multiply(decimalRate).toLong()
                        generalExchangeConfigs.add(CharmFlowExchangeLevel(creditBalance, goldAmount, null, true))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The server's list is replaced in the response object itself before it is posted,
                // so observers see the general levels followed by the whole-balance entry.
                resp.data?.generalRateList = generalExchangeConfigs
                // 发射到 UI状态
                exchangeConfig.value = resp.data
            }
        }
    }
    /**
     * Each read returns the stored value and clears it. A second read therefore returns null until
     * the value is set again.
     */
    class SingleReadValue<T : Any?> : ReadWriteProperty<Any?, T?> {
        private var value: T? = null

        override operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
            val value = value
            this.value = null
            return value
        }

        override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
            this.value = value
        }
    }
}
