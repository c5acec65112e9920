/*
 * Shows the same anchor task content as a dialog fragment anchored to the bottom of the screen at
 * three quarters of its height. The view models are scoped to this fragment, and the delegate
 * resolves views through the fragment's view and its view lifecycle, so it only works once the
 * view exists. onCreateView reads the type and starts listening for call-chat events, and each
 * event closes the dialog. onViewCreated then styles the window and initialises the delegate.
 */
package com.live.anchor_task

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.mingu.live.R
import com.fensara.live.biz.live.party.SouthAsiaAnchorTaskVM
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import com.fensara.live.utils.ScreenUtil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AnchorTaskDialog : WeakDialogFragment() {
    /**
     * Set from the arguments in onCreateView before onViewCreated passes it to the delegate; stays
     * 0 when no argument is given.
     */
    private var type: Int = 0

    private val anchorTaskVM by lazy { ViewModelProvider(this)[AnchorTaskVM::class.java] }
    private val southAsiaAnchorTaskVM by lazy { ViewModelProvider(this)[SouthAsiaAnchorTaskVM::class.java] }

    private val delegate by lazy {
        object : AnchorTaskDelegate(anchorTaskVM, southAsiaAnchorTaskVM) {
            override val activity: ComponentActivity
                get() = requireActivity()

            /**
             * Returns null before the view is created or after it is destroyed.
             */
            override fun <T : View> findViewById(id: Int): T? {
                return view?.findViewById(id)
            }

            // viewLifecycleOwner is only available while the fragment's view exists, so the
            // delegate must use it between onCreateView and onDestroyView.
            override val lifecycleOwner: LifecycleOwner
                get() = viewLifecycleOwner
        }
    }


    companion object {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.also { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            // For example, a 2000px-tall screen gives a 1500px dialog.
            window.attributes.height = (ScreenUtil.getScreenHeight(window.context) * 0.75).toInt()
            window.attributes.gravity = Gravity.BOTTOM
            // Assigning the attributes back is what applies the changes above to the window.
            window.attributes = window.attributes
        }
        dialog?.setCanceledOnTouchOutside(true)

        // Runs after the view exists, so the delegate's findViewById calls return views.
        delegate.init(type)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Read under the literal "key_type"; a missing argument or bundle gives 0.
        type = arguments?.getInt("key_type", 0) ?: 0

        // Uses the fragment's lifecycleScope, not the view's, so collection lasts until the
        // fragment is destroyed; dismissAllowingStateLoss avoids failing if state was already
        // saved.
        lifecycleScope.launch {
            anchorTaskVM.callChatEvents.collectLatest {
                dismissAllowingStateLoss()
            }
        }


        return inflater.inflate(R.layout.metulive_dialog_anchor_task_mid_east, container, false)
    }
}
