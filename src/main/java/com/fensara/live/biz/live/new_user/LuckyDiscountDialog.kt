/*
 * Shows a bottom-anchored dialog that lists discounted gifts from a view model shared with the
 * hosting activity, lets the user pick one and sends it. onCreateView clears any earlier send
 * result, starts observing results, then hosts ContentView in a ComposeView. ContentView reads the
 * reward list and the selected index as Compose state; each GiftItem reports a tap by writing its
 * index into countLiveData, which recomposes the cards. Send Now passes the selected gift to
 * sendLotteryGift. A result with resultCode 0 closes the dialog, and every non-null result is
 * forwarded to rewardListener.
 */
package com.fensara.live.biz.live.new_user

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import coil.compose.AsyncImage
import com.mingu.live.R

class LuckyDiscountDialog() : DialogFragment() {
    /**
     * Because the provider is built from requireActivity(), the view model belongs to the
     * activity, and its LiveData values outlive this dialog. The first access happens in
     * onCreateView, so the fragment must be attached by then.
     */
    val viewModel by lazy {
        val viewModelProvider = ViewModelProvider(requireActivity())
        viewModelProvider[LuckyDiscountViewModel::class.java]
    }


    @Composable
    fun ContentView(viewMode: LuckyDiscountViewModel) {
        // observeAsState holds null until the LiveData has a value, and it recomposes this
        // function on every change.
        val rewardInfoLiveData = viewMode.rewardInfoLiveData.observeAsState()
        // A null index means no gift is selected yet, and in that case Send Now does nothing.
        var selectIndex= viewMode.countLiveData.observeAsState()
        val context= LocalContext.current

        // The children stack on top of each other from the top centre. The 112dp header image
        // overlaps the background, which starts at 98dp, by 14dp, and the content column starts at
        // 90dp so its title badge sits over that seam.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.TopCenter
        ) {
            Image(
                modifier = Modifier
                    .width(268.dp)
                    .height(112.dp),
                painter = painterResource(id = R.drawable.lucky_discount_top_icon),
                contentDescription = null
            )
            Image(
                modifier = Modifier
                    .padding(top = 98.dp)
                    .fillMaxWidth()
                    .height(315.dp),
                painter = painterResource(id = R.drawable.lucky_discount_bg),
                contentScale = ContentScale.FillBounds,
                contentDescription = null
            )
            // The column has no top offset of its own, so its first child's 90dp padding places
            // the whole block.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Box(modifier = Modifier.padding(top = 90.dp), contentAlignment = Alignment.Center) {
                    Image(
                        modifier = Modifier
                            .width(192.dp)
                            .height(34.dp),
                        painter = painterResource(id = R.drawable.lucky_discount_text_bg1),
                        contentDescription = null
                    )
                    // The Box centres this label over the 192x34dp badge image.
                    Text(text = "90% OFF PRIVILEGE", color = Color(0xFF403363), fontSize = 14.sp, fontWeight = FontWeight.Bold)
                }
                // The text is split into three spans so that only the " 90% " part takes the
                // highlight colour, while all three keep the same size.
                Text(text = buildAnnotatedString {
                    withStyle(style = SpanStyle(color = Color(0x99999999), fontSize = 12.sp)){
                        append("Congratulations on getting the exclusive privilege of");
                    }
                    withStyle(style = SpanStyle(color = Color(0xFFFD48FE), fontSize = 12.sp)){
                        append(" 90% ");
                    }
                    withStyle(style = SpanStyle(color = Color(0x99999999), fontSize = 12.sp)){
                        append("off to get the one of the following luxury gifts.");
                    }
                }, modifier = Modifier.padding(start = 25.dp, end = 25.dp, top = 10.dp), textAlign = TextAlign.Center)
                // The fixed 150dp height matches the height of each GiftItem. At 117dp per card,
                // three cards need 351dp of width.
                Row(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .height(150.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // If the reward info or its list is null, the row stays empty. A missing name
                    // is shown as "---".
                    rewardInfoLiveData.value?.lotteryGetRewardList?.forEachIndexed { index, reward ->
                        GiftItem(url = reward.image ?: "",
                            name = reward.name ?: "---",
                            discount = "${reward.discountPrice}",
                            price = "${reward.price}",
                            selected = selectIndex.value != null && selectIndex.value == index) {
                            // Tapping the card that is already selected writes nothing. Tapping a
                            // card never clears the selection; it only moves it.
                            if (selectIndex.value == null || selectIndex.value != index) {
                                viewMode.countLiveData.value = index
                            }
                        }
                    }
                }


                // remember keeps one interaction source across recompositions. With indication set
                // to null, the button shows no ripple.
                val sendIntaction = remember { MutableInteractionSource() }
                Box(modifier = Modifier
                    .padding(top = 24.dp)
                    .clickable(interactionSource = sendIntaction, indication = null) {
                            // Each guard quietly ends the tap: when nothing is selected, when
                            // there is no reward info, or when the index is outside the list. For
                            // example, index 3 in a three-item list gives null from getOrNull.
                            val index = selectIndex.value ?: return@clickable
                            val reward = rewardInfoLiveData.value ?: return@clickable
                            val giftInfo = reward.lotteryGetRewardList?.getOrNull(index) ?: return@clickable
                            // The view model ignores the request while a previous send is still running
                            viewMode.sendLotteryGift(giftInfo)
                        }, contentAlignment = Alignment.Center){
                    Image(
                        modifier = Modifier
                            .width(300.dp)
                            .height(46.dp),
                        painter = painterResource(id = R.drawable.lucky_discount_text_bg),
                        contentDescription = null
                    )
                    Text(
                        text = "Send Now",
                        color = Color(ContextCompat.getColor(context, R.color.white)),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }


            }
        }
    }

    /**
     * The card keeps no state of its own. The caller decides whether it is selected and what a tap
     * does.
     */
    @Composable
    fun GiftItem(
        url:String,
        name:String,
        discount:String,
        price:String,
        selected:Boolean,
        click:() -> Unit
    ){
        // Both branches use the same padding, so selecting a card changes only its colours and not
        // its layout. Because padding comes before background, the coloured area is inset by 8dp
        // at the top and 4dp at the end, which leaves the corner badge sticking out past it.
        val itemModifier = if (selected) {
            Modifier
                .padding(top = 8.dp, end = 4.dp)
                .background(Brush.verticalGradient(colorStops = arrayOf(
                    0.0f to Color(0xFFFF66D1),
                    0.5f to Color(0xFFF95678),
                    1.0f to Color(0xFFFF8384)
                )), shape = RoundedCornerShape(10.dp))
        } else {
            // LocalContext is read during composition here, and this is allowed because GiftItem
            // is itself a composable.
            Modifier
                .padding(top = 8.dp, end = 4.dp)
                .background(
                    Color(ContextCompat.getColor(LocalContext.current, R.color.white)),
                    shape = RoundedCornerShape(10.dp)
                )
        }
        val intactionSource = remember { MutableInteractionSource() }
        // The whole 117x150dp area takes the tap, not only the coloured panel. TopEnd alignment
        // places the badge that is drawn later.
        Box(modifier = Modifier
            .width(117.dp)
            .height(150.dp)
            .clickable(interactionSource = intactionSource, indication = null) { click.invoke() },
            contentAlignment = Alignment.TopEnd
        ){
            Column (modifier = itemModifier,
                horizontalAlignment = Alignment.CenterHorizontally
            ){
                // The gradient runs from the darker pink at the top to the lighter pink at 20% of
                // the height. Below that point the lighter colour fills the rest of the panel.
                Box(modifier = Modifier
                    .padding(start = 6.dp, end = 6.dp, top = 6.dp)
                    .fillMaxWidth()
                    .height(93.dp)
                    .background(
                        Brush.verticalGradient(0.0f to Color(0xFFFFC1DB), 0.2f to Color(0xFFFFE2ED)),
                        shape = RoundedCornerShape(10.dp)
                    ), contentAlignment = Alignment.Center){
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // Coil loads the image from the url on its own and draws it at a fixed
                        // 55dp.
                        AsyncImage(
                            modifier = Modifier.size(55.dp),
                            model = url, contentDescription = null)
                        // A single line with an ellipsis keeps long gift names from pushing the
                        // price rows down.
                        Text(text = name,
                            modifier = Modifier.padding(start = 4.dp, end = 4.dp, top = 6.dp),
                            color = Color(0xFFFF73D2),
                            fontSize = 10.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
                // The discounted price is drawn larger, and on a selected card its colour switches
                // to white to stay readable on the gradient.
                Row(modifier = Modifier.padding(top = 6.dp), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start){
                    Image(
                        modifier = Modifier.size(14.dp),
                        painter = painterResource(id = R.drawable.diamonds),
                        contentDescription = null
                    )
                    Text(
                        text = "${discount}",
                        color = if (selected) Color(0xFFFFFFFF) else Color(0xFF403363),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                // The original price is the smaller, second line. It turns grey on unselected
                // cards and white on selected ones.
                Row(modifier = Modifier.padding(top = 3.dp), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start){
                    Image(
                        modifier = Modifier.size(10.dp),
                        painter = painterResource(id = R.drawable.diamonds),
                        contentDescription = null
                    )
                    Text(
                        text = price,
                        color = if (selected) Color(ContextCompat.getColor(LocalContext.current, R.color.white))
                        else Color(ContextCompat.getColor(LocalContext.current, R.color.color_99999999)),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            // It is declared after the column, so it draws on top of the card at its top-end
            // corner.
            Image(
                modifier = Modifier.size(42.dp),
                painter = painterResource(id = R.drawable.icon_lucky_discount),
                contentDescription = null
            )
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // LiveData gives its last value to each new observer. Because the view model is shared
        // with the activity, a result from an earlier dialog would otherwise fire at once and
        // could close this one straight away.
        viewModel.rewardLiveData.value = null
        viewModel.rewardLiveData.observe(viewLifecycleOwner){
            if (it != null) {
                // Only resultCode 0 closes the dialog; with any other code it stays open so the
                // user can try again.
                if (it.resultCode == 0) {
                    dismiss()
                }
                // The listener runs for every non-null result, and on success it runs after
                // dismiss() has been called.
                viewModel.rewardListener?.invoke(it)
            }
        }

        // Compose content is hosted in a plain View because DialogFragment expects a View from
        // onCreateView.
        return ComposeView(requireContext()).apply {
            setContent {
                ContentView(viewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window is set up here, after the view exists. When dialog is null, the safe calls
        // skip every step.
        with(dialog?.window) {
            // A transparent background lets only the composed images show, so the header can sit
            // above the panel with nothing behind it.
            this?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

            // With the default padding removed and MATCH_PARENT width, the content reaches both
            // screen edges.
            this?.decorView?.setPadding(0,0,0,0)
            this?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            // The window is pinned to the bottom of the screen, and its height wraps the composed
            // content.
            this?.setGravity(Gravity.BOTTOM)
        }
    }


}
