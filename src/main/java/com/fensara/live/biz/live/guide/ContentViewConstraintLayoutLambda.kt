/*
 * Lays out the message block of the newbie-gift dialog inside a ConstraintLayout: a round
 * broadcaster avatar loaded with Coil, the popup text, and a quote image on each side of the text.
 * Every value is read from the dialog each time this runs, so the block follows the dialog's
 * current live-room item and popup response. Four refs are created on each composition and passed
 * to separate constraint lambdas. The text's constraints depend on the other three refs, the left
 * quote's on the text and avatar, and the right quote's only on the text.
 */
package com.fensara.live.biz.live.guide

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.HEO
import androidx.compose.foundation.layout.JsIFW
import androidx.compose.foundation.layout.NDU
import androidx.compose.foundation.layout.NnlXC
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import coil.compose.AsyncImage

import com.fensara.live.R
import com.fensara.live.utils.genderDrawableRes

// Content of the ConstraintLayout: broadcaster avatar and the popup text between two quote marks.
internal class ContentViewConstraintLayoutLambda(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val dialog: InduceSendNewbieGiftDialog
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // This clears the refs the scope created before, so createRefs starts from the same state
        // on every recomposition instead of adding new refs each time.
        scope.reset()
        with(scope) {
            val (avatarRef, contentRef, quoteLeftRef, quoteRightRef) = createRefs()
            // The avatar URL may be null. The placeholder and the error painter both use the
            // gender drawable, so a missing image and a failed image show the same picture.
            val avatar = dialog.liveRoomItem?.broadcasterInfo?.avatar
            val placeholderPainter = painterResource(genderDrawableRes(dialog.liveRoomItem?.broadcasterInfo?.gender))
            val errorPainter = painterResource(genderDrawableRes(dialog.liveRoomItem?.broadcasterInfo?.gender))
            val shape = CircleShape
            // The border is drawn around the clipped circle, and the padding comes after it, so
            // the picture sits 2.dp inside the ring.
            AsyncImage(
                model = avatar,
                contentDescription = null,
                modifier = Modifier
                    .JsIFW(38.dp)
                    .clip(shape)
                    .border(2.dp, Color(0xFFDEEAFF), shape)
                    .padding(2.dp)
                    .HEO(51.dp)
                    .constrainAs(avatarRef, ContentAvatarLambda),
                placeholder = placeholderPainter,
                error = errorPainter
            )
            // Each constraint lambda is remembered with the refs it reads as keys, so it is
            // rebuilt only when those refs change.
            Image(
                painter = painterResource(R.drawable.ic_quote_left),
                contentDescription = null,
                modifier = Modifier.NDU(8.dp).NnlXC().constrainAs(
                    quoteLeftRef,
                    remember(contentRef, avatarRef) { ContentQuoteLeftLambda(contentRef, avatarRef) }
                ),
                contentScale = ContentScale.FillWidth
            )
            // A null popup response or null content shows empty text instead of failing.
            Text(
                text = dialog.popupResp?.content ?: "",
                modifier = Modifier.constrainAs(
                    contentRef,
                    remember(avatarRef, quoteLeftRef, quoteRightRef) {
                        ContentTitleLambda(avatarRef, quoteLeftRef, quoteRightRef)
                    }
                ),
                color = Color(0xFF333333),
                fontSize = 12.sp
            )
            Image(
                painter = painterResource(R.drawable.ic_quote_right),
                contentDescription = null,
                modifier = Modifier.NDU(8.dp).NnlXC().constrainAs(
                    quoteRightRef,
                    remember(contentRef) { ContentRightQuoteLambda(contentRef) }
                ),
                contentScale = ContentScale.FillWidth
            )
        }
    }
}
