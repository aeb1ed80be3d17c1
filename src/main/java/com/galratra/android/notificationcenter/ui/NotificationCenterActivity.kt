/*
 * Hosts the notification navigation graph and binds the toolbar to its NavController. onCreate
 * finds the controller, builds an AppBarConfiguration with no drawer and a fallback up listener,
 * and only then wires the action bar.
 */
package com.galratra.android.notificationcenter.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.databinding.AppBarContentBinding
import com.welnolor.wiselymobile.R
import com.galratra.android.ui.BaseActivity

class NotificationCenterActivity : BaseActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: AppBarContentBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_notification_center)

        navController = (supportFragmentManager.findFragmentById(R.id.notification_nav_fragment)
            as NavHostFragment).navController

        // The graph's start destination counts as top level; when up cannot navigate, the fallback
        // listener returns AlwaysFalse's false.
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener(Function0Adapter(AlwaysFalse))
            .build()

        // Must run before setupActionBarWithNavController, which updates the activity's support
        // action bar.
        setSupportActionBar(binding.toolbarTitle.root)
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            android.R.id.home -> {
                // Toolbar up is sent to back-press handling, and the event is reported consumed.
                super.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }

    /**
     * A singleton, so adapters built from it share one delegate and compare equal.
     */
    object AlwaysFalse : () -> Boolean {
        override fun invoke(): Boolean {
            return false
        }
    }
}
