/*
 * Displays the results of ChecklistViewModel's checks in a RecyclerView. onCreate applies the
 * checklist theme, lets the base class inflate the layout, then wires the back button, the list
 * and a LiveData observer that pushes each new result list into ChecklistAdapter, and only then
 * starts the checks.
 */
package com.solsaren.poweredby.ui

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.StyleIds

/**
 * The layout id passed here is inflated during super.onCreate, so views can be found right after
 * it.
 */
class PoweredByChecklistActivity : AppCompatActivity(LayoutIds.activityPoweredByChecklist) {

    /**
     * Scoped to this activity through ViewModelProvider, so the same ChecklistViewModel is
     * returned after configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this@PoweredByChecklistActivity)
            .get(ChecklistViewModel::class.java)
    }

    private fun initializeChecklist() {
        // initialize the back button
        findViewById<ImageView>(ResourceIds.backButton).setOnClickListener {
            onBackPressed()
        }

        // initialize the recycler
        findViewById<RecyclerView>(ResourceIds.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@PoweredByChecklistActivity)
            itemAnimator = DefaultItemAnimator()
            val adapter = ChecklistAdapter()
            this.adapter = adapter
            // set up the view model to list the checks
            viewModel.checks.observe(
                this@PoweredByChecklistActivity,
                Observer { checks -> adapter.update(checks) }
            )
            // Runs after the observer is registered so results reach the adapter; it runs again on
            // each onCreate, including after recreation.
            viewModel.runChecks()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must precede super.onCreate because the layout is inflated there and would otherwise use
        // the manifest theme.
        setTheme(StyleIds.poweredByChecklistTheme)
        super.onCreate(savedInstanceState)
        initializeChecklist()
    }
}
