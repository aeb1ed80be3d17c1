/*
 * Binds one Check to a checklist row. The message fills the status text, the status chooses
 * between a loading spinner and a success, error or warning icon, and the type decides whether the
 * row is enabled. Every bind first hides the error text and ends by attaching a click listener
 * that opens PoweredByMainActivity. Rows are recycled by the RecyclerView, so each status branch
 * rewrites the spinner and the icon it depends on, and a previous check's state does not carry
 * over.
 */
package com.solsaren.poweredby.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solsaren.poweredby.DrawableIds
import com.solsaren.poweredby.ResourceIds

class CheckViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val checkStatusText: TextView = itemView.findViewById(ResourceIds.checkStatusTextResId)
    private val checkErrorText: TextView = itemView.findViewById(ResourceIds.checkErrorTextResId)
    private val checkStatusIcon: ImageView = itemView.findViewById(ResourceIds.checkStatusIconResId)
    private val checkStatusLoading: ProgressBar = itemView.findViewById(ResourceIds.checkStatusLoadingResId)

    private fun launchThemeActivity(context: Context) {
        val intent = Intent(context, PoweredByMainActivity::class.java)
        // The activity is started from the application context, which is not an Activity, so the
        // new-task flag is needed for the launch to be allowed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.applicationContext.startActivity(intent)
    }

    private fun updateStatusIconWith(@DrawableRes checkResId: Int) {
        // Hides the spinner that a Loading bind may have left visible in this recycled row.
        checkStatusLoading.visibility = View.INVISIBLE
        val drawable = ContextCompat.getDrawable(itemView.context, checkResId)
        checkStatusIcon.setImageDrawable(drawable)
    }

    fun bind(check: Check) {
        checkStatusText.text = check.message
        // Reset on every bind so that a row reused after an error does not keep the old error
        // text; only the Error branch shows it again.
        checkErrorText.visibility = View.GONE
        when (check.status) {
            CheckStatus.Loading -> {
                checkStatusLoading.visibility = View.VISIBLE
                // Clears any icon from a previous bind, so that only the spinner shows while
                // loading.
                checkStatusIcon.setImageDrawable(null)
            }
            CheckStatus.Success -> updateStatusIconWith(DrawableIds.checkSuccess)
            // This matches by type, so every Error takes this branch whatever its message.
            is CheckStatus.Error -> {
                val errorMessage = check.status.message
                // An empty message leaves the error text hidden.
                if (errorMessage.isNotEmpty()) {
                    checkErrorText.visibility = View.VISIBLE
                    checkErrorText.text = errorMessage
                }
                updateStatusIconWith(DrawableIds.checkError)
            }
            CheckStatus.Warning -> updateStatusIconWith(DrawableIds.checkWarning)
            else -> checkErrorText.visibility = View.GONE
        }
        // THEME rows are enabled and JWT rows disabled; any other type keeps whatever enabled
        // state the recycled view already had.
        when (check.type) {
            CheckType.THEME -> itemView.isEnabled = true
            CheckType.JWT -> itemView.isEnabled = false
            else -> {
                // no-op
            }
        }
        // Every row gets this listener, whatever its type or status.
        itemView.setOnClickListener { launchThemeActivity(itemView.context) }
    }
}
