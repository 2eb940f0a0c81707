/*
 * Lets the user gather photos for a report in a three-column staggered grid backed by PhotoAdapter
 * over photoPaths. A tap on an item of view type 1 opens the PhotoPicker with request code 233;
 * any other tap opens PhotoPreview at that position. A long press asks before removing a path.
 * onActivityResult appends the picked paths for request 233 and refreshes the grid, so the list
 * grows only through picker results and shrinks only through the delete dialog.
 */
package com.calleza.msjz.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calleza.msjz.ui.adapter.PhotoAdapter;
import com.selratro.lmjz.R;

import java.util.ArrayList;

/**
 * 违规举报
 *
 */
public class ReportActivity extends BaseActivity implements PhotoAdapter.OnPhotoClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The list handed to the adapter; each change here is followed by notifyDataSetChanged so the
     * grid redraws.
     */
    ArrayList<String> photoPaths = new ArrayList<>();
    PhotoAdapter adapter;
    /**
     * Passed to the picker as the number of photos one pick may select.
     */
    int maxPhotos = 9;

    private void initPhotoGrid() {
        RecyclerView photoGrid = (RecyclerView) findViewById(R.id.rv_upload_pic);
        adapter = new PhotoAdapter(this, photoPaths);
        adapter.setOnPhotoClickListener(this);
        // Three columns, scrolling vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        photoGrid.setLayoutManager(layoutManager);
        photoGrid.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, final int position) {
        // item type 1 opens the photo picker, other items open the preview
        if (adapter.getItemViewType(position) == 1) {
            me.iwf.photopicker.PhotoPicker.PhotoPickerBuilder intent = me.iwf.photopicker.PhotoPicker.builder();
            // The later setPhotoCount(maxPhotos) call sets the count again; both pass 9 as
            // written.
            intent.setPhotoCount(9);
            intent.setGridColumnCount(4);
            intent.setPhotoCount(maxPhotos);
            intent.setShowCamera(true);
            intent.setPreviewEnabled(false);
            // 233 must match the request code checked in onActivityResult, or the picked photos
            // are never added.
            intent.start(this, 233);
        } else {
            me.iwf.photopicker.PhotoPreview.PhotoPreviewBuilder intent = me.iwf.photopicker.PhotoPreview.builder();
            intent.setPhotos(photoPaths);
            // The preview opens on the tapped photo, using the adapter position as the index into
            // photoPaths.
            intent.setCurrentItem(position);
            intent.start(this);
        }
    }

    @Override
    public boolean onItemLongClick(View view, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.tips));
        builder.setMessage(getString(R.string.delete_photo));
        builder.setNegativeButton(getString(R.string.cancle), null);
        builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // remove(Object) drops the first path equal to the one at position. With duplicate
                // paths, the earliest copy goes, e.g. [a, b, a] with position 2 leaves [b, a].
                photoPaths.remove(photoPaths.get(position));
                adapter.notifyDataSetChanged();
            }
        });
        builder.show();
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent Intent) {
        super.onActivityResult(requestCode, resultCode, Intent);
        // Results from other requests and cancelled picks are ignored.
        if (resultCode == RESULT_OK && requestCode == 233) {
            if (Intent != null) {
                // A null intent or a missing "SELECTED_PHOTOS" list leaves the grid unchanged.
                ArrayList<String> photos = Intent.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photos != null) {
                    // New picks are appended after existing ones: 2 existing and 3 picked gives 5
                    // paths.
                    photoPaths.addAll(photos);
                    adapter.notifyDataSetChanged();
                    Log.e("size--------->", "" + photos.size());
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        initToolbar(toolbar, null);
        initPhotoGrid();
    }
}
