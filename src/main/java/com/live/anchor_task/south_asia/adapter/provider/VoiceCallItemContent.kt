/*
 * Draws one lazy-list item for a daily voice-call task: a title header, then a white card with
 * accept and refuse counters, a reward progress strip and a rules section. Every number is read
 * from the shared State holding a nullable CallChatTaskResp during composition, so Compose redraws
 * the item when that state changes, and a null response falls back to zero or an empty list. The
 * header, its click handling and the progress strip are drawn by the VoiceCallProvider passed in;
 * this class only lays them out and feeds them values. Callers build the item by invoking an
 * instance with a LazyItemScope.
 */
package com.live.anchor_task.south_asia.adapter.provider

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mingu.live.R
import com.fensara.live.biz.live.CallChatTaskResp

/**
 * Keeps references to the provider and the task state rather than a snapshot, so a later change to
 * data.value shows on the next recomposition.
 */
internal class VoiceCallItemContent(
    private val viewModel: VoiceCallProvider,
    private val data: State<CallChatTaskResp?>
) {
	/**
	 * The operator form lets a list item call the instance directly, as content(scope).
	 */
	@Composable
	operator fun invoke(scope: LazyItemScope) {
		// Children of a Box are stacked in order, so the card below is drawn over the header
		// wherever they overlap; the card's 48dp top padding keeps the top band free for the
		// header.
		Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
			// end turns the remaining duration into an absolute deadline: now 1,000,000
			// ms plus remainTime 60,000 gives 1,060,000. A null response gives the current time,
			// meaning no time left. The value is worked out again on every recomposition.
			viewModel.TaskTitleView(
				iconId = R.drawable.icon_voice_task_icon,
				title = "Daily PK Mission",
				end = System.currentTimeMillis() + (data.value?.remainTime ?: 0L),
				expiresEvent = ContentViewFetchAction(viewModel)
			)
			// The top padding comes before the background, so the 48dp gap stays unpainted; the
			// padding after the background insets the content inside the white area.
			Column(
				modifier = Modifier
					.padding(top = 48.dp)
					.fillMaxSize()
					.background(color = Color.White, shape = RoundedCornerShape(12.dp))
					.padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 16.dp),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.CenterHorizontally,
			) {
				Column(
					modifier = Modifier
						.fillMaxWidth()
						.wrapContentHeight()
						.background(
							brush = Brush.linearGradient(
								colors = listOf(
									Color(0xFFD8F7EE),
									Color(0xFFA3F7FF),
								)
							),
							shape = RoundedCornerShape(10.dp),
						)
						.padding(12.dp),
					verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.CenterHorizontally,
				) {
					Text(
						buildAnnotatedString {
							withStyle(
								style = SpanStyle(color = colorResource(R.color.color_333333), fontSize = 10.sp)
							) {
								append("Applicants with a successful valid voice call: ")
							}
							withStyle(
								style = SpanStyle(color = Color(0xFF7C42FA), fontSize = 12.sp, fontWeight = FontWeight.Bold)
							) {
								// Falls back to 0 when the response is null.
								append("${data.value?.curAcceptUserCount ?: 0}")
							}
						}
					)
					Spacer(modifier = Modifier.height(10.dp))
					Text(
						buildAnnotatedString {
							withStyle(
								style = SpanStyle(color = colorResource(R.color.color_333333), fontSize = 10.sp)
							) {
								append("Applicants who have been refused for voice calls: ")
							}
							withStyle(
								style = SpanStyle(color = Color(0xFFFF6CB0), fontSize = 12.sp, fontWeight = FontWeight.Bold)
							) {
								// Falls back to the string "0"; it prints the same as a numeric
								// zero.
								append("${data.value?.curRefuseUserCount ?: "0"}")
							}
						}
					)
				}
				Spacer(modifier = Modifier.height(12.dp))
				Column(
					modifier = Modifier
						.fillMaxWidth()
						.wrapContentHeight()
						.background(
							brush = Brush.linearGradient(
								colors = listOf(
									Color(0xFFC8DEFF).copy(
										alpha = 0.3f
									),
									Color(0xFFE2C6FF).copy(
										alpha = 0.3f
									),
								)
							),
							shape = RoundedCornerShape(8.dp),
						)
						.padding(horizontal = 12.dp, vertical = 16.dp),
					verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.CenterHorizontally,
				) {
					Row(
						modifier = Modifier.wrapContentHeight(),
						horizontalArrangement = Arrangement.Start,
						verticalAlignment = Alignment.CenterVertically
					) {
						// FillBounds stretches the icon to exactly 30 by 16 dp, whatever its own
						// aspect ratio.
						Image(
							painter = painterResource(R.drawable.icon_voice_task_connect),
							contentDescription = null,
							modifier = Modifier.width(30.dp).height(16.dp),
							contentScale = ContentScale.FillBounds
						)
						Spacer(modifier = Modifier.width(4.dp))
						Text(
							text = "Applicants with a successful valid voice call",
							color = colorResource(R.color.color_333333),
							fontSize = 12.sp
						)
					}
					Spacer(modifier = Modifier.height(15.dp))
					// The third argument is true once the refused count reaches refuseUserCount,
					// the same condition as rule 3 below. For example, 3 refused with a limit of 3
					// gives true, and 2 gives false. With a null response both sides are 0, so it
					// is true.
					viewModel.TaskProgressView(
						data.value?.rewardInfoList ?: emptyList(),
						data.value?.curAcceptUserCount ?: 0,
						(data.value?.curRefuseUserCount ?: 0) >= (data.value?.refuseUserCount ?: 0)
					)
					Spacer(modifier = Modifier.height(15.dp))
					Text(
						text = "Daily voice call rewards will automatically received at 0:00 UTC every day",
						color = colorResource(R.color.color_999999),
						fontSize = 10.sp
					)
				}
				Spacer(modifier = Modifier.height(8.dp))
				Text(
					text = "Rules",
					color = colorResource(R.color.color_ff333333),
					fontSize = 12.sp,
					fontWeight = FontWeight.Bold
				)
				Spacer(modifier = Modifier.height(6.dp))
				Text(
					text = "1.Valid Voice Call: ",
					color = colorResource(R.color.color_666666),
					fontSize = 10.sp
				)
				Spacer(modifier = Modifier.height(4.dp))
				Row(
					modifier = Modifier,
					horizontalArrangement = Arrangement.Start,
					verticalAlignment = Alignment.Top
				) {
					// A 4dp dot drawn as a bullet; RoundedCornerShape(100) rounds the corners by
					// 100 percent, which makes a circle. The 4dp top padding lines it up with the
					// first line of text.
					Box(
						modifier = Modifier
							.padding(start = 11.dp, top = 4.dp, end = 4.dp)
							.size(4.dp)
							.background(
								color = colorResource(R.color.color_999999),
								shape = RoundedCornerShape(100)
							)
					)
					Text(
						text = "When new user apply for voice call，the host will see voice call with rewards",
						color = colorResource(R.color.color_666666),
						fontSize = 10.sp
					)
				}
				Spacer(modifier = Modifier.height(6.dp))
				Row(
					modifier = Modifier,
					horizontalArrangement = Arrangement.Start,
					verticalAlignment = Alignment.Top
				) {
					Box(
						modifier = Modifier
							.padding(start = 11.dp, top = 4.dp, end = 4.dp)
							.size(4.dp)
							.background(
								color = colorResource(R.color.color_999999),
								shape = RoundedCornerShape(100)
							)
					)
					Text(
						text = "If the host successfully connected to the voice call for ${(data.value?.validCallDurationSec ?: 0) / 60f} minutes，this voice call is a valid call",
						color = colorResource(R.color.color_666666),
						fontSize = 10.sp
					)
				}
				Spacer(modifier = Modifier.height(8.dp))
				Box(
					modifier = Modifier.fillMaxWidth().wrapContentHeight(),
					contentAlignment = Alignment.Center
				) {
					// A fixed 131 by 150 dp size with FillBounds stretches the picture to those
					// bounds, centred by the Box.
					Image(
						painter = painterResource(R.drawable.icon_voice_task_image),
						contentDescription = null,
						modifier = Modifier.width(131.dp).height(150.dp),
						contentScale = ContentScale.FillBounds
					)
				}
				Spacer(modifier = Modifier.height(10.dp))
				Text(
					text = "2.Daily voice call rewards will automatically received at 0:00 UTC every day",
					color = colorResource(R.color.color_666666),
					fontSize = 10.sp
				)
				Spacer(modifier = Modifier.height(8.dp))
				Text(
					text = "3.If Applicants who have been refused for voice calls ≥ ${data.value?.refuseUserCount ?: 0}，rewards will be cancelled",
					color = colorResource(R.color.color_666666),
					fontSize = 10.sp
				)
				// This gap sits on top of the card's 16dp bottom padding, leaving extra room under
				// the last rule.
				Spacer(modifier = Modifier.height(20.dp))
			}
		}
	}
}
