/*
 * Renders a paged list inside a pull-to-refresh container and picks one status row from the paging
 * load state to show after the caller's rows. SwipeRefreshList sends swipe gestures to refresh()
 * and copies the refresh loading state into the spinner. It then emits the caller's items and one
 * footer item chosen by a first-match when over the append and refresh states, followed by an
 * optional footView. The other composables are those status rows, and every retry callback goes
 * back to LazyPagingItems.retry().
 */
package com.fensara.live.widget.compose_ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.fensara.live.R
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.theme.Color2
import kotlinx.coroutines.launch

/**
 * Full-page error state that fills the space it is given and centres its content; the default
 * 180dp top padding places it well below the top edge. Retry runs only from a tap on the small
 * pill at the bottom.
 */
@Composable
fun ErrorContent(modifier: Modifier = Modifier, paddingValues: PaddingValues = PaddingValues(top = 180.dp), errorText:String,retry: () -> Unit,) {
    Column(modifier = modifier
        .fillMaxSize()
        .padding(paddingValues),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painter = painterResource(id = R.drawable.icon_admin_no_more_data), contentDescription = null)
        Text(text = errorText, modifier = Modifier.padding(8.dp))
        Box(modifier = Modifier
            .height(25.dp)
            .wrapContentWidth()
            .background(
                color = colorResource(id = com.mingu.live.R.color.color_FF4290).copy(alpha = .1f),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 10.dp)
            // clickable without ripple indication
            .composed {
                // Setting indication to null is what removes the ripple. composed lets remember
                // run per use site, so the interaction source survives recomposition instead of
                // being recreated on each pass.
                clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { retry() }
            },contentAlignment = Alignment.Center) {
            Text(text = StringsHelper.getString(com.fensara.live.strings.StringKey.retry),
                color = colorResource(id = com.mingu.live.R.color.color_FF4290),
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium
            )
        }

    }
}

