/*
 * Builds a dialog whose composable lays out a host-search screen: a header with a back icon and a
 * title, a single-line query field beside a gradient search button, and then history and result
 * sections. All of it is driven by the InvitePKViewModel passed in. The field reads its text from
 * the model's searchQuery flow and writes each edit back through updateSearchQuery, so the model
 * owns the text. Every keystroke and every button tap also calls search.
 */
package com.live.pk.invite

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.mingu.live.R
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import com.fensara.live.strings.StringsHelper

class InvitePKDialog : WeakDialogFragment() {

    /**
     * Each lazy yields a fixed constant on first access: 1 here, an empty string for contentLazy
     * and 30 for countDownLazy.
     */
    private val inviteTypeLazy = lazy { 1 }
    private val contentLazy = lazy { "" }
    private val countDownLazy = lazy { 30 }

    /**
     * viewModels scopes this instance to the fragment, while activityViewModels below returns the
     * instance shared with the host activity, so these are two separate PKViewModel objects with
     * independent state.
     */
    private val pkViewModel by viewModels<PKViewModel>()
    private val pkViewModel2 by activityViewModels<PKViewModel>()

    /**
     * The model is a parameter rather than one of the fields above; collectAsState makes this
     * function recompose whenever searchQuery emits a new value.
     */
    @Composable
    fun SearchView(model: InvitePKViewModel) {

        // 定义状态变量，存储搜索框的输入文本
        val query by model.searchQuery.collectAsState()
        // Children stack top to bottom in this order: header, search row, history, results, all
        // centred horizontally within 16dp side padding.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A Box rather than a Row lets the back icon sit at the start while the title is
            // centred on the full width, independent of the icon's size.
            Box(
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxWidth()
            ) {
                // 返回图标
                Image(
                    painter = painterResource(id = R.drawable.ic_back),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterStart)
                        .noRippleClickable {
                            // The tap only forwards to the model; nothing in this lambda closes
                            // the dialog.
                            model.onBackClick()
                        },
                )
                // 顶部标题文字
                Text(
                    text = StringsHelper.getString("search_host"),
                    fontSize = 16.sp,
                    color = colorResource(id = R.color.color_333333),
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            // 使用 Row 布局将搜索框和搜索按钮放在一行
            Row(
                modifier = Modifier
                    .height(40.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 显示搜索输入框
                BasicTextField(
                    value = query,  // 绑定到 query 状态
                    onValueChange = {
                        model.updateSearchQuery(it)
                        model.search(it)
                    },  // 更新 query 状态
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .weight(1f)  // 让输入框占据剩余空间
                        .fillMaxHeight()
                        .background(color = Color(0xFFF9F9F9), shape = RoundedCornerShape(8.dp)),
                    decorationBox = { innerTextField ->
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // Compose draws the editable text only where decorationBox invokes
                            // innerTextField, so removing this call leaves an empty field that
                            // still takes focus.
                            innerTextField()  // 渲染实际的输入框
                        }
                    },
                    singleLine = true,  // 强制单行输入
                    maxLines = 1,  // 限制输入行数为1行
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Search  // 设置键盘样式为搜索按钮
                    )
                )

                // 搜索按钮
                Box(
                    modifier = Modifier
                        .height(32.dp)
                        .wrapContentWidth()
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFFFF56D4),
                                    Color(0xFFFF4752),
                                    Color(0xFFFF8080)
                                )
                            ), shape = RoundedCornerShape(25.dp))
                        .padding(horizontal = 12.dp)
                        .noRippleClickable {
                            // query is the value collected at the last recomposition, which is the
                            // same text the field already passed to search on its last edit, so a
                            // tap repeats that search.
                            model.search(query)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // This label is a literal, whereas the header title is looked up through
                    // StringsHelper.
                    Text(
                        text = "search",
                        fontSize = 14.sp,
                        color = Color.White,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            // 搜索历史
            historyView(model)

            // 搜索结果
            searchResultView(model)
        }
    }

}
