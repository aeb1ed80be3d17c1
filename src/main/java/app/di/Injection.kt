/*
 * Gives fragments, activities and services one-line access to the AppComponent by casting their
 * Application to DaggerComponentProvider; if the application does not implement it, the cast
 * throws.
 */
package app.di

import android.app.Activity
import android.app.Service
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

// Each accessor expects the Application to implement DaggerComponentProvider
fun DialogFragment.dialogComponent(): AppComponent = (activity?.application as DaggerComponentProvider).appComponent()

/**
 * If the fragment is not attached, activity is null and the non-null cast throws instead of
 * returning a component.
 */
fun Fragment.fragmentComponent(): AppComponent = (activity?.application as DaggerComponentProvider).appComponent()

fun Activity.activityComponent(): AppComponent = (application as DaggerComponentProvider).appComponent()

fun Service.serviceComponent(): AppComponent = (application as DaggerComponentProvider).appComponent()

/**
 * requireActivity throws IllegalStateException for a detached fragment before the cast is reached.
 */
fun dialogComponent(fragment: Fragment): AppComponent = (fragment.requireActivity().application as DaggerComponentProvider).appComponent()

val Service.serviceComponent: AppComponent
    get() = (application as DaggerComponentProvider).appComponent()
