/*
 * Shows a Compose report form inside a fragment and ties it to an activity-scoped ReportViewModel.
 * Each field writes into a view-model state and then calls checkSubmit(true), while the bottom
 * button calls checkSubmit(false). onCreateView starts collectors that re-check on photo changes,
 * copy scan results into userId, and finish the activity when submitSuccess emits true. onStart
 * then fetches feedback types and, on the first start only, loads extra info for a preset userId
 * before clearing it.
 */
package com.fensara.live.biz.liv.usercenter.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import com.mingu.live.R
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.framework.fragment.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.collections.ArrayList
import kotlin.lazy

class ReportFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so every fragment in that activity that uses this provider sees
     * the same ReportViewModel instance and state.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(ReportViewModel::class.java) }

    @Composable
    fun ContentView(viewModel: ReportViewModel) {
        // The button's look and clickability follow viewModel.loading: a true value gives the
        // opaque gradient and lets a click through.
        val submitEnable = viewModel.loading.collectAsState()

        Box(
            modifier = Modifier.background(colorResource(id = R.color.white))
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize()
            ) {
                item {
                    ReportIdView(
                        reportIdData = viewModel.userId,
                        onValueChange = {
                            viewModel.userId.value = it
                            viewModel.checkSubmit(true)
                        }
                    )
                }
                item {
                    FeedbackTypeView(
                        feedbackTypeData = viewModel.feedbackTypes,
                        selectIndexData = viewModel.selectedTypeIndex,
                        selectEvent = {
                            viewModel.selectedTypeIndex.value = it
                            viewModel.checkSubmit(true)
                        }
                    )
                }
                item {
                    ProblemView(
                        inputTextData = viewModel.description,
                        onValueChange = {
                            viewModel.description.value = it
                            viewModel.checkSubmit(true)
                        }
                    )
                }
                item {
                    // The expand state and its callback are bound to viewModel.typesFetched, so
                    // expanding or collapsing here writes that flag directly.
                    WhatsApp(
                        whatsAppData = viewModel.contact,
                        hasFocusData = viewModel.typesFetched,
                        onValueChange = {
                            viewModel.contact.value = it
                            viewModel.checkSubmit(true)
                        },
                        onFocusChanged = {
                            viewModel.typesFetched.value = it
                        }
                    )
                }
                item {
                    UploadPhoto(
                        photosData = viewModel.photos,
                        updatePhotoingData = viewModel.uploading,
                        takeProfilePhoto = {
                            val activity = requireActivity()
                            viewModel.takeProfilePhoto(activity)
                        },
                        cancel = {
                            viewModel.photos.value = viewModel.photos.value.filterNot { v -> v == it }.let {
                                val resultList = ArrayList<UploadBean>(it)
                                // The contains check keeps the placeholder from being added twice,
                                // and the size check keeps the list at three entries or fewer
                                // after removal.
                                if (resultList.size < 3 && !resultList.contains(FeedbackViewModel.addPlaceholder)) {
                                    resultList.add(FeedbackViewModel.addPlaceholder)
                                }
                                resultList
                            }
                        }
                    )
                }
                item {
                    reportLambda()
                }
            }
            // Overlays the LazyColumn, pinned 56dp above the bottom, so it stays fixed while the
            // form scrolls.
            Box(
                modifier = Modifier
                    .padding(bottom = 56.dp)
                    .width(295.dp)
                    .height(48.dp)
                    .align(Alignment.BottomCenter)
                    .background(
                        brush = Brush.horizontalGradient(
                            if (submitEnable.value) {
                                listOf(Color(0xFFFF56D3), Color(0xFFFF56D3), Color(0xFFFF807F))
                            } else {
                                // Same hues as the enabled gradient but with alpha 0x47, giving a
                                // faded look while submitEnable is false.
                                listOf(Color(0x47FF56D3), Color(0x47FF56D3), Color(0x47FF807F))
                            }
                        ),
                        shape = RoundedCornerShape(percent = 25)
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            if (submitEnable.value) {
                                // Reached only when submitEnable is true; clicks at other times do
                                // nothing.
                                viewModel.checkSubmit(false)
                            }
                        },
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "Submit",
                    fontSize = 16.sp,
                    color = colorResource(id = R.color.white),
                )
            }
        }
    }

    /**
     * Each collector runs in the fragment's lifecycleScope, so it lives until the fragment is
     * destroyed, not the view. Each call to onCreateView launches another set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // collectLatest runs checkSubmit(true) on every photos emission, including the current
        // value, so photo changes also re-check the form.
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.photos.collectLatest {
                viewModel.checkSubmit(true)
            }
        }
        // The activity is finished only on a true emission; false values are ignored.
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.submitSuccess.collectLatest {
                if (it) {
                    requireActivity().finish()
                }
            }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.userInfoResult.collectLatest {
                // Any result that is not Successful, or has null data, clears userId instead of
                // keeping the old value.
                if (it?.code == ResultCode.Successful && it.data != null) {
                    viewModel.userId.value = it.data.toString()
                } else {
                    viewModel.userId.value = ""
                }
            }
        }
        // The Compose UI is built on the activity context and reads the same viewModel instance
        // the collectors above write to.
        return ComposeView(requireActivity()).apply {
            setContent {
                ContentView(viewModel = viewModel)
            }
        }
    }

    private var firstLoad = true // 只在第一次进入页面时拉取用户信息

    /**
     * fetchFeedbackType runs on every start, while the user-info fetch is guarded by firstLoad.
     */
    override fun onStart() {
        super.onStart()
        with(viewModel) {
            // 获取意见反馈的类型
            fetchFeedbackType()
            // 首次进入页面且id不为空时，拉取用户信息
            if (firstLoad && viewModel.userId.value.isNotEmpty()) {
                // firstLoad is cleared before the fetch, so later starts skip this branch even if
                // userId is set again.
                firstLoad = false
                // The current userId is passed before it is cleared, so the fetch receives the
                // value while the field is left empty afterwards.
                fetchUserInfoExtra(viewModel.userId.value)
                // 清空
                viewModel.userId.value = ""
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The uploader holds this activity, so the next pick builds one for the current activity.
        viewModel.uploader = null
    }
}
