/*
 * Shows a single-choice dialog of options given as a JSON array string and reports the pick, or a
 * cancel, to the parent fragment's ChatViewModel. newInstance stores the JSON in the arguments.
 * onCreate parses it into two index-aligned lists of labels and send values. onCreateDialog maps
 * the tapped row back to both lists.
 */
package com.welnolor.mobilechat.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.welnolor.mobilechat.R
import com.welnolor.mobilechat.utils.parseOptionsValue
import com.welnolor.mobilechat.viewmodels.ChatViewModel
import org.json.JSONArray

class PickerSelectFragment : DialogFragment() {
    /**
     * Scoped to the parent fragment, so this dialog must be shown as a child fragment.
     * requireParentFragment throws otherwise.
     */
    private val chatViewModel: ChatViewModel by viewModels(
        ownerProducer = {this.requireParentFragment()}
    )
    private val optionLabels = ArrayList<CharSequence>()
    private val optionSendValues = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            // A malformed options string makes JSONArray throw. With no arguments at all, both
            // lists stay empty and the dialog shows no rows.
            val optionsJson = JSONArray(it.getString(KEY_OPTIONS))
            for (index in 0 until optionsJson.length()) {
                // Entries that are not objects are skipped, and options whose parsed value is null
                // add nothing, so labels and send values keep the same length.
                optionsJson.optJSONObject(index)?.also { option ->
                    val sendValue = parseOptionsValue(option)
                    // optionsSendValues list should allow only non-null values
                    if (sendValue != null) {
                        optionSendValues.add(sendValue)
                        // optString gives an empty string for a missing label, so such an option
                        // still shows as an empty row.
                        if (option.optString("label") != null) {
                            optionLabels.add(option.optString("label"))
                        } else {
                            optionSendValues.remove(parseOptionsValue(option))
                        }
                    }
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        // Index -1 starts with nothing checked. A tap reports the row, using which as the index
        // into both lists, and closes the dialog at once.
        return builder.setSingleChoiceItems(optionLabels.toTypedArray(), -1) { dialog: DialogInterface, which: Int ->
            val label = optionLabels[which] as String
            val sendValue = optionSendValues[which]
            chatViewModel.pickerOptionSelected(label, sendValue)
            dialog.dismiss()
        }.setNegativeButton(
            chatViewModel.translate("GLB_cancel", R.string.picker_button_cancel))
            { dialog: DialogInterface?, id: Int ->
                chatViewModel.pickerSelectorCanceled()
            }
            .create()
    }

    companion object {
        private const val KEY_OPTIONS = "optionsJson"

        /**
         * The options travel as a string in the arguments, so they survive the fragment being
         * recreated and are parsed again in onCreate.
         */
        fun newInstance(optionsJson: String): DialogFragment {
            val bundle = Bundle().apply {
                putString(KEY_OPTIONS, optionsJson)
            }

            val pickerSelectDialog = PickerSelectFragment().apply {
                arguments = bundle
            }

            return pickerSelectDialog
        }
    }
}
