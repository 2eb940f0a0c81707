/*
 * Runs a view-less fragment that opens either the image picker or the camera, sends the chosen
 * image through a 3:4 crop, and passes the cropped image's URI to the listener held by
 * PhotoDelegateManager. onCreate reads the mode from the "key_what" argument, and onCreateView
 * starts the matching activity only on first creation, not after a restore. onActivityResult
 * dispatches on request code: a camera or gallery result goes to startCrop, and a crop result goes
 * to the listener. The camera target URI is saved and restored across recreation, and onDestroy
 * clears the manager's shared state.
 */
package com.fentavel.photo

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.yalantis.ucrop.UCrop

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class PhotoDelegateFragment : Fragment() {

    /**
     * Mode selector, where 0x0c means gallery and 0x0b means camera; the same values serve as
     * request codes. onCreate replaces this default with the argument.
     */
    private var mWhat = 0x0c
    /**
     * The camera writes into this URI, and its result intent is never read for it, so the URI must
     * be kept here and in saved state until the result arrives.
     */
    private var mPicUri: Uri? = null

    /**
     * Creates an empty, uniquely named .jpg in the app's external Pictures folder; createTempFile
     * adds random characters after the prefix, so two calls in the same second still get different
     * files.
     */
    private fun createImageFile(): File {
        val storageDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        return File.createTempFile(
            "JPEG_${timeStamp}_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        )
    }

    /**
     * 开始剪裁
     */
    private fun startCrop(imgUri: Uri) {
        // The destination name comes from the current time in milliseconds, so each crop writes a
        // new file in the activity's cache folder.
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val destinationUri = Uri.fromFile(File(activity?.cacheDir, fileName))

        // Passing this fragment makes the crop screen return its result to onActivityResult under
        // UCrop.REQUEST_CROP.
        UCrop.of(imgUri, destinationUri)
            .withAspectRatio(3f, 4f)
            .start(requireContext(), this)
    }


    private fun takePicture() {
        PhotoLogger.log("拍照")
        val takePicIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // camera availability is queried but the result is not used
        requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
        // Create the File where the photo should go
        var photoFile: File? = null
        // If the file can't be created, no camera is launched and no result ever arrives.
        try {
            photoFile = createImageFile()
        } catch (ex: IOException) {
            // Error occurred while creating the File
            Log.e("errror", ex.message!!)
        }
        // Continue only if the File was successfully created
        if (photoFile != null) {
            // A content URI from FileProvider lets the camera app write into this app's private
            // file.
            val photoURI: Uri = FileProvider.getUriForFile(
                requireContext(),
                "com.selratro.lmjz.fileprovider",
                photoFile
            )
            mPicUri = photoURI
            takePicIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            // Request code 0x0b is the one onActivityResult treats as a camera result.
            startActivityForResult(takePicIntent, 0x0b)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This fragment has no UI of its own. Creating its view the first time is what launches
        // the picker, and super returns the default view.
        if (savedInstanceState == null && mWhat == 0x0c) {
            // Picker and camera are launched only when there is no saved state; after a restore
            // the earlier activity's result is still pending, and launching again would open a
            // second one.
            pickFromGallery()
        } else if (savedInstanceState == null && mWhat == 0x0b) {
            takePicture()
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are dropped, so the listener gets no call at all.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                0x0b -> {
                    // The camera result uses the stored URI, which onCreate restores if the
                    // fragment was recreated meanwhile.
                    mPicUri?.let {
                        if (activity != null) {
                            startCrop(it)
                        }
                    }
                }
                0x0c -> {
                    // The picker returns the chosen image's URI as the intent's data.
                    data?.let {
                        if (it.data != null) {
                            startCrop(it.data!!)
                        }
                    }
                }
                UCrop.REQUEST_CROP -> {
                    data?.let {
                        UCrop.getOutput(it)?.let {
                            // The listener is read at this moment and may be null if clear() has
                            // already run.
                            PhotoDelegateManager.getListener()?.onImageUri(it)
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be created with arguments; getInt gives 0 for a missing key, which
        // matches neither mode, so nothing would launch.
        mWhat = arguments?.getInt("key_what")!!
        // This is null on first creation and holds the pending camera URI after recreation.
        mPicUri = savedInstanceState?.getParcelable("key_pic_uri")
        PhotoLogger.log("photo fragment onCreate")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("key_pic_uri", mPicUri)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the manager's references here means each new request needs attach and
        // setListener again.
        PhotoDelegateManager.clear()
        PhotoLogger.log("photo fragment destroy")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        PhotoLogger.log("onHiddenChanged : $hidden")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        PhotoLogger.log("setUserVisibleHint : $isVisibleToUser")
    }


    fun pickFromGallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
        }
        startActivityForResult(intent, 0x0c)
    }

}
