/*
 * Builds the Compose content for a PK invite dialog fragment: one side of a PK record row, a
 * recommended-invite list, and a search-result list. The record row reads one player of a
 * PkResultResp and compares that player's userId with the winner's to pick a badge. Both lists
 * pass a Paging flow from InvitePKViewModel to SwipeRefreshList, and hand the same lazy paging
 * items to the item builder. The search view draws only while the view model exposes a non-null
 * result flow.
 */
package com.live.pk.invite

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.live.pk.PkResultResp
import com.mingu.live.R
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.SwipeRefreshList

class InvitePKDialog : WeakDialogFragment() {

    @Composable
    fun InvitePKRecordUserInfoItem(
        itemData: PkResultResp?,
        modifier: Modifier,
        isLeft: Boolean
    ) {
        // isLeft chooses which player the whole row shows. A null itemData gives a null
        // playerData, so every text falls back and the badge logic still runs.
        val playerData = if (isLeft) itemData?.leftPlayerData else itemData?.rightPlayerData
        val userAvatar = playerData?.userInfo?.avatar
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            // A 40dp square clipped with a 20dp corner radius is a circle. The border colour tells
            // the sides apart: pink for left, blue for right.
            AsyncImage(
                model = userAvatar,
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .border(
                        1.5.dp,
                        Color(if (isLeft) 0xFFFF3A7F else 0xFF5581FF),
                        RoundedCornerShape(20.dp)
                    )
            )
            // weight(1f, true) makes the text column fill the row width left over after the
            // avatar.
            Column(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .weight(1f, true)
            ) {
                val text1 = playerData?.userInfo?.nickname ?: "--"
                Text(
                    text = text1,
                    color = colorResource(R.color.color_333333),
                    fontSize = 12.sp,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.height(2.dp))
                val text2 = playerData?.userInfo?.uid
                Text(
                    text = "ID: $text2",
                    color = colorResource(R.color.color_999999),
                    fontSize = 10.sp,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.height(3.dp))
                val winDW = 28.dp
                val winDH = 16.dp
                // Win/lose badge when there is a winner, draw badge otherwise
                val drawableRes = itemData?.winnerUserId?.let {
                    val isLeftUserId = playerData?.userInfo?.userId
                    // The name isLeftUserId stands for whichever side is shown, not only the left.
                    // For example, with winnerUserId 7, a left userId of 7 shows win and a right
                    // userId of 9 shows lose. A null playerData never equals the winner id, so
                    // that side shows lose.
                    if (isLeftUserId == it) {
                        R.drawable.icon_pk_record_win
                    } else {
                        R.drawable.icon_pk_record_lose
                    }
                } ?: R.drawable.icon_pk_draw
                // The badge is drawn at a fixed 28x16dp and cropped to fill that box.
                Image(
                    painterResource(id = drawableRes),
                    contentDescription = null,
                    modifier = Modifier
                        .width(winDW)
                        .height(winDH),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }

    @Composable
    fun InvitePKPage(viewModel: InvitePKViewModel, inviteType: InviteType) {
        // Only RECOMMEND has a branch, so any other InviteType value draws nothing here.
        when (inviteType) {
            InviteType.RECOMMEND -> {
                val pagingData = viewModel.recommendPagingData.collectAsLazyPagingItems()
                // The same paging items feed the list and InvitePKPage1. this here is the dialog
                // instance.
                SwipeRefreshList(
                    lazyPagingItems = pagingData,
                    itemView = InvitePKPage1(pagingData, this)
                )
            }
        }
    }

    @Composable
    fun SearchResultView(viewModel: InvitePKViewModel) {
        // The state holds a nullable paging flow. While it is null, the early return below leaves
        // the view empty.
        val searchResult = viewModel.searchResultFlow.collectAsState().value
        val searchResultPagingData = searchResult?.collectAsLazyPagingItems()
        if (null == searchResultPagingData) {
            return
        }
        Column(
            modifier = Modifier.padding(horizontal = 12.dp)
        ) {
            Text(
                text = StringsHelper.getString("search_results"),
                modifier = Modifier.padding(vertical = 12.dp),
                color = colorResource(R.color.color_8A8F99),
                fontSize = 14.sp
            )
            // The same paging items go to the list and to SearchResultItem, together with the
            // enclosing Column's scope.
            SwipeRefreshList(
                lazyPagingItems = searchResultPagingData,
                itemView = SearchResultItem(searchResultPagingData, this)
            )
        }
    }

}