@Composable
fun Nothing(modifier: Modifier = Modifier,paddingValues: PaddingValues = PaddingValues(top = 120.dp)) {
    Column(modifier = modifier
        .fillMaxWidth()
        .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painter = painterResource(id = R.drawable.icon_admin_no_more_data), contentDescription = null, modifier = Modifier
            .padding(paddingValues)
            .width(130.dp)
            .height(80.dp))
        Text(text = StringsHelper.getString(com.fensara.live.strings.StringKey.no_more_data), modifier = Modifier.padding(top = 5.dp), style = CuiTextStyle.Default.style().copy(fontSize = 14.sp))
    }
}
@Composable
fun ErrorMoreRetryItem(retry:()->Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.Center) {
        Button(onClick = { retry() },
            modifier = Modifier
                .padding(20.dp)
                .width(80.dp)
                .height(30.dp),
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
            contentPadding = PaddingValues(3.dp) //content padding
        ) {
            Text(
                text = StringsHelper.getString(com.fensara.live.strings.StringKey.retry),
                fontSize = 10.sp,
                color = colorResource(id = com.mingu.live.R.color.color_FF4290),
                maxLines = 1,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
@Composable
fun NoMoreDataFindItem(onClick: (()->Unit)? = null) {
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.Center) {
        if(onClick == null){
            Text(text = StringsHelper.getString(com.fensara.live.strings.StringKey.no_more_data_1), style = CuiTextStyle.Default.style())
        }else{
            Button(onClick = { onClick() },
                modifier = Modifier
                    .padding(20.dp)
                    .wrapContentWidth()
                    .height(30.dp),
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                contentPadding = PaddingValues(3.dp) //content padding
            ) {
                Text(
                    text = StringsHelper.getString(com.fensara.live.strings.StringKey.difficult_to_find_others_watch_the_live_broadcast_in_time),
                    fontSize = 10.sp,
                    color = colorResource(id = com.mingu.live.R.color.color_FF4290),
                    maxLines = 1,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis
                )

            }

        }

    }
}
@Composable
fun LoadingItem(modifier: Modifier = Modifier) {
    Row(modifier = modifier
        .height(34.dp)
        .fillMaxWidth()
        .padding(5.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color2, strokeWidth = 2.dp)
        Text(text = StringsHelper.getString(com.fensara.live.strings.StringKey.loading_colon), modifier = Modifier
            .wrapContentWidth()
            .padding(start = 20.dp), style = CuiTextStyle.Default.style(), fontSize = 18.sp)
    }
}
/**
 * Generic over the paged item type. listContent must emit the data rows itself from
 * collectAsLazyPagingItems; this function adds only the status row and then footView.
 */
@Composable
fun <T : Any> SwipeRefreshList(
    collectAsLazyPagingItems: LazyPagingItems<T>,
    modifier: Modifier = Modifier,
    swipeEnabled: Boolean = true,
    lazyListState: LazyListState = rememberLazyListState(),
    footView: (LazyListScope.() -> Unit)? = null,
    listContent: LazyListScope.() -> Unit
) {
    // Starts false; the real value is assigned on every composition of the content block below, so
    // this initial value only holds before the first pass.
    val swipeRefreshState = rememberSwipeRefreshState(false)
    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = { collectAsLazyPagingItems.refresh() },
        modifier = modifier,
        swipeEnabled = swipeEnabled
    ) {
        // Assigning during composition keeps the spinner in step with paging: refresh Loading
        // gives true, while NotLoading or Error gives false and hides the spinner, even for a
        // refresh that was not started by a swipe.
        swipeRefreshState.isRefreshing = collectAsLazyPagingItems.loadState.refresh is LoadState.Loading
        // Scope is bound to this composition and cancelled when it leaves; it is needed because
        // animateScrollToItem is a suspend function and cannot run in a click lambda directly.
        val scope = rememberCoroutineScope()
        LazyColumn(
            state = lazyListState,
            modifier = Modifier.fillMaxSize()
        ) {
            // Caller rows come first, so the status item always follows the data rows.
            listContent()
            // Only the first matching branch runs, so append states take priority over refresh
            // states; for example, if append and refresh are both Error, only the append retry row
            // appears.
            when{
                collectAsLazyPagingItems.loadState.append is LoadState.Loading -> {
                    item { LoadingItem() }
                }
                collectAsLazyPagingItems.loadState.append is LoadState.Error -> {
                    item {
                        ErrorMoreRetryItem(retry = { collectAsLazyPagingItems.retry() })
                    }
                }
                // Matches the end of pagination, that is NotLoading with endOfPaginationReached
                // true; a NotLoading(false) append falls through to the refresh checks.
                collectAsLazyPagingItems.loadState.append == LoadState.NotLoading(true) -> {
                    item {
                        when {
                            collectAsLazyPagingItems.itemCount <= 0 -> Nothing()
                            // Worked cases: 0 items shows the full Nothing placeholder, 10 items
                            // shows the plain end text, and 15 or more shows the button that
                            // animates back to item 0.
                            collectAsLazyPagingItems.itemCount >= 15 -> NoMoreDataFindItem(onClick = {
                                scope.launch {
                                    lazyListState.animateScrollToItem(0)
                                }
                            })
                            else -> NoMoreDataFindItem()
                        }
                    }
                }
                // Reached only when append is NotLoading without end reached, so a failed first or
                // pull-down refresh is handled here.
                collectAsLazyPagingItems.loadState.refresh is LoadState.Error ->{
                    when{
                        // When rows from an earlier load are still present, a small retry row
                        // keeps them visible; with no rows, the full-page error with the network
                        // message takes their place.
                        collectAsLazyPagingItems.itemCount > 0 -> {
                            item {
                                ErrorMoreRetryItem(retry = { collectAsLazyPagingItems.retry() })
                            }
                        }
                        else -> {
                            item {
                                ErrorContent(errorText = StringsHelper.getString(
                                    com.fensara.live.strings.StringKey.request_failed_please_check_the_network,
                                ), retry= { collectAsLazyPagingItems.retry() })
                            }
                        }
                    }
                }
                collectAsLazyPagingItems.loadState.refresh is LoadState.Loading -> {
                    when{
                        collectAsLazyPagingItems.itemCount > 0 -> Unit
                        else -> {}
                    }
                }
            }
            // Invoked with the LazyColumn scope, so any items it adds always come after the status
            // item.
            footView?.invoke(this)
        }
    }
}

@Composable
fun NoMoreData(modifier: Modifier = Modifier, loadMorePadding: PaddingValues = PaddingValues(top = 120.dp)) =
    Nothing(modifier, loadMorePadding)

@Composable
fun EmptyView() = Nothing()
