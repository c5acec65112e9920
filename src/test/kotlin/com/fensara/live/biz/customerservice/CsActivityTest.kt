package com.fensara.live.biz.customerservice

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.fensara.live.fingerTap
import com.fensara.live.settle
import com.fensara.live.standin.StandInServer
import com.fensara.live.standin.Store
import com.fensara.live.startSignedIn
import com.mingu.live.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CsActivityTest {
    @get:Rule
    val server = StandInServer()

    /** /user/cs (opened by route, as pages do): the greeting and its FAQ questions from the server. */
    @Test
    fun customerServiceShowsTheGreetingAndItsQuestions() {
        startSignedIn(server, "google:cs")
        server.store.csGreeting = "Hello, how can we help?"
        server.store.faqs += listOf(Store.Faq("How do I recharge?", "Open the wallet."), Store.Faq("Lost coins?", "Write to us."))
        ARouter.getInstance().build("/user/cs").navigation()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(CsActivity::class.java, intent).setup().get()
        settle()

        // The greeting row and each question the list under it lays out.
        val row = page.findViewById<RecyclerView>(R.id.cs_rc).getChildAt(0)
        assertEquals("Hello, how can we help?", row.findViewById<AppCompatTextView>(R.id.cs_rc_content_tv).text.toString())
        val questions = row.findViewById<RecyclerView>(R.id.cs_rc_list_rc)
        assertEquals(listOf("How do I recharge?", "Lost coins?"),
            (0 until questions.childCount).map { questions.getChildAt(it).findViewById<TextView>(R.id.cs_content_tv).text.toString() })
    }

    /** Tapping a FAQ question echoes it as the user's row, and its answer follows below it. */
    @Test
    fun tappingAQuestionShowsTheQuestionThenItsAnswer() {
        startSignedIn(server, "google:cs-faq")
        server.store.csGreeting = "Hello, how can we help?"
        server.store.faqs += Store.Faq("How do I recharge?", "Open the wallet.")
        ARouter.getInstance().build("/user/cs").navigation()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(CsActivity::class.java, intent).setup().get()
        settle()
        val list = page.findViewById<RecyclerView>(R.id.cs_rc)
        val questions = list.getChildAt(0).findViewById<RecyclerView>(R.id.cs_rc_list_rc)
        fingerTap(questions.getChildAt(0).findViewById<TextView>(R.id.cs_content_tv))
        settle()

        // The texts of the rows under the greeting, top to bottom (the user's row fills cs_user_tv, a reply cs_rc_content_tv).
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.filter { list.getChildAdapterPosition(it) > 0 }
            .sortedBy { list.getChildAdapterPosition(it) }
        assertEquals(listOf("How do I recharge?", "Open the wallet."),
            rows.flatMap { row -> listOf(R.id.cs_user_tv, R.id.cs_rc_content_tv).map { row.findViewById<TextView>(it).text.toString() } }
                .filter { it.isNotEmpty() })
    }
}
