/*
 * Shows a rules dialog whose body is one image fetched through GameDiamondRuleViewModel, followed
 * by a gradient button that closes it. The fetch starts in the onBeforeCreateView hook.
 * ContentView observes the view model's ruleState, so the image appears once that state holds a
 * value with an image.
 */
package com.fensara.live.biz.liv.game_diamond

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import coil.compose.AsyncImage
import com.mingu.live.R
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.BaseDialogFragment

class GameDiamondRule2Dialog : BaseDialogFragment() {
    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so it is kept across
     * configuration changes. Because of lazy, it is created on first access, which is the fetch
     * call in onBeforeCreateView.
     */
    private val viewModel by lazy { ViewModelProvider(this)[GameDiamondRuleViewModel::class.java] }

    override fun onBeforeCreateView() {
        // This only starts the load. The result arrives through ruleState, which ContentView
        // collects; nothing is returned here.
        viewModel.fetchGameDiamondRule2()
    }

    @Composable
    override fun Content() {
        // collectAsState recomposes this content on each new emission. Its value can be null,
        // which is why the image model below uses a safe call.
        val data = viewModel.ruleState.collectAsState()
        // Modifier order matters here. The first 24dp horizontal padding lies outside the white
        // rounded background and acts as a margin from the dialog edges. The second padding (16dp
        // at the sides, 24dp top and bottom) lies inside the card.
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .background(Color.White, RoundedCornerShape(16.dp))
                .padding(horizontal = 16.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Rules",
                color = colorResource(id = R.color.color_333333),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(16.dp))
            // The fixed 260dp height bounds the rule image. A taller image scrolls inside this
            // list instead of pushing the button away, and a shorter one leaves empty space below
            // it.
            LazyColumn(modifier = Modifier
                .fillMaxWidth()
                .height(260.dp)
                ) {
                item {
                    // While the state value is null, the model is null and no rule image is shown.
                    AsyncImage(
                        model = data.value?.image,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        contentScale = ContentScale.Crop
                    )
                }
            }

            Spacer(Modifier.height(24.dp))
            Box(
                modifier = Modifier
                    .height(44.dp)
                    .width(200.dp)
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                Color(0xFFFF56D4),
                                Color(0xFFFF4752),
                                Color(0xFFFF8080)
                            )
                        ),
                        shape = RoundedCornerShape(25.dp)
                    )
                    // click without ripple indication
                    .composed {
                        // composed lets remember run for each use of the modifier, giving this
                        // button its own interaction source. A tap calls dismiss, which closes the
                        // dialog.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { dismiss() }
                    },
                contentAlignment = Alignment.Center
            ) {
                // The label is looked up from StringsHelper under the "ok" key, unlike the title
                // above, which is a literal.
                Text(
                    text = StringsHelper.getString("ok"),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color.White,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

}
