/*
 * Compose form sections for a feedback screen: a numeric user-ID field, a WhatsApp field, a
 * problem description, a screenshot picker and a feedback-type chip row, each led by a starred
 * heading from SubTitleView. Every section is controlled from outside: it reads its current value
 * from a MutableStateFlow (or MutableLiveData) and reports edits, taps and focus changes only
 * through callbacks. The caller must write each reported value back into the matching flow, or the
 * UI keeps showing the old state. Texts come from StringsHelper by key, so every label follows the
 * string table.
 */
@file:JvmName("FeedbackActivityKt")

package com.fensara.live.biz.liv.usercenter.feedback

import android.widget.ProgressBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.MutableLiveData
import coil.compose.AsyncImage
import com.fensara.live.strings.StringsHelper
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Single-line user-ID field capped at 19 characters, with a placeholder shown while empty.
 */
@Composable
fun ReportIdView(
    reportIdData: MutableStateFlow<String>,
    onValueChange: (String) -> Unit
) {
    // Reading the flow as Compose state recomposes the field whenever the caller stores a new
    // value.
    val inputText by reportIdData.collectAsState()
    Column {
        SubTitleView(StringsHelper.getString("report_user"))
        // The numeric keyboard only picks the soft keyboard layout, so characters are not filtered
        // to digits in this code.
        BasicTextField(
            value = inputText,
            onValueChange = {
                if (it.length <= 19) {
                    // An edit that would exceed 19 characters is dropped whole rather than
                    // truncated: pasting 5 characters into 17 existing ones gives 22, so nothing
                    // is forwarded and the old text stays.
                    onValueChange.invoke(it)
                }
            },
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .fillMaxWidth()
                .height(40.dp)
                .background(Color(0xFFF9F9F9), RoundedCornerShape(8.dp))
                .padding(10.dp),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            singleLine = true,
            maxLines = 1,
            decorationBox = { innerTextField ->
                if (inputText.isEmpty()) {
                    // The hint is drawn beneath innerTextField inside the decoration box, so the
                    // two overlap until the first character arrives.
                    Text(
                        StringsHelper.getString("please_enter_the_user_id"),
                        color = colorResource(com.mingu.live.R.color.color_D0D0D0)
                    )
                }
                innerTextField()
            })
    }
}

/**
 * WhatsApp number field that shows a "+" prefix once focused or filled, with the focus state kept
 * in a flow owned by the caller.
 */
@Composable
fun WhatsApp(
    whatsAppData: MutableStateFlow<String>,
    hasFocusData: MutableStateFlow<Boolean>,
    onValueChange: (String) -> Unit,
    onFocusChanged: (Boolean) -> Unit
) {
    // Text and focus are read from separate flows, so the prefix and hint logic below depends on
    // the caller forwarding both callbacks back into them.
    val inputText by whatsAppData.collectAsState()
    val hasFocus by hasFocusData.collectAsState()
    Column {
        SubTitleView(StringsHelper.getString("your_whatsapp"))
        BasicTextField(
            value = inputText,
            onValueChange = {
                if (it.length <= 100) {
                    // Edits longer than 100 characters are discarded entirely, as in ReportIdView.
                    onValueChange.invoke(it)
                }
            },
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .fillMaxWidth()
                .height(40.dp)
                .background(Color(0xFFF9F9F9), RoundedCornerShape(8.dp))
                .padding(10.dp)
                .onFocusChanged {
                    // Focus is only reported, not stored here; hasFocus changes only after the
                    // caller writes this value into hasFocusData.
                    onFocusChanged.invoke(it.hasFocus)
                },
            decorationBox = { innerTextField ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The "+" lives in the decoration box, not in the value, so the text passed to
                    // onValueChange never contains it.
                    if (hasFocus || inputText.isNotEmpty()) {
                        Text("+")
                    }
                    Box(modifier = Modifier.weight(1f)) {
                        // The hint needs both empty text and no focus: focusing an empty field
                        // swaps the hint for the "+" prefix, and blurring an empty field swaps it
                        // back.
                        if (inputText.isEmpty() && !hasFocus) {
                            Text(
                                StringsHelper.getString("your_whatsapp_tip"),
                                color = colorResource(com.mingu.live.R.color.color_D0D0D0)
                            )
                        }
                        // The weighted Box gives the editable text all the width left after the
                        // optional prefix.
                        innerTextField()
                    }
                }
            })
    }
}

