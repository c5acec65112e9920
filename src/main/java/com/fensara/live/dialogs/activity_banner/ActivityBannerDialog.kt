/*
 * Shows a full-screen dialog of banner images in a horizontal pager, with a close button, a dot
 * indicator and an optional View Now button. The companion start fetches banner configs off the
 * main thread, then either shows the dialog or, when no data came back, runs the view model's
 * completionCallback at once. The dialog observes the target LiveData of an activity-scoped
 * ActivityBannerViewModel, so the pager, the dots and the button read the same list and share one
 * PagerState. Tapping a banner or View Now passes that page's Config to skip; closing runs
 * completionCallback, and dismiss then clears it.
 */
package com.fensara.live.dialogs.activity_banner

import android.content.DialogInterface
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
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import coil.compose.AsyncImage
import androidx.core.view.WindowCompat
import com.galderen.base.device.PhoneTypeUtil
import com.fensara.live.R
import com.fensara.live.biz.live.utils.DisplayUtils
import com.fensara.live.utils.ScreenUtil
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActivityBannerDialog : DialogFragment(){

    /**
     * Scoped to the activity, not the fragment, so the dialog sees data that start fetched only
     * when start was given this same activity-scoped instance. Being lazy, it needs an attached
     * activity on first use, which happens during composition.
     */
    private val viewModel: ActivityBannerViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ActivityBannerViewModel::class.java)
    }

    /**
     * Horizontal space computed for the centred page; the pager's contentPadding subtracts the
     * fixed 220 dp page size from the screen width.
     */
    private val offsetValue: Dp by lazy {
        val offset = if (PhoneTypeUtil.isPad()){
            // On tablets the value is the screen width scaled by 250/392 and turned back into dp.
            // For example, a 1600 px width at density 2, with dpToPx returning 500 and 784, gives
            // 1600 * 500 / 784 / 2, about 510 dp.
            DisplayUtils.getScreenWidth(requireContext()) * DisplayUtils.dpToPx(requireContext(),250f) / DisplayUtils.dpToPx(requireContext(),392f) / ScreenUtil.getDensity(requireContext())
        }else{
            // On phones the value equals the fixed 220 dp page size, so on a 360 dp screen each
            // side gets (360 - 220) / 2 = 70 dp of padding and the page sits centred.
            220f
        }
        offset.dp
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A ComposeView is the whole fragment view; onViewCreated later stretches the window so
        // this content fills the screen.
        return ComposeView(requireActivity()).apply {
            setContent {
                contentView(viewModel = viewModel)
            }
        }
    }

    @Composable
    private fun contentView(viewModel: ActivityBannerViewModel){
        // The LiveData may be null, and then bannerData is null, the page count falls to 0 and
        // nothing is paged.
        val liveDataRef = viewModel.getTargetLiveData()
        val bannerData = liveDataRef?.observeAsState()
        val pagerState = rememberPagerState { bannerData?.value?.data?.size ?: 0 }

        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ){
            // The close image and the pager column are placed independently: the image is pinned
            // top-right, and the column is centred vertically by linking both its top and bottom
            // to the parent.
            val (closeImg, pageView) = createRefs()
            Image(
                painter = painterResource(R.drawable.metulive_ic_close_btn_white),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ){
                        // The callback runs before dismiss, because dismiss sets it to null.
                        viewModel.completionCallback?.invoke()
                        dismiss()
                    }.constrainAs(closeImg){
                        top.linkTo(parent.top, margin = 40.dp)
                        end.linkTo(parent.end, margin = 16.dp)
                    }
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .wrapContentHeight()
                    .constrainAs(pageView){
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // The page count, the page lookups and the indicator all read the same list, so
                // an empty or missing list shows no pages and no dots. beyondViewportPageCount
                // keeps one extra page composed on each side, so the scaled neighbours are already
                // drawn.
                HorizontalPager(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .height(294.dp),
                    state = pagerState,
                    contentPadding = PaddingValues(horizontal = (LocalConfiguration.current.screenWidthDp.dp - 220.dp) / 2),
                    pageSize = PageSize.Fixed(220.dp),
                    beyondViewportPageCount = 1
                ) { page ->

                    pageItem(page, pagerState, bannerData?.value?.data?.getOrNull(page))
                }

                //指示器
                pageIndicator(bannerData?.value?.data?.size ?: 0, pagerState)

                // The View Now button is left out only in the MyPagePopUp position; the pager and
                // dots show in every position.
                if (viewModel.currentPosition != DisplayPosition.MyPagePopUp) {
                    viewNowText(bannerData?.value, pagerState)
                }

            }

        }
        
    }

    @Composable
    private fun pageItem(
        page: Int,
        pagerState: PagerState,
        config: Config?
    ){
        // The outer Box carries the scroll effect and the inner Box carries the tap, so scaling
        // never changes which Config a tap resolves to.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    val distanceFromPage = (pagerState.currentPage - page).toFloat()
                    // pageOffset is this page's distance from the centre in pages, including the
                    // drag fraction: 0 when centred, 1 for a direct neighbour at rest.
                    val pageOffset = abs(distanceFromPage + pagerState.currentPageOffsetFraction)

                    // Through the clamps, a neighbour at offset 1 ends with scaleX 0.8 (0.75
                    // raised to the floor), scaleY 0.75 and alpha 0.75. At offset 0.5 it gets
                    // scaleX 0.875, with scaleY and alpha already at their 0.75 floor.
                    val scaleFactor = 1f - (pageOffset.coerceIn(0f, 1f) / 4) // 较小的缩小
                    scaleX = scaleFactor.coerceIn(0.8f, 1f)  // 避免缩得太小
                    scaleY = (1f - (pageOffset.coerceIn(0f, 1f) / 2f)).coerceIn(0.75f, 1f)

                    alpha = (1f - (pageOffset.coerceIn(0f, 1f) / 2f)).coerceIn(0.75f, 1f) // 更平滑的透明度变化

                }
        ){
            Box(
                modifier = Modifier.fillMaxSize()
                    .background(Color.Transparent, RoundedCornerShape(16.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ){
                        // A null config, from a page index past the list, makes the tap do
                        // nothing.
                        config?. run {
                            skip(requireActivity())
                        }
                    },
                contentAlignment = Alignment.Center
            ){
                // The placeholder drawable shows until entryImage loads; when config is null the
                // model is null.
                AsyncImage(
                    model = config?.entryImage,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Transparent, RoundedCornerShape(16.dp)),
                    placeholder = painterResource(R.drawable.bg_banner_default)
                )
            }
        }
    }

    @Composable
    private fun pageIndicator(
        pageCount: Int,
        pagerState: PagerState
    ){
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Dots are redrawn from currentPage, so the white dot follows the page that is settled
            // or nearest to centre.
            for (i in 0 until pageCount) {
                val color = if (pagerState.currentPage == i) {
                    Color.White
                } else {
                    Color.Gray
                }

                Box(
                    modifier = Modifier
                        .padding(2.dp)
                        .clip(CircleShape)
                        .background(color)
                        .size(8.dp)
                )
            }
        }
    }

    @Composable
    private fun viewNowText(
       data: Result<List<Config>>?,
       pagerState: PagerState
    ){

        val brush = Brush.horizontalGradient(
            0f to Color(0xFFFA41BE), // 0%
            1f to Color(0xFFF95678),  // 100%
            startX = 100f        // 起始点 X
        )

        Box(
            modifier = Modifier
                .padding(top = 24.dp)
                .width(160.dp)
                .height(50.dp)
                .background(
                    brush,
                    shape = RoundedCornerShape(25.dp)
                )
                .border(1.dp,
                    color = Color(0xADFFFFFF),
                    shape = RoundedCornerShape(25.dp)
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ){
                    // The button acts on pagerState.currentPage, the same page the indicator marks
                    // white; a missing list or index does nothing.
                    data?.data?.getOrNull(pagerState.currentPage)?.let {
                        it.skip(requireActivity())
                    }
                },
            contentAlignment = Alignment.Center
        ){
            androidx.compose.material3.Text(text = "View Now",
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // -1 is MATCH_PARENT for both width and height; with the decor padding cleared, the
        // Compose content covers the full window.
        dialog?.window?.run {
            // Called with the window before the padding and layout are set.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            decorView.setPadding(0,0,0,0)
            setLayout(-1, -1)
        }
    }

    /**
     * The callback is cleared after the superclass dismiss, so a later close tap or a second
     * dismiss cannot run it again.
     */
    override fun dismiss() {
        super.dismiss()
        viewModel.completionCallback = null
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.completionCallback?.invoke()
        viewModel.completionCallback = null
    }

    companion object{
        fun start(
            activity: FragmentActivity,
            viewModel: ActivityBannerViewModel,
            mode: DisplayPosition
        ){

            // The fetch runs on the IO dispatcher; the callback and show calls are relaunched on
            // Main as child coroutines of this one.
            activity.lifecycleScope.launch(Dispatchers.IO) {

                val res = viewModel.fetchBannerConfig(filter = true, position = mode)
                // Null or empty data means there is nothing to show, so the caller's completion
                // flow goes on without the dialog.
                if (res?.data.isNullOrEmpty()){
                    launch(Dispatchers.Main) {
                        viewModel.completionCallback?.invoke()
                    }
                    // Ends only the outer IO coroutine; the child launched above still runs the
                    // callback on Main.
                    return@launch
                }

                launch(Dispatchers.Main){
                    // Showing a fragment after the activity has saved its state throws
                    // IllegalStateException, so the dialog is then quietly skipped and the
                    // callback is not run.
                    if (!activity.supportFragmentManager.isStateSaved){
                        ActivityBannerDialog().show(activity.supportFragmentManager, "ActivityBannerDialog")
                    }
                }
            }
        }
    }
}
