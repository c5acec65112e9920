/*
 * Turns a finished Google sign-in task into a ResultData posted on resultLiveData, and separately
 * sends a saved install referer to LiveApiService. handleSignInResult takes the ID token, builds a
 * nickname and a birthday from the account and the current date, posts the result, and logs the
 * outcome through LiveLogHelper. triggerSubmitLiveInstallReferer reads a flag and a JSON string
 * from the "SUGAR_Setting" preferences and submits the parsed arguments, logging success, failure
 * code or exception. The two methods share no state.
 */
package com.fensara.live.biz.login.google

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.galderen.base.sp.SharedPreferenceUtil
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.ScenesEventLog
import com.fensara.live.biz.registration.RandomOptions
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.network.InstallRefererArgs
import com.fensara.live.utils.GsonUtil
import com.fensara.live.utils.isSuccess
import java.io.Serializable
import java.util.Calendar
import org.apache.commons.lang3.text.StrBuilder

class GoogleLoginViewModel : ViewModel() {

    /**
     * Set through value assignment, which LiveData only allows on the main thread, so
     * handleSignInResult must be called there.
     */
    val resultLiveData: MutableLiveData<ResultData> = MutableLiveData()
    val webClientId = "YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com"

    fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // A failed sign-in task throws ApiException here, which the catch below logs; other
            // exception types are not caught.
            val account = completedTask.getResult(ApiException::class.java)
            val idToken = account?.idToken
            // A null or empty token only logs a failure, so observers get no update.
            if (idToken.isNullOrEmpty()) {
                LiveLogHelper.getInstance().logIdToken(false, null, "id token is empty.")
            } else {
                // Family and given names are joined with no separator, so "Rao" and "Anu" give
                // "RaoAnu"; a given name without a family name is ignored, and the display name
                // and then a random nickname are the fallbacks.
                val nickname = StrBuilder()
                if (!account.familyName.isNullOrEmpty()) {
                    nickname.append(account.familyName)
                    if (!account.givenName.isNullOrEmpty()) {
                        nickname.append(account.givenName)
                    }
                }
                if (nickname.isEmpty()) {
                    if (!account.displayName.isNullOrEmpty()) {
                        nickname.append(account.displayName)
                    }
                }
                if (nickname.isEmpty()) {
                    nickname.append(RandomOptions.randomNickname())
                }

                // Twenty years before today, with the 0-based month shifted by one and no zero
                // padding, so 5 March 2024 gives "2004-3-5".
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.YEAR, -20)
                val birthday = "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(Calendar.DAY_OF_MONTH)}"

                // invitationCode is not passed, so it keeps its empty default.
                resultLiveData.value = ResultData(
                    idToken = idToken,
                    birthday = birthday,
                    country = "India",
                    gender = 1,
                    nickname = nickname.toString(),
                    imageUrl = account.photoUrl?.toString()
                )
                // The success log records the token itself.
                LiveLogHelper.getInstance().logIdToken(true, idToken, null)
            }
        } catch (e: ApiException) {
            LiveLogHelper.getInstance().logIdToken(
                false,
                null,
                "ApiException : code = ${e.statusCode}, msg = ${e.message}"
            )
        }
    }

    // Submits the saved install referer unless it has already been submitted.
    fun triggerSubmitLiveInstallReferer(context: Context) {
        // Once this flag is true, the method returns before reading the referer.
        val flag = SharedPreferenceUtil.getBoolean2(
            context,
            "SUGAR_Setting",
            "submit_live_install_referer", false
        )
        if (flag) {
            return
        }

        // When the key is absent, the empty default skips the submission entirely.
        val args = SharedPreferenceUtil.getString3(
            context,
            "SUGAR_Setting",
            "install_referer",
            ""
        )
        if (args.isNotEmpty()) {
            // The stored JSON is parsed and cast to the argument type that submitInstallReferer
            // expects.
            val installRefererArgs = GsonUtil.fromJson(args) as InstallRefererArgs
            LiveApiService
                .submitInstallReferer(installRefererArgs, object : Callback<BaseResponse<Boolean>>() {
                    override fun onSuccess(result: BaseResponse<Boolean>?) {
                        val response = result
                        // The response only decides which log line is written; the code is logged
                        // when the response is not a success.
                        if (response.isSuccess()) {
                            LiveLogHelper.getInstance().log(
                                LiveLogType.LiveGoogleInstall,
                                ScenesEventLog("login page success")
                            )
                        } else {
                            LiveLogHelper.getInstance().log(
                                LiveLogType.LiveGoogleInstall,
                                ScenesEventLog("login page failed.code = ${response?.code}")
                            )
                        }
                    }

                    override fun onError(e: Throwable) {
                        LiveLogHelper.getInstance().log(
                            LiveLogType.LiveGoogleInstall,
                            ScenesEventLog("login page failed.exception : ${e.message}")
                        )
                    }
                })
        }
    }

    /**
     * Serializable, so instances can be stored in a Bundle; idToken and imageUrl have no defaults
     * and must always be given.
     */
    data class ResultData(
        val idToken: String,

        var birthday: String = "1990-01-01",
        var country: String = "India",
        var gender: Int = 1,
        var nickname: String = "",
        var invitationCode: String = "",

        // extra information
        val imageUrl: String?

    ) : Serializable
}
