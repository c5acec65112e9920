/*
 * Shows a fixed-height country picker: a list grouped into sections, with a narrow index column
 * overlaid on its right edge. The country list is requested from the view model before the view is
 * built, and showDialog must be called so the callback and the currently selected name are set
 * before the dialog appears. The main list emits two items per section key, a sticky header and
 * then a wrapping row of countries, so section i sits at list index i * 2. Scrolling the list
 * moves the index highlight, and tapping an index entry scrolls the list. Picking a different
 * country passes a CountryBean to the callback and dismisses the dialog.
 */
package com.fensara.live.dialogs.select_country

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import coil.compose.AsyncImage
import com.fensara.live.R
import com.fensara.live.widget.compose_ui.BaseDialogFragment
import com.fensara.live.widget.compose_ui.LocalLoadingView
import com.fensara.live.utils.toCountryId
import kotlinx.coroutines.launch

class SelectCountryDialog : BaseDialogFragment() {
    /**
     * Resolved lazily on first access, so the view model is scoped to this fragment and fetched
     * only when first needed.
     */
    @get:JvmName("viewModelLazy")
    private val viewModel: SelectCountryViewModel by lazy {
        ViewModelProvider(this)[SelectCountryViewModel::class.java]
    }

    /**
     * Returned by canDismiss(); nothing in this class assigns it after initialization,
     * so it stays true.
     */
    private var dismissOnTouchOutside = true

    override fun canDismiss(): Boolean {
        return dismissOnTouchOutside
    }

    /**
     * Starts the load before the view exists; the retry action in Content calls the same method.
     */
    override fun onBeforeCreateView() {
        getViewModel().fetchCountryList()
    }

    fun getViewModel(): SelectCountryViewModel {
        return viewModel
    }

    /**
     * Set only by showDialog; while null, tapping a country builds no bean and only dismisses the
     * dialog.
     */
    private var onCountrySelected: ((CountryBean) -> Unit)? = null

    /**
     * English name of the preselected country, compared against CountryInfo.en to highlight and to
     * block re-selecting the same entry.
     */
    private var selectedName: String? = null

