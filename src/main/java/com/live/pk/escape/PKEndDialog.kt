/*
 * Shows a confirmation card for ending a PK inside a transparent dialog that spans the full width
 * of the screen. onCreateView hosts ContentView in a ComposeView, then onViewCreated removes the
 * window's background, dim and padding so that only the rounded card is visible. The close button
 * only dismisses the dialog. The continue button logs the action, fetches the final PK result by
 * id, passes it to the activity-scoped PKViewModel and then dismisses. Because that view model is
 * obtained from the activity, the result is shared with every other component of the same
 * activity.
 */
package com.live.pk.escape

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.live.pk.PKViewModel
import com.pelmebex.tools.network.RetrofitManager
import com.mingu.live.R
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.UserIdExtData
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeCompat

/**
 * Lays out its UI in Compose rather than an XML layout, and reads and writes PK state only through
 * the shared PKViewModel.
 */
class PKEndDialog : WeakDialogFragment() {

    /**
     * Resolved on first access, which happens inside the continue click handler. requireActivity()
     * throws if the fragment is detached at that moment. Using the activity as owner returns the
     * same instance other screens of that activity hold.
     */
    private val pkViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PKViewModel::class.java)
    }


    /**
     * Runs after onCreateView has returned the ComposeView. The window changes are skipped when
     * dialog is null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            // A transparent window background lets the white rounded card drawn in ContentView be
            // the only visible surface. A dim amount of 0 leaves the content behind it undimmed.
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            setDimAmount(0f)
            // With the decor padding cleared and the width set to MATCH_PARENT, the 24dp
            // horizontal padding in ContentView alone sets the side margins, and the height wraps
            // the card.
            decorView.setPadding(0, 0, 0, 0)
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Builds a white card holding a title, a tip line and a row of two equal buttons. The strings
     * are looked up by key through StringsHelper.
     */
    @Composable
    fun ContentView() {
        Box(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth()
                .background(color = Color.White, shape = RoundedCornerShape(16.dp))
        ) {
            // The 17dp inner padding is applied on top of the card's outer 24dp, so the text is
            // inset by 41dp from each screen edge.
            Column(
                modifier = Modifier
                    .padding(horizontal = 17.dp)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(32.dp))
                Text(
                    text = StringsHelper.getString("close_the_pk"),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500,
                    textAlign = TextAlign.Center,
                    color = colorResource(id = R.color.color_333333)
                )
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = StringsHelper.getString("close_the_pk_tip"),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    color = colorResource(id = R.color.color_999999)
                )
                Spacer(
                    modifier = Modifier
                        .height(24.dp)
                )
                // The 23dp bottom padding on this row, together with the 32dp spacer above the
                // title, sets the card's vertical breathing room.
                Row(
                    modifier = Modifier
                        .padding(bottom = 23.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Both buttons use weight(1f), so they split the row width equally after the
                    // 12dp spacer between them is taken out.
                    Box(
                        contentAlignment = Alignment.Center, modifier = Modifier
                            .height(44.dp)
                            .weight(1f)
                            .background(
                                color = colorResource(id = R.color.color_F3F3F3),
                                shape = RoundedCornerShape(25.dp)
                            )
                            .composed {
                                // Wrapped in composed so that remember has a composition to run
                                // in. Passing indication = null removes the ripple, so taps give
                                // no visual feedback.
                                clickable(indication = null, interactionSource = remember {
                                    MutableInteractionSource()
                                }) {
                                    // Dismisses without any server call, leaving the PK state in
                                    // the view model unchanged.
                                    dismiss()
                                }
                            }) {
                        Text(
                            text = StringsHelper.getString("close"),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W500,
                            textAlign = TextAlign.Center,
                            color = Color(0xFF8A8F99)
                        )
                    }
                    Spacer(
                        modifier = Modifier
                            .width(12.dp)
                    )

                    Box(
                        contentAlignment = Alignment.Center, modifier = Modifier
                            .height(44.dp)
                            .weight(1f)
                            .background(
                                brush = Brush.horizontalGradient(
                                    listOf(
                                        Color(0xFFFF56D4),
                                        Color(0xFFFF4752),
                                        Color(0xFFFF8080)
                                    )
                                ),
                                shape = RoundedCornerShape(25.dp)
                            )
                            .composed {
                                clickable(
                                    indication = null,
                                    interactionSource = remember {
                                        MutableInteractionSource()
                                    }) {

                                    // The log entry is written on every tap, even when no
                                    // pkResultId is available and nothing else happens.
                                    LiveLogHelper.getInstance().log(
                                        LiveLogType.PkCloserEndSure,
                                        UserIdExtData(AccountModel.getUid().toString())
                                    )
                                    // Ask the server for the final PK result, then close the dialog
                                    pkViewModel.pkResult.value?.pkResultId?.let {lifecycleScope.launch {
                                        // This block runs only when pkResultResp holds a value
                                        // with a non-null pkResultId; otherwise the tap does
                                        // nothing further and the dialog stays open. Inside the
                                        // coroutine, dismiss() follows runTask, so the dialog
                                        // closes only after the request has finished.
                                        LoadingTask.runTask {
                                            // A fresh service and token are fetched for each tap.
                                            // The id is converted with toLong, so a value of 42 is
                                            // sent as pkResultId = 42L.
                                            val resp = RetrofitManager.getService(LiveApiService.HOST, LiveApi::class.java)
                                                .requestPkResultById(
                                                    AccountModel.fetchToken(),
                                                    it.toLong()
                                                )
                                            if (resp.isSuccess()) {
                                                // Stores resp.data in the shared view model, where
                                                // the rest of the activity reads the final PK
                                                // result.
                                                pkViewModel.updatePkResult(resp.data)
                                            } else {
                                                // Shows the server message, or "--" when msg is
                                                // null. The dialog still closes afterwards.
                                                ToastUtils.showLong(resp.msg ?: "--")
                                            }
                                        }

                                        // Dismisses on both success and failure. lifecycleScope
                                        // belongs to the fragment, so if the fragment is destroyed
                                        // mid-request the coroutine is cancelled and neither the
                                        // update nor this call runs.
                                        dismiss()
                                    } }


                                }
                            }) {
                        Text(
                            text = StringsHelper.getString("btn_continue"),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W500,
                            textAlign = TextAlign.Center,
                            color = Color.White
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns a ComposeView instead of inflating a layout, so container and savedInstanceState are
     * never used.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Calls AutoSizeCompat.cancelAdapt on the inflater's resources so that the dp and sp
        // values in ContentView are measured against the system density rather than an adapted
        // one.
        AutoSizeCompat.cancelAdapt(inflater.context.resources)
        // Uses the fragment's context, so setContent composes ContentView once the view is
        // attached.
        return ComposeView(requireContext()).apply {
            setContent {
                ContentView()
            }
        }
    }

    companion object

}
