/*
 * Builds a feedback form in Compose, and all of the form's state lives in a FeedbackViewModel
 * shared at activity scope. Each edit writes its new value into the view model and then calls
 * checkAndSubmit(true), while the Submit button calls checkAndSubmit(false). Photo picks go
 * through a LiveOssFileUploader kept on the view model, and deletions rebuild the photo list in
 * place. The fragment finishes the host activity once submitSuccess turns true, and it requests
 * the feedback types every time it starts.
 */
package com.fensara.live.biz.liv.usercenter.feedback

import android.os.Bundle
import android.util.Log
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider
import com.mingu.live.R
import com.fensara.live.biz.live.utils.oss.LiveOssFileUploader
import com.fensara.live.framework.fragment.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FeedbackFragment : BaseFragment() {
    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance.
     * Because it is lazy, it resolves on first use, which must come after attach or
     * requireActivity throws.
     */
    val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(FeedbackViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both collectors run in the fragment's lifecycleScope until the fragment is destroyed.
        // Every new photos list, including one set by delete below, reruns checkAndSubmit(true),
        // and collectLatest cancels a run still in progress when a newer list arrives.
        lifecycleScope.launch(Dispatchers.Default) {
            viewModel.photos.collectLatest {
                viewModel.checkAndSubmit(true)
            }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            // Collected on the main thread, where finish has to be called.
            viewModel.submitSuccess.collectLatest {
                if (it) {
                    requireActivity().finish()
                }
            }
        }
        return ComposeView(requireActivity()).apply {
            setContent {
                ContentView(viewModel)
            }
        }
    }

    @Composable
    fun ContentView(viewModel: FeedbackViewModel) {
        // Collected as Compose state so the button recomposes whenever isLoading changes.
        val isLoadingState = viewModel.isLoading.collectAsState()
        // When true, the button uses the opaque gradient. Otherwise it draws translucent versions
        // of the same colours.
        val submitEnable = isLoadingState.value
        Box(
            modifier = Modifier
                .background(colorResource(id = R.color.white), RectangleShape)
        ) {
            // The list fills the whole Box, so the Submit button declared after it is drawn over
            // the lower part of the list.
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                item {
                    FeedbackTypeView(viewModel.feedbackTypes, viewModel.selectedTypeIndex) {
                        viewModel.selectedTypeIndex.value = it
                        viewModel.checkAndSubmit(true)
                    }
                }
                item {
                    ProblemView(viewModel.content) {
                        viewModel.content.value = it
                        viewModel.checkAndSubmit(true)
                    }
                }
                item {
                    // Only contact edits rerun checkAndSubmit, and submitting is simply written
                    // back.
                    WhatsApp(
                        viewModel.contact,
                        viewModel.submitting,
                        onValueChange = {
                            viewModel.contact.value = it
                            viewModel.checkAndSubmit(true)
                        },
                        onFocusChanged = {
                            viewModel.submitting.value = it
                        }
                    )
                }
                // delete removes every entry equal to bean, not just the first one. For example,
                // deleting b from [a, b, c] leaves [a, c], and the placeholder is then appended to
                // give [a, c, placeholder]. Deleting a from [a, placeholder] leaves [placeholder],
                // which already holds the slot and stays as it is.
                item {
                    // A pick raises isUploading before the request is built, and only onError or
                    // onSuccess lowers it again. The callback is replaced on every click, so only
                    // the latest click's handler receives events, and it is set before
                    // fetchOssSignature starts the request.
                    UploadPhoto(
                        viewModel.photos,
                        viewModel.isUploading,
                        takeProfilePhoto = {
                            viewModel.isUploading.value = true
                            val requestParam = viewModel.buildPhotoRequestFile()
                            if (viewModel.uploader == null) {
                                // Created on the first pick only, then reused from the view model
                                // for later picks.
                                viewModel.uploader = LiveOssFileUploader(requireActivity(), false)
                            }
                            // Adds the uploaded photo to the list, or clears the uploading flag
                            viewModel.uploader?.callback = TakeProfilePhotoCallback(viewModel)
                            viewModel.uploader?.fetchOssSignature(requestParam)
                        },
                        cancel = { bean ->
                            val result = viewModel.photos.value.filter { it != bean }.toMutableList()
                            // keep the "add" slot while fewer than 3 entries remain
                            if (result.size < 3 && !result.contains(FeedbackViewModel.addPlaceholder))
                                result.add(FeedbackViewModel.addPlaceholder)
                            viewModel.photos.value = result
                        })
                }

                item {
                    feedbackLambda()
                }
            }
            // Centred at the bottom with 56dp of padding under it. Setting indication to null
            // draws no ripple on tap.
            Box(
                modifier = Modifier
                    .padding(bottom = 56.dp)
                    .width(295.dp)
                    .height(48.dp)
                    .align(Alignment.BottomCenter)
                    .background(
                        brush = Brush.verticalGradient(
                            colors = if (submitEnable) listOf(
                                Color(0xFFFF56D3),
                                Color(0xFFFF56D3),
                                Color(0xFFFF807F)
                            ) else
                                listOf(
                                    Color(0x47FF56D3),
                                    Color(0x47FF56D3),
                                    Color(0x47FF807F)
                                )
                        ),
                        shape = RoundedCornerShape(25.dp)
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // Reads the State when the tap happens rather than the submitEnable
                        // captured at composition, so a tap while isLoading is false does nothing.
                        if (isLoadingState.value) {
                            viewModel.checkAndSubmit(false)
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "Submit",
                    color = colorResource(id = R.color.white),
                    fontSize = 16.sp
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs in the view model's scope on a background dispatcher, so leaving the screen does
        // not cancel the fetch. It runs again every time the fragment restarts.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.fetchFeedbackType()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The uploader holds this activity, so the next pick builds one for the current activity.
        viewModel.uploader = null
    }
}
