package com.fensara.live.biz.search

import androidx.lifecycle.lifecycleScope
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import coil.compose.AsyncImage
import com.pelmebex.tools.gson.GsonHolder
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.biz.live.utils.SharedPreferenceUtil

/**
 * Hosts a Compose screen for finding users by name. The header's text field and Search label drive
 * UserSearchViewModel, and two LiveData values, saved history and search results, decide which
 * sections appear below the header.
 */
class UserSearchActivity : AppCompatActivity() {
    /**
     * Obtained lazily from ViewModelProvider, so the instance is created on first access in
     * onCreate and the same one survives configuration changes.
     */
    val viewModel: UserSearchViewModel by lazy {
        ViewModelProvider(this)[UserSearchViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dark status bar icons on a white bar match the white background that ContentView paints,
        // so the icons stay readable.
        StatusBarHelper.apply {
            setLightStatusBar(window, true)
            setStatusBarColor(this@UserSearchActivity, ContextCompat.getColor(
                    this@UserSearchActivity,
                    R.color.white
                )
            )
        }; setContentView(ComposeView(this).apply {
            // The one view model instance is passed down explicitly, and every child composable
            // reads its state from it.
            setContent { ContentView(viewModel) }
        })

        viewModel.searchHistory.observe(this) { SearchHistorySaver(this)(it) }

        viewModel.searchResult.observe(this) { SearchResultHandler(it) }

        val model = viewModel
        // Restores the history saved as JSON under the view model's historyKey before the first
        // frame reads searchHistory.
        val json = SharedPreferenceUtil.getString(model.searchHistoryKey, "")
        val beans = GsonHolder.gson.fromJson(json, SearchHistoryBeans::class.java)
        // When Gson yields null, searchHistory keeps its current value, and HistoryView draws
        // nothing while that value is null or empty.
        if (beans != null) {
            val data = beans.data
            // A null or empty list is published as an empty list rather than left unset.
            if (data.isNullOrEmpty()) {
                model.searchHistory.value = emptyList()
            } else {
                // Sorting ascending by time and then reversing gives newest first. For example,
                // times 100, 300, 200 become 100, 200, 300 and then 300, 200, 100. Both calls
                // change the parsed list in place.
                data.sortBy { it.time }
                // Filtering runs before take, so expired entries never use up one of the
                // maxHistoryCount slots. For example, with a limit of 10 and 15 entries inside the
                // window, only the 10 newest are shown.
                data.reverse()
                // newest first, only entries from the last 7 days
                model.searchHistory.value = data
                    .filter { System.currentTimeMillis() - it.time < 604800000L }
                    .take(model.pageSize)
            }
        }
    }

    @Composable
    fun ContentView(viewModel: UserSearchViewModel) {
        // Sections stack from top to bottom. HistoryView and SearchResultView each return early
        // when their data is empty, so either one can vanish without leaving a gap.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.white))
        ) {
            Spacer(modifier = Modifier.height(5.dp))
            SearchView(viewModel)
            HistoryView(viewModel)
            SearchResultView(viewModel)
        }
    }

