/*
 * Shows a bottom-sheet-style dialog where a reseller picks the currency types they accept, then
 * submits that choice to the server. The view model's reseller-info state drives everything: it is
 * fetched before the view is created, collected in Content, and each currency type exposes a
 * Compose State<Boolean> for its selection. Tapping a list row flips that item's selection through
 * updateSelect, which recomposes both the chip row of selected items and the row's own colour and
 * icon. The submit button builds a ResellerUpdateInfo from the current data, serialises it with
 * Gson and posts it through Retrofit, showing a toast for the outcome.
 */
package com.fensara.live.biz.ds

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import coil.compose.AsyncImage
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.R
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.liv.usercenter.diamonds.ResellerCurrencyType
import com.fensara.live.biz.liv.usercenter.diamonds.ResellerPaymentMethod
import com.fensara.live.biz.liv.usercenter.diamonds.ResellerUpdateInfo
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.utils.LoadingTask
import com.fensara.live.strings.StringsHelper.getString
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.errorMessage
import com.fensara.live.utils.isSuccessful
import com.fensara.live.widget.compose_ui.BaseDialogFragment
import com.fensara.live.widget.compose_ui.CommonButton
import com.fensara.live.widget.compose_ui.EmptyView
import com.fensara.live.widget.compose_ui.LocalLoadingView
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody

class CurrencyTypeSelectDialog : BaseDialogFragment() {

