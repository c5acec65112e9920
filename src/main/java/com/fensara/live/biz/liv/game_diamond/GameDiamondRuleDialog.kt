/*
 * Shows the rules for the game diamond feature in a dialog. Setup asks the view model to fetch the
 * rule, and Content draws the rule's title and body from the view model's state. A gradient button
 * closes the dialog. While the state holds no rule, both texts show "--".
 */
package com.fensara.live.biz.liv.game_diamond

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import com.mingu.live.R
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.BaseDialogFragment

class GameDiamondRuleDialog : BaseDialogFragment() {
    /**
     * ViewModelProvider(this) scopes the view model to this fragment. It is created lazily on
     * first access, which is the fetch call below.
     */
    private val viewModel by lazy { ViewModelProvider(this)[GameDiamondRuleViewModel::class.java] }

    /**
     * Starts the fetch. The result reaches the screen only through ruleState, which Content
     * collects.
     */
    override fun onBeforeCreateView() {
        viewModel.fetchGameDiamondRule()
    }

    @Composable
    override fun Content() {
        // Collecting the state makes every new rule value recompose this layout. A null rule, such
        // as before the fetch fills it, falls back to the "--" placeholders.
        val rule by viewModel.ruleState.collectAsState()
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .background(Color.White, shape = RoundedCornerShape(16.dp))
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(28.dp))
            Text(
                text = rule?.title ?: "--",
                color = colorResource(id = R.color.color_333333),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.height(16.dp))
            // heightIn comes before verticalScroll, so the 200dp cap bounds the visible area.
            // Longer rule text scrolls inside it instead of growing the dialog and pushing the
            // button down.
            Text(
                text = rule?.content ?: "--",
                modifier = Modifier
                    .heightIn(min = 0.dp, max = 200.dp)
                    .verticalScroll(scrollState),
                color = colorResource(id = R.color.color_333333),
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.height(32.dp))
            Box(
                modifier = Modifier
                    .height(44.dp)
                    .width(200.dp)
                    .background(
                        brush = Brush.horizontalGradient(listOf(Color(0xFFFF56D4), Color(0xFFFF4752), Color(0xFFFF8080))),
                        shape = RoundedCornerShape(25.dp)
                    )
                    // click without ripple indication
                    .composed {
                        // The composed block gives remember a composition to run in, so the same
                        // interaction source is kept across recompositions. Setting indication to
                        // null drops the ripple, and a tap dismisses the dialog.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { dismiss() }
                    },
                contentAlignment = Alignment.Center
            ) {
                // The button label comes from StringsHelper under the key "ok".
                Text(
                    text = StringsHelper.getString("ok"),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