    // 搜尋欄的Layout
    @Composable
    fun SearchView(viewModel: UserSearchViewModel) {
        // Collecting the query state recomposes this row on every change. This keeps the text
        // field in step with setQuery calls, including those made by history chips.
        val query = viewModel.query.collectAsState()
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(44.dp),
        ) {
            val painter = painterResource(com.fensara.live.R.drawable.metulive_ic_back_black)
            // Tapping the back arrow finishes the activity. A remembered interaction source with a
            // null indication means no ripple is drawn.
            Image(
                painter,
                contentDescription = null,
                modifier = Modifier
                    .size(28.dp)
                    .padding(start = 8.dp)
                    .clickable(remember { MutableInteractionSource() }, null) { finish() },
            )
            // The field is controlled: typed text goes to setQuery and appears only once query
            // emits it back. The decorationBox renders just the inner field, so no placeholder or
            // frame is added around it.
            BasicTextField(
                value = query.value,
                onValueChange = { viewModel.setQuery(it) },
                modifier = Modifier
                    .padding(start = 8.dp)
                    .weight(1f)
                    .height(40.dp)
                    .background(color = Color(0xFFF9F9F9), shape = RoundedCornerShape(20.dp)),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                singleLine = true,
                maxLines = 1,
                decorationBox = { innerTextField -> innerTextField() },
            )
            Text(
                text = "Search", fontSize = 14.sp,
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .clickable(remember { MutableInteractionSource() }, null) {
                        // Reads the text currently held in query state at tap time and hands it to
                        // searchByName.
                        SearchSubmitAction(query, viewModel)()
                    },
                fontWeight = FontWeight.W600,
                color = colorResource(id = R.color.color_ffff4290)
            )
        }
    }

    @Composable
    fun SearchResultView(viewModel: UserSearchViewModel) {
        // Observes searchResult. The whole section, header included, is skipped while the result
        // or its data list is null or empty.
        val results = viewModel.searchResult.observeAsState()
        if (results.value?.data.isNullOrEmpty()) return
        Column(
            modifier = Modifier.padding(horizontal = 12.dp)
        ) {
            Text(
                text = "Search results",
                fontSize = 14.sp,
                modifier = Modifier.padding(vertical = 12.dp),
                color = colorResource(id = R.color.color_8A8F99),
            )
            // orEmpty only satisfies nullability, because the early return has already ruled out
            // missing data.
            LazyColumn {
                // 搜尋結果
                items(results.value?.data.orEmpty()) {
                    SearchResultItemView(it)
                }
            }
        }
    }

    // 渲染單個搜尋結果
    @Composable
    fun SearchResultItemView(itemBean: UserSearchResultBean) {
        val scope = rememberCoroutineScope()
        // Captured so the badge's ImageView can be created from this context inside AndroidView's
        // factory.
        val context = LocalContext.current

        // The fixed 68dp height keeps the 48dp avatar and the two lines of text vertically centred
        // on a rounded light background.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(bottom = 6.dp)
                .fillMaxWidth()
                .height(68.dp)
                .background(
                    color = colorResource(id = R.color.color_F9F9F9),
                    shape = RoundedCornerShape(10.dp),
                )
                .clickable(remember { MutableInteractionSource() }, null) { },
        ) {
            // Coil loads avatarUrl asynchronously, and the circle clip crops the image to a round
            // avatar.
            AsyncImage(
                model = itemBean.avatarUrl,
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 14.dp, end = 8.dp)
                    .size(48.dp)
                    .clip(CircleShape),
            )
            Column {
                Text(
                    text = itemBean.name,
                    fontSize = 12.sp, color = colorResource(id = R.color.color_333333),
                )
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = "ID: ${itemBean.uid}",
                    fontSize = 12.sp, color = colorResource(id = R.color.color_8A8F99)
                )
            }
            // The weighted empty Box takes all leftover width, which pushes the live badge to the
            // end of the row.
            Box(modifier = Modifier.weight(1f))

            // 渲染直播間狀態
            if (LiveState.values().map { it.alias }
                    .contains(itemBean.liveState) && itemBean.liveState != LiveState.Nothing.alias) {
                // Reached only when liveState equals one of LiveState's aliases and is not the
                // Nothing alias, so an unrecognised string or Nothing shows no badge. The
                // background is applied before the horizontal padding, so the pink pill also
                // covers those 6dp on each side.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .padding(end = 14.dp)
                        .wrapContentWidth()
                        .height(16.dp)
                        .background(
                            color = colorResource(id = R.color.color_ffff4290),
                            shape = RoundedCornerShape(7.dp),
                        )
                        .padding(horizontal = 6.dp)
                        .clickable(remember { MutableInteractionSource() }, null) { LiveStateLaunchAction(itemBean, lifecycleScope)() }
                ) {
                    // Hosts a plain ImageView built from the captured context, sized 30 by 20dp
                    // inside the 16dp-tall pill.
                    AndroidView(
                        { ImageView(context) },
                        modifier = Modifier
                            .width(30.dp)
                            .height(20.dp),
                    )
                    // The raw liveState string serves as the badge label.
                    Text(
                        text = itemBean.liveState,
                        color = Color.White,
                        fontSize = 10.sp,
                    )
                }
            }
        }
    }

    // 包裝所有歷史紀錄
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun HistoryView(viewModel: UserSearchViewModel) {
        // Observing searchHistory means that any new value, whether from the restore in onCreate
        // or from the view model, redraws this section, and it disappears entirely while the list
        // is null or empty.
        val history = viewModel.searchHistory.observeAsState()
        if (history.value.isNullOrEmpty()) return
        Column {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(start = 12.dp, top = 18.dp, end = 12.dp)
                    .fillMaxWidth(),
            ) {
                Text(
                    text = "History",
                    fontSize = 16.sp,
                    color = colorResource(id = R.color.color_8A8F99),
                )
                // The icon and the "Clear up" label share a single tap target that calls
                // clearHistory.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .clickable(remember { MutableInteractionSource() }, null) {
                            ClearHistoryAction(viewModel)()
                        },
                ) {
                    Image(
                        painterResource(com.fensara.live.R.drawable.icon_clear),
                        contentDescription = null,
                        modifier = Modifier
                            .size(14.dp)
                            .padding(end = 6.dp),
                    )
                    Text(
                        text = "Clear up",
                        color = colorResource(id = R.color.color_C2C2C5),
                        fontSize = 14.sp,
                    )
                }
            }
            // FlowRow wraps chips onto a new line when the width runs out, with 10dp between chips
            // on the same line. Vertical spacing comes from each chip's own top padding.
            FlowRow(
                modifier = Modifier
                    .padding(start = 12.dp, top = 4.dp, end = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Chips follow the list order, which onCreate set to newest first.
                history.value?.forEach {
                    ItemView(it, viewModel)
                }
            }
        }
    }

    // 渲染歷史紀錄單個子項目
    @Composable
    fun ItemView(searchHistoryBean: SearchHistoryBean, viewModel: UserSearchViewModel) {
        // The background is drawn before the horizontal padding, so each pill extends 12dp past
        // its text on both sides. The clickable comes after that padding.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .padding(top = 8.dp)
                .wrapContentWidth()
                .height(30.dp)
                .background(
                    color = colorResource(id = R.color.color_F9F9F9),
                    shape = RoundedCornerShape(18.dp),
                )
                .padding(horizontal = 12.dp)
                .clickable(remember { MutableInteractionSource() }, null) {
                    // Tapping a chip only puts its text into the search field through setQuery. A
                    // search still needs a tap on the Search label.
                    viewModel.setQuery(searchHistoryBean.contentStr)
                }
        ) {
            // The text shown is the stored contentStr, the same string that a tap copies into the
            // query.
            Text(
                text = searchHistoryBean.contentStr,
                fontSize = 12.sp,
                color = colorResource(id = R.color.color_333333)
            )
        }
    }
}