    /**
     * [selectCountryName] 当前选中的国家名称
     * */
    fun showDialog(
        manager: FragmentManager,
        selectCountryName: String,
        function: ((CountryBean) -> Unit)?
    ) {
        // Both fields are assigned before show() so the first composition of Content already sees
        // them.
        onCountrySelected = function
        selectedName = selectCountryName
        show(manager, "SelectCountryDialog")
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun Content() {
        val countryData by getViewModel().countryListState.collectAsState()
        val lazyIndexListState = rememberLazyListState()
        val lazyCountryListState = rememberLazyListState()
        val scope = rememberCoroutineScope()

        // Keyed on the list state, so one collector runs for the life of that state; snapshotFlow
        // emits each time the first visible index changes.
        LaunchedEffect(lazyCountryListState) {
            snapshotFlow {
                lazyCountryListState.firstVisibleItemIndex
            }.collect { firstVisibleItemIndex ->
                //LazyColumn每条item，上面是title，下面是country
                val targetIndex = firstVisibleItemIndex / 2
                // Halving the index gives the section: first visible index 5 maps to 5 / 2 = 2,
                // the third key. getOrNull yields null past the end, and then nothing changes.
                val selectSection = getViewModel().sectionKeys.getOrNull(targetIndex)
                // Acting only on a real change stops repeated index scrolls. After an index tap
                // has already set the section, the resulting list scroll arrives here with an
                // equal value and is ignored.
                // At the end of the list, a section whose header cannot reach the top keeps its
                // selection instead of falling back to the first visible section.
                val currentIndex =
                    getViewModel().sectionKeys.indexOf(getViewModel().selectedSection.value)
                val keepCurrent =
                    !lazyCountryListState.canScrollForward && currentIndex * 2 > firstVisibleItemIndex
                if (selectSection != null && !keepCurrent && selectSection != getViewModel().selectedSection.value) {
                    getViewModel().selectedSection.value = selectSection
                    // Keeps the highlighted index entry in view; scrollToItem suspends, which is
                    // allowed inside collect.
                    lazyIndexListState.scrollToItem(targetIndex)
                }
            }
        }
        // The sheet has a fixed 507dp height with rounded top corners, and the list areas below
        // fill what remains.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(507.dp)
                .background(Color.White, shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Countries/Regions",
                modifier = Modifier.padding(top = 24.dp, bottom = 16.dp),
                fontSize = 18.sp,
                color = Color(0xff333333),
                fontWeight = FontWeight.Bold
            )
            // Receives the collected load state, plus a retry that requests the country list
            // again.
            LocalLoadingView(
                Modifier.fillMaxSize(),
                countryData,
                retry = { getViewModel().fetchCountryList() }) {
                Box(modifier = Modifier.fillMaxSize()) {
                    LazyColumn(
                        modifier = Modifier
                            .padding(start = 12.dp, end = 32.dp)
                            .fillMaxSize(),
                        state = lazyCountryListState
                    ) {
                        // When data is null, neither the headers nor the rows are emitted, so the
                        // list is empty.
                        countryData.data?.let {
                            // Iterating sectionKeys rather than the map fixes the item order that
                            // both index calculations depend on.
                            getViewModel().sectionKeys.forEach { key ->
                                stickyHeader {
                                    StickyItemView(key)
                                }
                                item {
                                    // A key missing from the map still produces an empty item,
                                    // which keeps the two-items-per-section spacing intact.
                                    it[key]?.let { list -> CountryView(list) }
                                }
                            }
                        }
                    }
                    // Overlaid on the main list inside the Box, aligned to the end, 16dp wide and
                    // inset 40dp top and bottom.
                    LazyColumn(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(top = 40.dp, bottom = 40.dp, end = 8.dp)
                            .width(16.dp),
                        state = lazyIndexListState,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        items(getViewModel().sectionKeys.size) {
                            val key = getViewModel().sectionKeys[it]
                            // The callback maps a key back to its header position: the fourth key
                            // gives indexOf 3, so 3 * 2 = 6.
                            IndexItemView(itemData = key,
                                changeEvent = { selectKey ->
                                    //Lazy column，每条数据重叠，高度占两条
                                    val realPosition =
                                        getViewModel().sectionKeys.indexOf(selectKey) * 2
                                    scope.launch {
                                        // scrollToItem is a suspend function, so it runs in the
                                        // scope remembered by Content instead of directly in the
                                        // click handler.
                                        lazyCountryListState.scrollToItem(realPosition)
                                    }
                                })
                        }
                    }
                }
            }
        }
    }


    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun CountryView(itemData: List<CountryInfo>) {
        // Countries wrap onto new lines as width runs out, with 8dp between neighbours.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            itemData.forEach {
                CountryItemView(it)
            }
        }
    }

    @Composable
    private fun IndexItemView(itemData: String, changeEvent: (String) -> Unit) {
        // Each entry collects selectedSection itself, so all entries recompose when the selection
        // changes.
        val isSelected = getViewModel().selectedSection.collectAsState().value == itemData
        // The "hot" key is drawn as a 16dp icon instead of text, with a separate image for its
        // selected state.
        if (itemData == "hot") {
            Image(
                painter = painterResource(id = if (isSelected) R.drawable.icon_index_hot_selected else R.drawable.icon_index_hot),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(16.dp)
                    .composed {
                        // Wrapped in composed so remember can hold the interaction source inside
                        // the modifier; a null indication removes the press ripple.
                        clickable(
                            interactionSource = remember {
                                MutableInteractionSource()
                            },
                            indication = null,
                        ) {
                            // Tapping the section that is already selected does nothing. Otherwise
                            // the list scroll is launched first, and then the selection is set
                            // directly.
                            if (getViewModel().selectedSection.value != itemData) {
                                changeEvent(itemData)
                                getViewModel().selectedSection.value = itemData
                            }
                        }
                    },
            )
        } else
            Text(
                text = itemData,
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = 4.dp)
                    .composed {
                        clickable(
                            interactionSource = remember {
                                MutableInteractionSource()
                            },
                            indication = null,
                        ) {
                            // Same click rule as the icon entry above, applied to the text
                            // entries.
                            if (getViewModel().selectedSection.value != itemData) {
                                changeEvent(itemData)
                                getViewModel().selectedSection.value = itemData
                            }
                        }
                    },
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                color = colorResource(id = if (isSelected) com.mingu.live.R.color.color_FF4290 else com.mingu.live.R.color.color_8A8F99)
            )
    }

    @Composable
    private fun StickyItemView(itemData: String) {

        // The opaque white background lets the stuck header cover rows scrolling underneath it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .background(Color.White),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = itemData,
                color = colorResource(id = com.mingu.live.R.color.color_8A8F99),
                fontSize = 14.sp
            )
        }
    }

    @Composable
    private fun CountryItemView(itemData: CountryInfo) {
        // The highlight depends only on matching the English name to the name given to showDialog.
        val isSelected = selectedName == itemData.en
        Row(
            modifier = Modifier
                .padding(bottom = 10.dp)
                .wrapContentWidth()
                .wrapContentHeight()
                .background(
                    if (isSelected) Color(0xFFFFF0F6) else Color(0xFFF8F8F8),
                    shape = RoundedCornerShape(8.dp)
                )
                .border(
                    width = 1.dp,
                    color = if (isSelected) Color(0xFFFF4290) else Color(0xFFF8F8F8),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 8.dp)
                .composed {
                    // Uses composed and no indication, the same pattern as the index entries.
                    clickable(
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        indication = null,
                    ) {
                        // Tapping the already selected country neither calls the callback nor
                        // closes the dialog.
                        if (selectedName != itemData.en) {
                            // Null locale, code or English name become empty strings in the bean;
                            // the id is derived from the English name by toCountryId.
                            onCountrySelected?.invoke(
                                CountryBean(
                                    itemData.en.toCountryId(),
                                    itemData.icon,
                                    itemData.en ?: "",
                                    itemData.locale ?: "",
                                    itemData.code ?: ""
                                )
                            )
                            // The dialog closes right after the callback returns, so the caller
                            // receives the selection first.
                            dismiss()
                        }
                    }
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The flag is loaded from the icon value by Coil and cropped into a 20x14dp box.
            AsyncImage(
                model = itemData.icon,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .width(20.dp)
                    .height(14.dp)
            )
            Spacer(Modifier.width(5.dp))
            Text(
                text = itemData.en.toString(),
                color = if (isSelected) Color(0xFFFF4290) else Color(0xff333333),
                fontSize = 16.sp
            )
        }
    }

}
