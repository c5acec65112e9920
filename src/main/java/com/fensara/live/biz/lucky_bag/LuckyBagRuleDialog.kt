/*
 * Shows the lucky bag rules as a dialog, with a background image behind a centered column of a
 * title, five rule lines and one button that closes it. The content comes from overriding
 * Content of BaseDialogFragment, and the button's click handler calls dismiss().
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fensara.live.R
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.BaseDialogFragment

class LuckyBagRuleDialog : BaseDialogFragment() {
    @Composable
    override fun Content() {
        // The box spans the full width less 36dp on each side, and its height comes from the
        // column, because the image only matches the box's size and adds none of its own.
        Box(contentAlignment = Alignment.Center, modifier = Modifier
            .padding(horizontal = 36.dp)
            .fillMaxWidth()) {
            // matchParentSize sizes the image to the box after the column is measured, and Crop
            // fills that area without distortion by trimming the overflow.
            Image(
                painter = painterResource(R.drawable.bg_lucky_bag_4),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
            )
            // Declared after the Image, so it draws on top of it, and 20dp padding keeps text off
            // the background's edges.
            Column(modifier = Modifier.padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally) {
                Spacer(modifier = Modifier.height(20.dp))
                // Without fillMaxWidth the title is centered by the column, while the rule lines
                // below fill the width and start at the left edge.
                Text("Rules", color = Color(0xFF892B00), fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.height(16.dp))
                Text("1. By sending a lucky bag your diamonds will be consumed.", modifier = Modifier.fillMaxWidth(), color = Color(0xFF892B00), fontSize = 12.sp)
                Spacer(modifier = Modifier.height(16.dp))
                Text("2. You will get diamonds randomly when you open it.", modifier = Modifier.fillMaxWidth(), color = Color(0xFF892B00), fontSize = 12.sp)
                Spacer(modifier = Modifier.height(16.dp))
                Text("3. After 12 hours,unspent diamonds will be returned to the sender.", modifier = Modifier.fillMaxWidth(), color = Color(0xFF892B00), fontSize = 12.sp)
                Spacer(modifier = Modifier.height(16.dp))
                Text("4. Not get any wealthy exp by sending lucky bags.", modifier = Modifier.fillMaxWidth(), color = Color(0xFF892B00), fontSize = 12.sp)
                Spacer(modifier = Modifier.height(16.dp))
                Text("5. We will draw 5% of diamonds from the lucky bag.", modifier = Modifier.fillMaxWidth(), color = Color(0xFF892B00), fontSize = 12.sp)
                Spacer(modifier = Modifier.height(24.dp))
                // Only the button label is looked up by key, while the title and rule texts are
                // fixed English strings.
                val ok = StringsHelper.getString("ok")
                LuckyBagButton(modifier = Modifier
                    .height(42.dp)
                    .width(194.dp), ok, enable = true, clickEnable = true, click = {
                    dismiss()
                })
                // Matches the 24dp spacer above, so the button sits in equal gaps.
                Spacer(modifier = Modifier.height(24.dp))
            }

        }
    }
}