    /**
     * Scoped to this fragment through ViewModelProvider, so the same instance survives recreation;
     * lazy means the first access, in onBeforeCreateView, creates it.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(CurrencyTypeSelectViewModel::class.java)
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun Content() {
        // Rebuilt on every recomposition and never remembered: it maps each currency type's key to
        // that item's selection State. A type appearing twice keeps the State of the last
        // occurrence.
        val companyIdMap: MutableMap<String, State<Boolean?>> = mutableMapOf()
        // Collecting the flow as state means a new fetch result recomposes the whole dialog and
        // rebuilds the map.
        val listData by viewModel.resellerInfoState.collectAsState()

        // Items whose type is null are skipped, so they never get an entry and always read as
        // unselected through the map.
        listData.data?.currencyTypes?.forEach {
            it.type?.let { type ->
                companyIdMap[type] = it.getSelectedState()
            }
        }

        // Reading each State's value here during composition subscribes this scope to every
        // selection, so a toggle refreshes the chips. The result is null when data or its list is
        // null, and then nothing is drawn in the FlowRow.
        val selectedList = listData.data?.currencyTypes?.filter {
            companyIdMap[it.type]?.value == true
        }

        //弹窗背景
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(454.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            //间隔
            Spacer(modifier = Modifier.height(24.dp))
            //弹窗标题
            Text(
                text = "Currency type",
                color = colorResource(id = com.mingu.live.R.color.color_333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
            // Receives the collected state plus a lambda that calls fetchResellerInfo again; the
            // trailing block is the loaded content.
            LocalLoadingView(
                Modifier
                    .padding(horizontal = 18.dp)
                    .heightIn(min = 300.dp),
                listData,
                { viewModel.fetchResellerInfo() }
            ) {
                // Holds everything below the title, so the LazyColumn's weight further down is
                // measured against this Column.
                Column(modifier = Modifier.fillMaxSize()) {
                    //间隔
                    Spacer(modifier = Modifier.height(16.dp))
                    //标签
                    val selectedLabel =
                        if (selectedList.isNullOrEmpty()) "Selected (0)" else "Selected (${selectedList.size})"
                    // The label always shows the number of selected items in brackets.
                    Text(
                        text = selectedLabel,
                        color = colorResource(id = com.mingu.live.R.color.color_C1C1C1),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    //间隔
                    Spacer(modifier = Modifier.height(10.dp))

                    // Items wrap onto new lines when the width runs out; spacedBy only sets the
                    // horizontal gap, so each chip's bottom padding supplies the vertical gap
                    // between wrapped lines.
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(8.dp), // space between items
                    ) {
                        selectedList?.forEachIndexed { _, item ->
                            Row(
                                modifier = Modifier
                                    .padding(bottom = 8.dp)
                                    .height(24.dp)
                                    .wrapContentWidth()
                                    .background(
                                        color = Color(0xFFF8F8F8),
                                        shape = RoundedCornerShape(6.dp)
                                    )
                                    .padding(
                                        start = 8.dp,
                                        end = 8.dp
                                    ),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // Coil loads the icon asynchronously from whatever model item.icon
                                // holds; a null model simply shows nothing in the fixed 14 by 11
                                // dp box.
                                AsyncImage(
                                    model = item.icon,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .width(14.dp)
                                        .height(11.dp),
                                    contentScale = ContentScale.Crop,
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                                Text(
                                    text = item.name ?: "--",
                                    color = colorResource(id = com.mingu.live.R.color.color_ff333333),
                                    fontSize = 10.sp,
                                )
                            }
                        }

                    }


                    //间隔
                    Spacer(modifier = Modifier.height(6.dp))
                    //分割线
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(Color.Black.copy(alpha = 0.06f))
                    )
                    // The list below renders one of two layouts: a placeholder when there is
                    // nothing to choose from, otherwise the selectable rows.
                    Spacer(modifier = Modifier.height(10.dp))

                    val currencyTypes = listData.data?.currencyTypes
                    // Covers both a missing list and an empty one, e.g. data not yet loaded or a
                    // server response with no currency types.
                    if (currencyTypes.isNullOrEmpty()) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(160.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            EmptyView()
                        }
                    } else {
                        // weight(1f) gives the list only the height left after the fixed-size
                        // siblings, so the tips text and the submit button stay on screen however
                        // many currency types there are.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                        ) {
                            // Rows are addressed by index into currencyTypes, so the click handler
                            // and images read from that same list.
                            items(currencyTypes.size) { index ->
                                val key = currencyTypes[index].type ?: ""
                                // Looked up through the map rather than the item so the read is a
                                // State read; a null type falls back to an empty key before the
                                // lookup.
                                val selected = companyIdMap[key]?.value == true
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(40.dp)
                                        .composed {
                                            // composed is used so remember can run inside the
                                            // modifier chain; indication set to null removes the
                                            // press ripple from the row.
                                            clickable(
                                                interactionSource = remember { MutableInteractionSource() },
                                                indication = null
                                            ) {
                                                // Passes the inverse of the value read at
                                                // composition time; for example, a row drawn
                                                // unselected calls updateSelect(true), the State
                                                // changes, and this row and the chips recompose with
                                                // the new value.
                                                currencyTypes[index].updateSelect(!selected)
                                            }
                                        },
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    AsyncImage(
                                        model = currencyTypes[index].icon,
                                        contentDescription = null,
                                        modifier = Modifier
                                            .width(20.dp)
                                            .height(15.dp),
                                        contentScale = ContentScale.Crop,
                                    )
                                    Spacer(modifier = Modifier.width(10.dp))
                                    // Name falls back to "--" when null, and its colour switches
                                    // with the same selected flag that drives the trailing icon.
                                    Text(
                                        text = currencyTypes[index].name ?: "--",
                                        color = colorResource(
                                            id = if (selected) com.mingu.live.R.color.color_FF4290
                                            else com.mingu.live.R.color.color_ff333333
                                        ),
                                        fontSize = 14.sp,
                                    )
                                    // The weighted spacer pushes the check icon to the row's right
                                    // edge.
                                    Spacer(modifier = Modifier.weight(1f))
                                    Image(
                                        painter = painterResource(
                                            id = if (selected) R.drawable.icon_diamond_selected
                                            else R.drawable.metulive_ic_charm_flow_time_unselect
                                        ),
                                        contentDescription = "",
                                        modifier = Modifier.size(20.dp),
                                    )
                                }
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(10.dp))
                    Text(
                        text = "Tips：If the payment method you support cannot be found，please contact your admin",
                        color = colorResource(id = com.mingu.live.R.color.color_999999),
                        fontSize = 12.sp,
                    )
                    //间隔
                    Spacer(modifier = Modifier.height(30.dp))
                    // Submits whatever listData holds at the time of the click; the request runs
                    // in the fragment's lifecycleScope, so it is cancelled if the fragment is
                    // destroyed.
                    CommonButton(
                        text = getString("submit"),
                        modifier = Modifier
                            .padding(horizontal = 22.dp)
                            .fillMaxWidth(),
                        height = 44f,
                        onClickFunction = {
                            lifecycleScope.launch {
                                // Any failure routed to onError shows only the generic error
                                // string, not the server's message.
                                LoadingTask.runTask(onError = {
                                    ToastUtils.show(
                                        getString("error")
                                    )
                                }) {
                                    // All fields come from listData.data; when data is null every
                                    // field of the body stays null and the request is still sent.
                                    val body = ResellerUpdateInfo()
                                    // The contact is copied straight from the loaded data's concat
                                    // value, so submitting never changes it.
                                    body.contact = listData.data?.concat
                                    // Only items whose selected flag is true are sent, each
                                    // reduced to its type; with types A (selected), B (not) and C
                                    // (selected) the body carries [A, C].
                                    body.currencyTypes =
                                        listData.data?.currencyTypes?.filter { it.getSelected() == true }
                                            ?.map { ResellerCurrencyType(it.type) }
                                    // Payment methods are not filtered by this dialog: every
                                    // loaded method is sent back, each rebuilt from its id, and a
                                    // null id stays null.
                                    body.paymentMethods =
                                        listData.data?.paymentMethods?.map {
                                            ResellerPaymentMethod(it.id?.toIntOrNull())
                                        }
                                    // Gson serialises the body to a JSON string; fields left null
                                    // follow the shared Gson instance's null handling.
                                    val bodyJson = GsonHolder.gson.toJson(body)
                                    // A null media type means OkHttp attaches no Content-Type to
                                    // this body.
                                    val requestBody =
                                        bodyJson.toRequestBody(null)
                                    // The endpoint is called with the current account token; the
                                    // response object is then inspected in place through apply.
                                    RetrofitManager.create(LiveApiService.HOST, LiveApi::class.java)
                                        .updateResellerInfo(AccountModel.instance.getToken(), requestBody)
                                        .apply {
                                            // On success only a success toast is shown; the dialog
                                            // stays open and the state is not refetched.
                                            if (isSuccessful()) {
                                                ToastUtils.show(
                                                    getString("success")
                                                )
                                            } else {
                                                // On a failed response the message comes from the
                                                // response itself through errorMessage.
                                                ToastUtils.show(
                                                    errorMessage()
                                                )
                                            }
                                        }
                                }
                            }
                        }
                    )
                    //间隔
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }
    }

    /**
     * Starts the fetch before the view exists, so loading is already under way when Content first
     * collects resellerInfoState.
     */
    override fun onBeforeCreateView() {
        viewModel.fetchResellerInfo()
    }
}
