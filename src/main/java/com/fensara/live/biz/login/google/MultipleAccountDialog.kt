/*
 * Shows a dialog that lists several Google sign-in accounts and lets the user pick one to log in
 * with. ContentView builds a white card with a title and a lazy list, and each list entry is drawn
 * by AccountItem from one GmailUser. Tapping an entry's login button passes that account to the
 * onAccountSelected callback given to the constructor and then dismisses the dialog. The account
 * list and callback are fixed at construction, and no other state is kept, so a dialog the system
 * re-creates closes at once. An account whose lastLogin is true also gets a tag drawn over its
 * card's top-right corner.
 */
package com.fensara.live.biz.login.google

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.fensara.live.R
import com.fensara.live.biz.live.GmailUser
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.BaseDialogFragment

/**
 * Holds the accounts to show and the selection callback as constructor values that the composables
 * read directly, so the list cannot change while the dialog is shown.
 */
class MultipleAccountDialog(
    val account: List<GmailUser> = emptyList(),
    val onAccountSelected: (GmailUser) -> Unit = {},
) : BaseDialogFragment() {

    /**
     * The accounts and callback are not written to the saved Bundle; the defaults above only let
     * the system re-create the fragment, and the restored dialog then closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Draws one account as a grey rounded card with avatar, nickname, id line, last-login time and
     * a gradient login button, plus an optional tag when this account logged in last.
     */
    @Composable
    fun AccountItem(account: GmailUser) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
        ) {
            // lastLogin is compared with true so that a null value counts as not last login, the
            // same as false.
            val isLastLogin = account.lastLogin == true
            ConstraintLayout(
                modifier = Modifier
                    // Leave room above the card for the last-login tag
                    .padding(top = if (isLastLogin) 10.dp else 0.dp)
                    .fillMaxWidth()
                    .background(Color(0xFFF2F2F2),
                        RoundedCornerShape(10.dp))
                    .padding(10.dp)
            ) {
                val userInfo = account.userInfo
                val (avatar, name, uidLabel, uid, lastLogin, button) = createRefs()
                AsyncImage(
                    model = userInfo?.avatar ?: userInfo?.avatarUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(avatar) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        }
                        .size(40.dp)
                        .clip(RoundedCornerShape(40.dp))
                )

                Text(
                    text = userInfo?.nickname ?: "",
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier.constrainAs(name) {
                        top.linkTo(parent.top)
                        // Anchors the nickname to the avatar's right edge with a 6dp gap, and the
                        // id and last-login lines below reuse name.start, so all the text lines up
                        // in one column.
                        start.linkTo(avatar.end, 6.dp)
                    },
                    style = TextStyle(
                        color = Color(0xFF333333),
                        fontSize = 14.sp
                    )
                )

                Text(
                    text = StringsHelper.getString("id"),
                    modifier = Modifier.constrainAs(uidLabel) {
                        top.linkTo(name.bottom, 2.dp)
                        start.linkTo(name.start)
                    },
                    style = TextStyle(
                        color = Color(0xFF999999),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold
                    )
                )

                Text(
                    text = userInfo?.userId ?: "",
                    modifier = Modifier.constrainAs(uid) {
                        // Sharing the label's top and starting at its end puts the uid on the same
                        // line as the id label, reading as label then value.
                        top.linkTo(uidLabel.top)
                        start.linkTo(uidLabel.end)
                    },
                    style = TextStyle(
                        color = Color(0xFF999999),
                        fontSize = 10.sp
                    )
                )

                Text(
                    text = StringsHelper.getString("last_login") + (userInfo?.loginTime ?: ""),
                    modifier = Modifier.constrainAs(lastLogin) {
                        top.linkTo(uid.bottom, 6.dp)
                        start.linkTo(name.start)
                    },
                    style = TextStyle(
                        color = Color(0xFFC2C2C5),
                        fontSize = 10.sp
                    )
                )

                Box(
                    modifier = Modifier
                        .constrainAs(button) {
                            // The 5dp top margin roughly centres the 30dp-tall button against the
                            // 40dp avatar in the same top row.
                            top.linkTo(parent.top, margin = 5.dp)
                            end.linkTo(parent.end)
                        }
                        .size(70.dp, 30.dp)
                        .background(
                            Brush.horizontalGradient(listOf(
                                Color(0xFFFF56D3),
                                Color(0xFFFF465D),
                                Color(0xFFFF807F),
                            )),
                            RoundedCornerShape(30.dp)
                        )
                        .clickable {
                            // The callback runs before dismiss, so the selected account reaches
                            // the caller while the dialog is still showing.
                            onAccountSelected(account)
                            dismiss()
                        }
                ) {
                    Text(
                        text = StringsHelper.getString("login"),
                        modifier = Modifier.align(Alignment.Center),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 12.sp
                        )
                    )
                }
            }

            // The tag is declared after the card, so the Box draws it on top. With 10dp of top
            // padding above the card and a 20dp-tall tag aligned to the Box top, the tag straddles
            // the card's upper edge by half its height.
            if (isLastLogin) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(end = 13.dp)
                        .width(64.dp),
                ) {
                    Image(
                        painter = painterResource(R.drawable.bg_last_login_account_tag),
                        contentDescription = null,
                        modifier = Modifier
                            .height(20.dp)
                            .fillMaxWidth(),
                    )

                    Text(
                        text = StringsHelper.getString("recommend"),
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(top = 2.dp),
                        style = TextStyle(
                            fontSize = 9.sp,
                            color = Color(0xFF914812)
                        )
                    )
                }
            }
        }
    }

    @Composable
    override fun Content() {
        // The 24dp horizontal padding comes before the background, so it leaves space outside the
        // white card. The 32dp vertical padding comes after it, so it adds space inside the card.
        Box(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .background(Color.White, RoundedCornerShape(16.dp))
                .padding(vertical = 32.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
            ) {
                Text(
                    text = StringsHelper.getString("multiple_account_login_title"),
                    modifier = Modifier
                        .padding(bottom = 32.dp)
                        .align(Alignment.CenterHorizontally),
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color(0xFF333333)
                    )
                )

                LazyColumn(modifier = Modifier.fillMaxWidth()) {
                    // Item keys come from userId (or the index when userId is missing) and must
                    // be distinct across the list, because LazyColumn rejects duplicate keys.
                    // Keying by userId keeps each item's state tied to its account rather than to
                    // its position.
                    items(
                        count = account.size,
                        key = { account[it].userInfo?.userId ?: it },
                    ) {
                        AccountItem(account[it])
                    }
                }
            }
        }
    }
}
