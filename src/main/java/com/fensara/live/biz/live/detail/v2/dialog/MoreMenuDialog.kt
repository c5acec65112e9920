/*
 * Shows a list of menu entries as a full-width bottom dialog drawn with Compose, followed by a
 * divider and a cancel row. Entries live in menuItems, and the composed list starts from a copy of
 * it. That list is replaced whenever notifyMenuChange emits a fresh copy through menuFlow. Tapping
 * an entry hands it to MenuItemAction, which asks the entry whether to confirm first, runs or
 * defers its action, and closes this dialog.
 */
package com.fensara.live.biz.live.detail.v2.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.mingu.live.R
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import com.fensara.live.strings.StringsHelper
import me.jessyan.autosize.AutoSizeCompat
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class MoreMenuDialog : WeakDialogFragment() {
    /**
     * Editing this list does not redraw anything by itself; call notifyMenuChange afterwards.
     */
    var menuItems: ArrayList<IMenu> = ArrayList()
    /**
     * Created with no replay or buffer, so an emission made while nothing collects is dropped and
     * the shown list keeps its last value.
     */
    var menuFlow = MutableSharedFlow<List<IMenu>>()

    interface IMenu {
        fun getName(): String
        fun getConfirmTip(): Pair<Boolean, String>
        fun performAction(dialog: DialogFragment)
    }

    @Composable
    fun MenuItem(menu: IMenu) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clickable(onClick = MenuItemAction(menu, this@MoreMenuDialog))) {
            Text(
                text = menu.getName(),
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                color = colorResource(R.color.color_ff333333),
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )
        }
    }

    @Composable
    fun ContentView() {
        // Starts from a snapshot of menuItems at first composition, which covers the onViewCreated
        // emission if it comes before collection begins.
        val menuList by menuFlow.collectAsState(initial = menuItems.toList())

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = colorResource(R.color.white),
                    shape = RoundedCornerShape(10.dp, 10.dp, 0.dp, 0.dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            menuList.forEach { menu ->
                MenuItem(menu = menu)
            }
            // The divider only separates entries from the cancel row, so an empty list leaves just
            // the cancel row.
            if (menuList.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(Color(0x92C2C2C5))
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .clickable {
                        this@MoreMenuDialog.dismiss()
                    }) {
                Text(
                    text = StringsHelper.getString("cancel"),
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    color = colorResource(R.color.color_ffff4290),
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment builds its dialog after onCreate, so the style must be set here to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.RBDS)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Cancels AutoSize's density adaptation for these resources so the dp and sp sizes below
        // use the system density.
        AutoSizeCompat.cancelAdapt(inflater.context.resources)

        return ComposeView(requireContext()).apply {
            setContent {
                ContentView()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog exists by now, so its window can be reshaped: no padding, full width and
        // bottom gravity give an edge-to-edge bottom sheet that fits the content's rounded top
        // corners.
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.setCanceledOnTouchOutside(true)
        notifyMenuChange()
    }

    fun notifyMenuChange() {
        // Runs in the fragment's lifecycleScope, so it stops when the fragment is destroyed;
        // toList() emits a copy, so later edits to menuItems show only after the next call.
        lifecycleScope.launch {
            menuFlow.emit(menuItems.toList())
        }
    }
}
