/*
 * Shows a full-screen dialog with a card that lists games in a three-column grid and an OK button
 * that closes it. onCreateView hosts the Compose UI in a ComposeView, and onViewCreated then makes
 * the dialog window transparent, unpadded and full-size, so only the card drawn by ContentView is
 * visible. ContentView lays out the card, the grid and the button, and draws a header icon over
 * the card's top edge. Each grid cell is drawn by ItemView from one GameConfig taken from the
 * constructor list.
 */
package com.fensara.live.biz.liv.usercenter.invite

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import coil.compose.AsyncImage
import com.fensara.live.strings.StringsHelper

/**
 * gameConfigs is read on every composition; its order is the grid order, filled row by row, three
 * per row.
 */
class InviteGameListDialog(
    val gameConfigs: List<GameConfig> = emptyList()
) : DialogFragment() {

    /**
     * The list is not written to the saved Bundle; the default above only lets the system
     * re-create the fragment, and the restored dialog then closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * requireActivity() throws if the fragment is not attached, so this must only run while it is.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireActivity()).apply {
            setContent {
                ContentView()
            }
        }
    }

    /**
     * The window settings go here because the window is already created when the view is, and they
     * change how the ComposeView is shown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            // transparent window background so only the composed card is visible
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            // The default decor padding is cleared so the window content reaches the screen edges.
            decorView.setPadding(0, 0, 0, 0)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    @Composable
    fun ContentView() {
        // TopCenter places the icon, drawn after the Column, centred on the card. The Column's
        // 41dp outer top padding is half the 82dp icon, so the icon's lower 41dp overlaps the
        // card. The inner 49dp top padding then keeps the title 8dp below the icon.
        Box(
            modifier = Modifier.wrapContentSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            // Modifier order matters: the 41dp padding comes before the background, so it stays
            // transparent. heightIn caps the painted card at 474dp, and the 49dp padding is
            // applied inside the gradient.
            Column(
                modifier = Modifier
                    .padding(top = 41.dp)
                    .width(307.dp)
                    .wrapContentHeight()
                    .heightIn(0.dp, 474.dp)
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0xFFF7D3FF),
                                Color(0xFFFEF8FF),
                                Color.White,
                            ),
                        ),
                        shape = RoundedCornerShape(16.dp)
                    )
                    .padding(top = 49.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = "Game List",
                    color = colorResource(com.mingu.live.R.color.color_333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(24.dp))
                // The 307dp width minus 48dp of side padding leaves about 86dp per column for the
                // 60dp icons. The grid is measured inside the 474dp cap and scrolls once its rows
                // are taller than the space it gets.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    contentPadding = PaddingValues(start = 24.dp, end = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Lazy grid keys must be distinct, so two configs with the same diffKey
                    // make Compose throw when the grid is composed.
                    items(
                        count = gameConfigs.size,
                        key = { gameConfigs[it].diffKey }
                    ) {
                        ItemView(gameConfigs[it])
                    }
                }
                // The top and bottom padding come before clickable, so only the 200x44dp button
                // area responds. A null indication with its own remembered interaction source
                // means a tap shows no ripple.
                Box(
                    modifier = Modifier
                        .padding(top = 24.dp, bottom = 20.dp)
                        .width(200.dp)
                        .height(44.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Closing goes through the DialogFragment, so the fragment is removed
                            // along with its dialog.
                            dismiss()
                        }
                        .border(
                            width = 2.dp,
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    Color(0xFFFFEEB2),
                                    Color(0xFFF8D071),
                                )
                            ),
                            shape = RoundedCornerShape(25.dp)
                        )
                        .background(
                            shape = RoundedCornerShape(25.dp),
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    Color(0xFF8FB8FA),
                                    Color(0xFFC874FF),
                                ),
                                startY = 0f,
                                endY = Float.POSITIVE_INFINITY
                            )
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = StringsHelper.loadString("ok"),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }

            // Drawn last in the Box, so it sits above the card.
            Image(
                painter = painterResource(id = com.fensara.live.R.drawable.icon_dialog_game_list),
                contentDescription = "",
                modifier = Modifier
                    .size(82.dp),
                contentScale = ContentScale.Fit
            )
        }
    }

    /**
     * Draws one grid cell: a 60dp icon above the game name.
     */
    @Composable
    fun ItemView(config: GameConfig) {
        Column(
            modifier = Modifier
                .wrapContentSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The fixed 60dp size reserves the icon's space while Coil loads config.icon, so the
            // cell does not change height when the image arrives.
            AsyncImage(
                model = config.icon,
                contentDescription = "",
                modifier = Modifier.size(60.dp),
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = config.gameName,
                color = Color(0xFF7571FD),
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
