/*
 * Shows a bottom-sheet menu of message filter options and publishes the id of the option the user
 * taps. onCreate installs a ComposeView that renders ContentView, which builds the option list
 * once and draws each row with MenuItem. show() then stretches the window to full width and pins
 * it to the bottom. A tap launches a coroutine in the dialog's lifecycleScope that emits the id on
 * selectionFlow and then dismisses the dialog. The flow has no replay or buffer, so a tap made
 * while nothing collects is dropped; callers should start collecting before the user can tap.
 */
package com.fensara.live.biz.im.message

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import com.mingu.live.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class FilterUnreadDialog(context: Context, val showGroupOptions: Boolean) :
    ComponentDialog(context, R.style.RBDS) {
    /**
     * Emits one of the ItemID constants for each tap; emit suspends until every current collector
     * has received the value.
     */
    val selectionFlow = MutableSharedFlow<Int>()

    @Composable
    fun MenuItem(text: String, modifier: Modifier = Modifier, onClick: (() -> Unit)? = null) {
        Box(
            // Clickable without a ripple indication
            modifier = modifier.composed {
                // Building the clickable inside composed lets remember keep one interaction source
                // across recompositions; indication = null is what removes the ripple.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    onClick?.invoke()
                }
            }
        ) {
            Text(modifier = Modifier.align(Alignment.Center), text = text, color = Color(0xFF333333), fontSize = 16.sp)
        }
    }

    @Composable
    fun ContentView() {
        // Built once, since showGroupOptions is fixed at construction: false gives three rows with
        // ids 0 to 2, true adds ids 3 and 4 for five rows.
        val items = remember {
            mutableListOf(
                Item(ItemID.ITEM_ALL_MESSAGE, "All message"),
                Item(ItemID.ITEM_ONLY_UNREAD_MESSAGE, "Unread messages"),
                Item(ItemID.ITEM_CLEAR_UNREAD, "Clear unread messages")
            ).apply {
                if (showGroupOptions) {
                    add(Item(ItemID.ITEM_ONGOING_GROUPS, "Ongoing groups"))
                    add(Item(ItemID.ITEM_EXPIRED_GROUPS, "Expired groups"))
                }
            }
        }

        Column(
            modifier = Modifier
                .background(color = Color.White, shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            // A divider goes before every row except the first, so five rows get four dividers.
            items.forEachIndexed { index, item ->
                if (index != 0) {
                    // Padding is applied before background, so each divider line is inset 18dp
                    // from both edges.
                    Spacer(
                        modifier = Modifier
                            .height(1.dp)
                            .fillMaxWidth()
                            .padding(horizontal = 18.dp)
                            .background(Color(0xFFF1F1F1))
                    )
                }
                MenuItem(
                    text = item.text,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 18.dp)
                        .height(50.dp),
                    onClick = {
                        lifecycleScope.launch {
                            // The id is emitted first and the dialog is dismissed only after emit
                            // returns.
                            selectionFlow.emit(item.id)
                            dismiss()
                        }
                    }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val composeView = ComposeView(context)
        composeView.setContent {
            ContentView()
        }

        setContentView(composeView)
    }

    override fun show() {
        // Without a window the dialog is not shown at all.
        val window = window ?: return
        super.show()
        // These attributes are set after super.show(), which creates the dialog, and are written
        // back through window.attributes so they take effect.
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        // Clearing the decor padding lets the sheet reach the screen edges.
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = lp
        setCanceledOnTouchOutside(true)
    }

    companion object {
        /**
         * The values follow the order in which ContentView lists the options.
         */
        object ItemID {
            const val ITEM_ALL_MESSAGE = 0
            const val ITEM_ONLY_UNREAD_MESSAGE = 1
            const val ITEM_CLEAR_UNREAD = 2
            const val ITEM_ONGOING_GROUPS = 3
            const val ITEM_EXPIRED_GROUPS = 4
        }
    }

    /**
     * Pairs an ItemID constant with the label shown for that row.
     */
    data class Item(val id: Int, val text: String)
}
