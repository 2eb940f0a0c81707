/*
 * Process-wide singleton that adds a PhotoDelegateFragment to the attached activity and holds the
 * listener that fragment reports to. Callers chain attach, setListener and then openGallery or
 * openCamera. The fragment's onDestroy calls clear, which drops the listener, fragment and
 * manager, so only one request at a time has a listener.
 */
package com.fentavel.photo

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * The object keeps a Fragment and a FragmentManager in static state, which this suppression
 * allows.
 */
@SuppressLint("StaticFieldLeak")
object PhotoDelegateManager {

    /**
     * The view-less fragment is added under this tag.
     */
    private const val TAG = "com.fentavel.fragment_tag"
    private var listener: ResultListener? = null
    private var fragmentManager: FragmentManager? = null

    private var fragment: Fragment? = null

    fun clear() {
        PhotoLogger.log("auto clear something")
        if (fragment != null && fragmentManager != null) {
            // this transaction is never committed
            val transaction = fragmentManager?.beginTransaction()
            transaction?.let {
                it.remove(fragment!!)
            }
        }
        listener = null
        fragment = null
        fragmentManager = null
    }

    fun getListener(): ResultListener? {
        return listener
    }

    fun openGallery() {
        // Each call makes a new fragment and replaces the previous reference.
        fragment = PhotoDelegateFragment()

        val bundle = Bundle()
        // The fragment reads 0x0c in onCreate as gallery mode.
        bundle.putInt("key_what", 0x0c)
        fragment?.arguments = bundle
        // The fragment is added without a container, so it has no view; commitAllowingStateLoss
        // lets the add go through even after the activity has saved state. With no attached
        // manager the whole call does nothing.
        fragmentManager?.beginTransaction()?.add(
            fragment!!,
            TAG
        )?.commitAllowingStateLoss()
        // this second transaction is never committed
        fragmentManager?.beginTransaction()?.remove(
            fragment!!
        )
    }

    fun openCamera() {
        fragment = PhotoDelegateFragment()

        val bundle = Bundle()
        // The fragment reads 0x0b in onCreate as camera mode.
        bundle.putInt("key_what", 0x0b)
        fragment?.arguments = bundle
        fragmentManager?.beginTransaction()
            ?.add(
                fragment!!,
                TAG
            )
            ?.commitAllowingStateLoss()
        // this second transaction is never committed
        fragmentManager?.beginTransaction()?.remove(
            fragment!!
        )
    }

    /**
     * The most recently attached activity's manager is kept until clear().
     */
    fun attach(activity: FragmentActivity): PhotoDelegateManager {
        // This is an identity check, so the stored manager changes only when a different
        // activity's manager is passed.
        if (fragmentManager !== activity.supportFragmentManager) {
            fragmentManager = activity.supportFragmentManager
        }
        return this
    }

    fun setListener(listener: ResultListener): PhotoDelegateManager {
        // A later call replaces the earlier listener, and clear() sets it to null.
        this.listener = listener
        return this
    }

    /**
     * Receives the URI of the cropped image file.
     */
    interface ResultListener {
        fun onImageUri(uri: Uri)
    }

}
