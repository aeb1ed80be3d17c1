/*
 * Shows a bottom sheet confirming that a survey was sent, then closes it after two seconds. The
 * sheet opens fully expanded and fills its two labels with translated text from a chat view model
 * that it shares with its grandparent fragment. The view binding is created in onCreateView, used
 * in onViewCreated and cleared in onDestroy.
 */
package com.welnolor.mobilechat.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.welnolor.mobilechat.R
import com.welnolor.mobilechat.databinding.FragmentSubmitBinding
import com.welnolor.mobilechat.viewmodels.ChatViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Timer
import java.util.TimerTask

class SubmitFragment : BottomSheetDialogFragment() {
    private var binding: FragmentSubmitBinding? = null

    /**
     * The view model is scoped to the parent of the parent fragment. This sheet must therefore be
     * shown from a nested child fragment, or requireParentFragment throws.
     */
    val chatViewModel: ChatViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )


    companion object {
        fun newInstance(): BottomSheetDialogFragment {
            val args = Bundle().apply {}
            val fragment = SubmitFragment()
            fragment.arguments = args
            return fragment
        }
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        // Setting the peek height to the full screen height, with the expanded state, makes the
        // sheet open fully instead of stopping partway.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.peekHeight = resources.displayMetrics.heightPixels

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSubmitBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        this.binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // translate gets a key and English default text for each label.
            submitSurveySent.text = chatViewModel.translate(
                "CHAT_SURVEY_SENT",
                "Sent!"
            )

            submitConfirmation.text = chatViewModel.translate(
                "CHAT_SURVEY_SUBMITTED",
                "Your feedback has been submitted.\nThanks again!"
            )
        }

        // The TimerTask runs on a background timer thread, so dismissal is moved to the UI thread.
        // A null activity means the fragment is detached, so nothing runs. The isAdded check skips
        // a fragment that was already removed, and dismissAllowingStateLoss avoids throwing if
        // state was saved in the two seconds.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread {
                    if (isAdded) dismissAllowingStateLoss()
                }
            }
        }, 2000)
    }


}
