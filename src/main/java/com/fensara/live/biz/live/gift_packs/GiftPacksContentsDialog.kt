/*
 * Shows the contents of a gift package as a dialog: a title, a three-column grid of content items
 * and a single action button, with a header image drawn over the top edge. The caller must assign
 * giftPacks before the dialog is shown, because ContentView reads it directly. Tapping the button
 * runs dismissCallback and then closes the dialog. After recreation from saved state the dialog
 * closes itself instead of drawing.
 */
package com.fensara.live.biz.live.gift_packs

import com.fensara.live.strings.StringsHelper

import com.fensara.live.strings.StringKey

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.fensara.live.R
import com.fensara.live.biz.live.GiftPackContent
import com.fensara.live.biz.live.GiftPackage
import com.fensara.live.widget.compose_ui.BaseDialogFragment

/**
 * Dialog fragment whose Compose content is supplied through ContentView from BaseDialogFragment.
 */
class GiftPacksContentsDialog : BaseDialogFragment() {

    /**
     * Not saved with the fragment state, so it is only set when the caller assigns it before
     * showing.
     */
    lateinit var giftPacks: GiftPackage

    /**
     * Invoked only from the button tap, so closing the dialog any other way does not call it.
     */
    var dismissCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation giftPacks is uninitialized and dismissCallback is null, so reading
        // giftPacks in ContentView would throw; closing the dialog here avoids that.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    @Composable
    override fun Content() {

        // Later children of this Box draw above earlier ones, so the header Image declared after
        // the Column overlaps it.
        Box(modifier = Modifier.fillMaxSize()) {

            // The 42dp top padding leaves room for the upper part of the 63dp header image; the
            // remaining 21dp of the image overlaps the top of the gradient.
            Column(
                modifier = Modifier
                    .padding(top = 42.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        brush = Brush.linearGradient(
                            listOf(
                                Color(0XFFFFD3BD),
                                Color(0XFFFFFFFF)
                            ),
                            Offset(0f, 0f),
                            Offset(0f, Float.POSITIVE_INFINITY)
                        )
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The title sits 42 + 41 = 83dp below the top of the Box, which places it below
                // the 63dp header image.
                Text(
                    text = giftPacks.name.toString(),
                    color = Color(0XFF333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 41.dp)
                )

                Spacer(modifier = Modifier.height(20.dp))

                // Each of the three columns gets one third of the width left after the two 38dp
                // side paddings and the two 33dp gaps.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    contentPadding = PaddingValues(horizontal = 38.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                    horizontalArrangement = Arrangement.spacedBy(33.dp)
                ) {
                    // A null contentList yields zero items, so the non-null assertion on the next
                    // line only runs when the list exists and the index is in range.
                    items(giftPacks.contentList?.size ?: 0) {
                        GiftPackContentItem(giftPacks.contentList!![it])
                    }
                }

                Spacer(modifier = Modifier.height(32.dp))

                // The min height keeps the tap target at least 44dp tall even if the label is
                // short.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 40.dp)
                        .heightIn(min = 44.dp)
                        .background(
                            Color(0XFFFF4290),
                            RoundedCornerShape(13.dp)
                        )
                        // Clickable without ripple indication
                        .composed {
                            // The interaction source is remembered inside composed so each use of
                            // the modifier keeps its own instance across recompositions.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // The callback runs before dismiss(), so it executes while the
                                // fragment is still attached.
                                dismissCallback?.invoke()
                                dismiss()
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {

                    Text(
                        text = StringsHelper.getString(StringKey.send),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }

                Spacer(modifier = Modifier.height(24.dp))
            }

            Image(
                painter = painterResource(id = R.drawable.ic_gift_packs_contents_dialog_icon),
                contentDescription = null,
                modifier = Modifier
                    .width(222.dp)
                    .height(63.dp)
                    .align(Alignment.TopCenter)
            )
        }
    }

    /**
     * Draws one package entry: a fixed 78dp icon loaded asynchronously from content.icon, then its
     * amount and name centered beneath it.
     */
    @Composable
    fun GiftPackContentItem(content: GiftPackContent) {

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The tinted rounded background stays visible while the image loads or if it fails to
            // load.
            AsyncImage(
                model = content.icon,
                contentDescription = null,
                modifier = Modifier
                    .size(78.dp)
                    .background(
                        Color(0XFFFFF9DC),
                        RoundedCornerShape(12.dp)
                    )
                    .align(Alignment.CenterHorizontally)
            )

            Text(
                text = content.amountText.toString(),
                color = Color(0XFFFF4290),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 4.dp)
            )

            // Long names wrap to at most two lines so that rows in the grid stay close in height.
            Text(
                text = content.name.toString(),
                color = Color(0XFF999999),
                fontSize = 9.sp,
                textAlign = TextAlign.Center,
                maxLines = 2,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
        }

    }

}