/**
 * Multi-line problem description, 180dp tall and capped at 1000 characters.
 */
@Composable
fun ProblemView(inputTextData: MutableStateFlow<String>, onValueChange: (String) -> Unit) {
    val inputText by inputTextData.collectAsState()
    Column {
        SubTitleView(StringsHelper.getString("please_describe_your_problem"))
        BasicTextField(
            value = inputText,
            onValueChange = {
                if (it.length <= 1000) {
                    // Without singleLine the field wraps and accepts newlines; edits beyond 1000
                    // characters are ignored, not cut.
                    onValueChange.invoke(it)
                }
            },
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .fillMaxWidth()
                .height(180.dp)
                .background(Color(0xFFF9F9F9), RoundedCornerShape(8.dp))
                .padding(10.dp),
            decorationBox = { innerTextField ->
                if (inputText.isEmpty()) {
                    Text(
                        StringsHelper.getString("feedback_problem_tip"),
                        color = colorResource(com.mingu.live.R.color.color_D0D0D0)
                    )
                }
                innerTextField()
            })
    }
}

/**
 * Section heading: a required-field asterisk, the title, and an optional grey note after a 5dp
 * gap.
 */
@Composable
fun SubTitleView(text: String, subText: String? = null) {
    Row(
        modifier = Modifier
            .padding(start = 12.dp)
            .height(44.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The asterisk is always drawn, and its bottom padding raises it slightly above the
        // title's baseline.
        Text(
            "*",
            modifier = Modifier
                .padding(end = 4.dp, bottom = 5.dp)
                .wrapContentSize(),
            fontSize = 14.sp,
            color = colorResource(com.mingu.live.R.color.color_333333)
        )
        Text(text, fontSize = 14.sp, color = colorResource(com.mingu.live.R.color.color_333333))
        // With a null subText only the asterisk and title appear; an empty string still adds the
        // spacer and an empty Text.
        if (subText != null) {
            Spacer(modifier = Modifier.width(5.dp))
            Text(subText, fontSize = 14.sp, color = Color(0xFF8A8F99))
        }
    }
}

/**
 * Screenshot picker grid in which an entry with isAdd set becomes the add tile and every other
 * entry shows its image with a remove button.
 */
@Composable
fun UploadPhoto(
    photosData: MutableStateFlow<List<UploadBean>>,
    updatePhotoingData: MutableStateFlow<Boolean>,
    takeProfilePhoto: () -> Unit,
    cancel: (UploadBean) -> Unit
) {
    // updatePhotoing drives both the add tile's look and whether tapping it does anything.
    val photos by photosData.collectAsState()
    val updatePhotoing by updatePhotoingData.collectAsState()
    val title = StringsHelper.getString("upload_screenshot")
    SubTitleView(title, StringsHelper.getString("reply_faster"))
    // The 100dp height with scrolling disabled fits exactly one row of three 100dp cells.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp),
        contentPadding = PaddingValues(horizontal = 11.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.spacedBy(25.dp),
        userScrollEnabled = false
    ) {
        // Items are built by index from photos.size; getOrNull draws nothing for an index outside
        // the list.
        items(photos.size) {
            photos.getOrNull(it)?.let { uploadBean ->
                Box(contentAlignment = Alignment.Center) {
                    // Which tile is the add tile comes from the data, so its position and presence
                    // are controlled by whoever builds the list.
                    if (uploadBean.isAdd) {
                        // Remembered per grid item so the click handler keeps a stable interaction
                        // source across recompositions; indication is null, so taps show no
                        // ripple.
                        val interactionSource = remember {
                            MutableInteractionSource()
                        }
                        Box(
                            modifier = Modifier
                                .size(100.dp)
                                .clip(RoundedCornerShape(9.dp))
                                .background(
                                    colorResource(
                                        if (updatePhotoing) com.mingu.live.R.color.color_333333_66 else com.mingu.live.R.color.color_F9F9F9
                                    )
                                )
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null
                                ) {
                                    // While an upload is in progress the tap is swallowed, so
                                    // takeProfilePhoto cannot start a second pick.
                                    if (!updatePhotoing) {
                                        takeProfilePhoto.invoke()
                                    }
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            // During an upload the add tile uses the darker background and a
                            // spinner; otherwise it shows a tinted plus icon.
                            if (updatePhotoing) {
                                // A classic ProgressBar is wrapped so the indeterminate drawable
                                // from resources can be used; the factory runs once when the view
                                // is created, not on each recomposition.
                                AndroidView(
                                    factory = { context ->
                                        val progress = ProgressBar(context)
                                        progress.indeterminateDrawable = AppCompatResources.getDrawable(
                                            context,
                                            com.fensara.live.R.drawable._loading_dialog
                                        )
                                        progress
                                    },
                                    modifier = Modifier
                                        .size(40.dp)
                                        .align(Alignment.Center)
                                )
                            } else {
                                Image(
                                    painter = painterResource(id = com.fensara.live.R.drawable.ic_avatar_upload_add),
                                    contentDescription = "",
                                    modifier = Modifier.size(24.dp),
                                    contentScale = ContentScale.Crop,
                                    colorFilter = ColorFilter.tint(color = Color(0xFFC2C2C5))
                                )
                            }
                        }
                    } else {
                        Box(
                            modifier = Modifier
                                .size(100.dp)
                                .clip(RoundedCornerShape(9.dp))
                                .background(colorResource(com.mingu.live.R.color.color_F9F9F9)),
                            contentAlignment = Alignment.Center
                        ) {
                            // Coil loads the remote url when it starts with "http"; a null url or
                            // any other value falls back to the local path, e.g. url null and path
                            // a file path gives the file.
                            AsyncImage(
                                model = if (uploadBean.url?.startsWith("http") == true) {
                                    uploadBean.url
                                } else {
                                    uploadBean.path
                                },
                                contentDescription = "",
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                            // Each photo tile keeps its own remembered interaction source for the
                            // ripple-free close button.
                            val interactionSource = remember {
                                MutableInteractionSource()
                            }
                            Image(
                                painter = painterResource(id = com.fensara.live.R.drawable.ic_party_room_close),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(top = 4.dp, end = 4.dp)
                                    .size(24.dp)
                                    .align(Alignment.TopEnd)
                                    .clickable(
                                        interactionSource = interactionSource,
                                        indication = null
                                    ) {
                                        // The whole bean is handed back, so the caller decides how
                                        // to remove it from photosData and whether an add tile
                                        // reappears.
                                        cancel.invoke(uploadBean)
                                    })
                        }
                    }
                }
            }
        }
    }
}

/**
 * Wrapping chip row of feedback types in which the chip at the selected index is highlighted and
 * the others can be tapped.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FeedbackTypeView(
    feedbackTypeData: MutableLiveData<List<FeedbackTypesBean>>,
    selectIndexData: MutableStateFlow<Int>,
    selectEvent: (Int) -> Unit
) {
    // Types come from LiveData, which is null until its first value, so before that no chips are
    // drawn.
    val feedbackType by feedbackTypeData.observeAsState()
    SubTitleView(StringsHelper.getString("feedback_type"))
    FlowRow(
        modifier = Modifier.padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Selection is by position, not by bean: an index outside the list, such as -1, leaves
        // every chip unselected.
        val selectIndex by selectIndexData.collectAsState()
        // The selected chip gets the gradient and no click handler, so tapping the current choice
        // does nothing.
        feedbackType?.forEachIndexed { index, feedbackTypesBean ->
            if (index == selectIndex) {
                Box(
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .wrapContentWidth()
                        .height(30.dp)
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    Color(0xFFFF56D3),
                                    Color(0xFFFF465D),
                                    Color(0xFFFF807F)
                                )
                            ),
                            shape = RoundedCornerShape(18.dp)
                        )
                        .padding(horizontal = 12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = feedbackTypesBean.name, fontSize = 12.sp, color = Color.White)
                }
            } else {
                // remember sits inside a branch of the loop, so its slot is tied to this chip's
                // position and branch.
                val interactionSource = remember {
                    MutableInteractionSource()
                }
                Box(
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .wrapContentWidth()
                        .height(30.dp)
                        .background(Color(0x1AFF4290), shape = RoundedCornerShape(18.dp))
                        .padding(horizontal = 12.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            // Only the index is reported; the highlight moves only after the
                            // caller stores it in selectIndexData. clickable is applied after the
                            // horizontal padding, so the 12dp side margins of the chip do not take
                            // taps.
                            selectEvent.invoke(index)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = feedbackTypesBean.name,
                        fontSize = 12.sp,
                        color = colorResource(com.mingu.live.R.color.color_FF4290)
                    )
                }
            }
        }
    }
}
