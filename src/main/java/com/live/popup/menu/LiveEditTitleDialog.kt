/*
 * Shows a centered card where the user edits a title of at most 20 characters and submits it. The
 * caller sets initialTitle and submitListener before the dialog composes. ContentView seeds local
 * Compose state from initialTitle and keeps the edited text there. The confirm button passes that
 * text to submitListener and then dismisses. The text field's focus callback writes a shared focus
 * flag, and the full-screen backdrop reads it, so an outside tap first drops focus and only a
 * later tap closes the dialog, while the close icon always closes without submitting.
 */
package com.live.popup.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mingu.live.R
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.BaseDialogFragment
import com.fensara.live.widget.compose_ui.ConfirmButton

class LiveEditTitleDialog : BaseDialogFragment() {

    /**
     * Read only when the title state is first remembered, so changing it after the dialog has
     * composed has no effect; null starts the field empty.
     */
    var initialTitle: String? = null
    /**
     * Called only from the confirm button, with the current text; when null, submitting just
     * closes the dialog.
     */
    var submitListener: ((String) -> Unit)? = null

    @Composable
    override fun Content() {
        // Kept as a plain MutableState rather than a delegate because it is written from
        // onFocusChanged and read inside the backdrop click lambda; true only while the text field
        // holds focus.
        val focusState = remember { mutableStateOf(false) }
        val focusManager = LocalFocusManager.current

        // Remembered without keys, so typed text survives recomposition and is only reset when the
        // composition is recreated.
        var title by remember { mutableStateOf(initialTitle ?: "") }

        Box(
            modifier = Modifier
                .fillMaxSize()
                // Tapping outside clears the input focus first, otherwise closes the dialog.
                .composed {
                    // Remembered inside composed so the click source persists across
                    // recompositions; indication is null, so the whole-screen backdrop shows no
                    // ripple.
                    val interactionSource = remember { MutableInteractionSource() }
                    clickable(
                        interactionSource = interactionSource,
                        indication = null,
                    ) {
                        if (focusState.value) {
                            // Clearing focus makes onFocusChanged write false to the flag, so the
                            // next outside tap reaches dismiss.
                            focusManager.clearFocus()
                        } else {
                            dismiss()
                        }
                    }
                },
        ) {
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 24.dp)
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(10.dp),
                    )
                    .composed {
                        // Taps on the card itself are consumed here so they never reach the
                        // backdrop.
                        val interactionSource = remember { MutableInteractionSource() }
                        clickable(
                            interactionSource = interactionSource,
                            indication = null,
                        ) {}
                    },
            ) {
                // The padded column holds the content, while the close icon is a sibling in the
                // same Box, so it overlays the card's top-end corner instead of taking a row.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                ) {
                    Spacer(Modifier.height(24.dp))

                    Text(
                        text = StringsHelper.getString("live_edittext_title"),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = Color(0xff333333),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )

                    Spacer(Modifier.height(24.dp))

                    Text(
                        text = StringsHelper.getString("live_edittext_title_label"),
                        color = Color(0xff666666),
                        fontSize = 14.sp,
                    )

                    Spacer(Modifier.height(10.dp))

                    BasicTextField(
                        value = title,
                        onValueChange = { text ->
                            if (text.length > 20) {
                                // Caps every change at 20 characters. Pasting 25 characters keeps
                                // the first 20, and typing a 21st character at the end drops it.
                                title = text.substring(0, 20)
                            } else {
                                title = text
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(90.dp)
                            .background(
                                color = Color(0xfff6f6f6),
                                shape = RoundedCornerShape(7.dp),
                            )
                            .onFocusChanged {
                                // Keeps the shared flag in step with the field, which is what lets
                                // the backdrop tell whether to clear focus or dismiss.
                                focusState.value = it.isFocused
                            },
                        textStyle = TextStyle(
                            color = Color(0xff333333),
                            fontSize = 12.sp,
                        ),
                        cursorBrush = SolidColor(colorResource(R.color.color_ffff4290)),
                        singleLine = false,
                        decorationBox = { innerTextField ->
                            Box {
                                // The 19dp bottom padding leaves room for the counter drawn at the
                                // bottom-end corner, so wrapped lines in the 90dp box do not run
                                // under it.
                                Box(modifier = Modifier.padding(start = 10.dp, top = 12.dp, end = 10.dp, bottom = 19.dp)) {
                                    // The hint is drawn in the same padded box just before the
                                    // real text, so it starts where typing starts and disappears
                                    // after the first character.
                                    if (title.isEmpty()) {
                                        Text(
                                            text = StringsHelper.getString("live_edittext_hint"),
                                            color = Color(0xffc2c2c5),
                                            fontSize = 12.sp,
                                        )
                                    }
                                    innerTextField()
                                }

                                // Builds a label such as "7/20", with the current length in bold.
                                // initialTitle is not trimmed, so a 25-character starting title
                                // shows 25/20 until the first edit cuts it to 20.
                                val titleCount = buildAnnotatedString {
                                    withStyle(
                                        SpanStyle(
                                            color = Color(0xff333333),
                                            fontWeight = FontWeight.Bold,
                                        ),
                                    ) {
                                        append("${title.length}")
                                    }
                                    append("/20")
                                }
                                Text(
                                    text = titleCount,
                                    color = Color(0xff999999),
                                    fontSize = 10.sp,
                                    modifier = Modifier.align(Alignment.BottomEnd).padding(end = 6.dp, bottom = 8.dp),
                                )
                            }
                        },
                    )

                    Spacer(Modifier.height(32.dp))

                    ConfirmButton(
                        text = StringsHelper.getString("submit"),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        widthIn = 280f,
                    ) {
                        // The text is passed unchanged, so it can be empty or contain line breaks,
                        // since the field is multi-line. The listener runs before the dialog
                        // closes.
                        submitListener?.invoke(title)
                        dismiss()
                    }

                    Spacer(Modifier.height(24.dp))
                }

                Image(
                    painter = painterResource(R.drawable.ic_close_dialog),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(28.dp)
                        .composed {
                            val interactionSource = remember { MutableInteractionSource() }
                            clickable(
                                interactionSource = interactionSource,
                                indication = null,
                            ) {
                                // Closes without calling submitListener, so any edits are
                                // discarded.
                                dismissAllowingStateLoss()
                            }
                        },
                )
            }
        }
    }
}
