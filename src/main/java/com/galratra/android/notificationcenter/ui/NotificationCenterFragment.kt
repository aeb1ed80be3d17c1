package com.galratra.android.notificationcenter.ui

import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NotificationCenterBinding
import app.notification.adapter.NotificationAdapter
import app.notification.analytics.NotificationAnalyticsTracker
import di.NotificationCenterComponent
import app.notificationcenter.di.NotificationListProviders
import app.session.SessionManager
import app.util2.AppLog
import appsetup.context.prepare
import com.welnolor.wiselymobile.R
import com.galratra.android.GalraTraApplication
import com.galratra.android.notificationcenter.dataentities.Notification
import com.galratra.android.notificationcenter.dataentities.NotificationWithMeta
import com.galratra.android.notificationcenter.viewmodels.NotificationCenterListViewModel
import com.galratra.android.notificationcenter.viewmodels.NotificationLocalizations
import com.galratra.android.push.AdpFcmListenerService
import com.galratra.android.ui.BaseActivity
import com.galratra.android.ui.IntentForwardingActivity
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class NotificationCenterFragment : Fragment() {

    /**
     * SupervisorJob keeps one failing launch from cancelling the scope and every later launch. The
     * Main dispatcher lets code after each suspend call touch views.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    @Inject
    lateinit var viewModelFactory: SessionManager

    @Inject
    lateinit var viewModel: NotificationCenterListViewModel

    @Inject
    lateinit var notificationAnalytics: NotificationAnalyticsTracker

    @Inject
    lateinit var notificationLocalizations: NotificationLocalizations

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Injection must run before subscribeUi and the title setup below, because both read
        // @Inject fields that would otherwise throw as uninitialized.
        NotificationCenterComponent.builder()
            .listProviders(NotificationListProviders(this))
            .appComponent(GalraTraApplication.appComponent)
            .build()
            .inject(this)

        val binding: NotificationCenterBinding =
            NotificationCenterBinding.inflate(inflater, container, false)

        val adapter = NotificationAdapter(this)
        binding.recyclerView.adapter = adapter

        subscribeUi(adapter, binding)

        // Change some action bar stuff for back navigation and title change
        (activity as BaseActivity).supportActionBar?.run {
            title = notificationLocalizations.notificationCenter
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back)
            setHomeButtonEnabled(true)
        }

        return binding.root
    }

    private fun initSwipeToDelete(binding: NotificationCenterBinding) {
        ItemTouchHelper(object : ItemTouchHelper.Callback() {

            // Only left swipes are enabled, and no drag flags are set.
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ) = makeMovementFlags(0, ItemTouchHelper.LEFT)

            // Returning false refuses every move, so items cannot be reordered.
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ) = false

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Cancel the push notification, remove the item and track the deletion
                (viewHolder as NotificationAdapter.NotificationViewHolder).notification?.let {
                    cancelPushNotification(it.notification)
                    scope.launch { viewModel.remove(it) }
                    notificationAnalytics.trackDelete(it)
                }
            }

            /**
             * Called when the ViewHolder swiped or dragged by the user is in active state. Called from
             * onBindViewHolder and other positions where ViewHolder gets recycled manually change the
             * UI accordingly and change back in clearView(RecyclerView, RecyclerView.ViewHolder).
             * @param viewHolder The ViewHolder which should be decorated to indicate that it's in an
             * active state. This value is non-null if ViewHolder is not null.
             * @param actionState The type of interaction on the View. Is either ACTION_STATE_DRAG
             * View drag and drop or ACTION_STATE_SWIPE for view Swipe.
             */
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                // viewHolder is null when the selection ends, so there is nothing to reset.
                if (viewHolder != null) {
                    // The holder cast assumes the list holds only NotificationViewHolder items.
                    // Only the card view is handled, not the whole item view.
                    val view = (viewHolder as NotificationAdapter.NotificationViewHolder).cardView
                    ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(view)
                }
            }

            /**
             * Called by the ItemTouchHelper when the user interaction with an element is over and it
             * also complete its animation. This is a good place to clear all changes on the View that
             * were done in #onSelectedChanged.
             * @param recyclerView The RecyclerView which is controlled by the ItemTouchHelper.
             * @param viewHolder The View that was interacted by the user
             */
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                val view = (viewHolder as NotificationAdapter.NotificationViewHolder).cardView
                ItemTouchHelper.Callback.getDefaultUIUtil().clearView(view)
            }

            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                val view = (viewHolder as NotificationAdapter.NotificationViewHolder).cardView
                // The default UI is drawn with the card view, so the swipe moves only the card.
                ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(
                    c,
                    recyclerView,
                    view,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
            }

            override fun onChildDrawOver(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                val view = (viewHolder as NotificationAdapter.NotificationViewHolder).cardView
                ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(
                    c,
                    recyclerView,
                    view,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
            }
        }).attachToRecyclerView(binding.recyclerView)
    }

    private fun cancelPushNotification(notification: Notification) {
        // An os_id of zero or below means there is no system notification to cancel.
        if (notification.os_id > 0) {
            // A detached fragment has no activity, so the cancel is skipped.
            activity?.applicationContext?.let {
                AdpFcmListenerService.cancelNotification(it, notification.os_id)
            }
        }
    }

    /**
     * Mark all the notifications as read
     */
    private fun markAllNotificationsRead() {
        // Cancel all push notifications first
        viewModel.getNotifications().value?.forEach {
            cancelPushNotification(it.notification)
        }

        scope.launch {
            viewModel.markAllAsRead()
            // The size is read after markAllAsRead returns, not captured beforehand. A list with
            // no value yet passes null.
            notificationAnalytics.trackClearAll(viewModel.getNotifications().value?.size?.toLong())
        }
        activity?.let { prepare(it) }
    }

    /**
     * Subscribe to the UI, and wire-up the click event callbacks
     */
    private fun subscribeUi(adapter: NotificationAdapter, binding: NotificationCenterBinding) {

        // Add the swipe to delete behavior when swiping left
        initSwipeToDelete(binding)

        // Mark all notifications as read
        binding.setSecondaryClickListener(View.OnClickListener {
            markAllNotificationsRead()
        })

        // Clear the notifications list
        binding.setClickListener(View.OnClickListener {
            // Push notifications are cancelled from the list as shown, before removeAll runs.
            viewModel.getNotifications().value?.forEach {
                cancelPushNotification(it.notification)
            }

            scope.launch {
                viewModel.removeAll()
                // The size is read after removeAll returns, not captured before the removal.
                notificationAnalytics.trackDeleteAll(viewModel.getNotifications().value?.size?.toLong())
            }
            activity?.let { prepare(it) }
        })

        // This sets the initial header state before the observer delivers its first value.
        binding.setIsHeaderEnabled(viewModel.hasUnread())
        binding.setIsLinkEnabled(true)

        val viewModelData = viewModel.getNotifications()
        viewModelData.observe(viewLifecycleOwner, Observer {
            // For a null or empty list, the list is emptied, the header and link are disabled and
            // the code returns.
            if (it == null || it.isEmpty()) {
                AppLog.debug("NotificationCenterFragment", "No notifications to display")
                adapter.submitList(it)
                binding.setIsLinkEnabled(false)
                binding.setIsHeaderEnabled(false)
                return@Observer
            }

            adapter.submitList(it)
            binding.setIsHeaderEnabled(viewModel.hasUnread())

            // The link stays enabled only while the LiveData holds a non-empty list. A null value
            // disables it.
            viewModel.getNotifications().value?.let {
                binding.setIsLinkEnabled(it.isNotEmpty())
            } ?: run {
                binding.setIsLinkEnabled(false)
            }
        })
    }

    /**
     * Called when a user clicks on a notification; opens its deep link
     */
    fun onNotificationClicked(notificationWithMeta: NotificationWithMeta) {

        // Mark the item as read
        viewModel.markAsRead(notificationWithMeta.notification.id.toString())
        notificationAnalytics.trackMarkRead(notificationWithMeta)
        notificationAnalytics.trackDeeplink(notificationWithMeta)
        cancelPushNotification(notificationWithMeta.notification)

        // Open the deep link
        val intentContext = activity?.baseContext

        val intent = Intent(intentContext, IntentForwardingActivity::class.java)
        intent.putExtra("Deeplink", notificationWithMeta.notification.deeplink)
        // The base context of an activity is not itself an activity, so starting from it needs
        // NEW_TASK. CLEAR_TOP reuses an IntentForwardingActivity already in the task and clears
        // the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intentContext?.startActivity(intent)
    }

    companion object
}
