/*
 * Drives a photo grid of at most nine cells: one cell per photo path, plus a trailing add button
 * while there are fewer than nine photos. getItemCount and getItemViewType together decide which
 * cells are photos and which is the add button. onCreateViewHolder inflates the matching layout.
 * onBindViewHolder loads the image with Glide and routes taps to the optional
 * OnPhotoClickListener.
 */
package com.calleza.msjz.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selratro.lmjz.R;

import java.io.File;
import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    /**
     * Package-visible. It is read at bind time, so setting it after rows are bound takes effect
     * only once those rows are rebound.
     */
    OnPhotoClickListener listener;
    private ArrayList<String> photoPaths = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public PhotoAdapter(Context context, ArrayList<String> photoPaths) {
        this.photoPaths = photoPaths;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        // Photo cells get both a tap and a long-press handler, while the add-button cell gets only
        // a tap. The long-press handler always returns true, so the press is consumed whatever the
        // listener returns.
        if (viewType == 2) {
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reported position is the one passed to this bind, not one re-read at
                        // click time.
                        listener.onItemClick(holder.itemView, position);
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        listener.onItemLongClick(holder.itemView, position);
                        return true;
                    }
                });
            }
            // Each path is loaded as a file URI. The load runs only when
            // AndroidLifecycleUtils.canLoadImage returns true for the view's context.
            Uri uri = Uri.fromFile(new File(photoPaths.get(position)));
            if (me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(holder.imageView.getContext())){
                Glide.with(context).load(uri).error(R.drawable.ic_close).centerCrop().into(holder.imageView);
            }

        } else {
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(holder.itemView, position);
                    }
                });
            }
        }
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.item_add, parent, false);
                break;
            case 2:
                view = inflater.inflate(R.layout.__picker_item_photo, parent, false);
                break;
        }

        return new PhotoViewHolder(view);
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the add button, capped at nine. For example, 3 photos give 4 cells
        // and 8 photos give 9 (8 photos plus add). With 9 or more photos there are 9 photo cells
        // and no add button.
        int photoNum = photoPaths.size() + 1;
        if (photoNum > 9) {
            photoNum = 9;
        }
        return photoNum;
    }

    // 1: add button, 2: photo
    @Override
    public int getItemViewType(int position) {
        // The add button is the cell just past the last photo. With 9 photos that would be
        // position 9, which getItemCount never reaches, and the != 9 check returns type 2 there as
        // well.
        if (position == photoPaths.size() && position != 9) {
            return 1;
        } else {
            return 2;
        }
    }

    public interface OnPhotoClickListener {

        void onItemClick(View view, int position);
        boolean onItemLongClick(View view, int position);
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private View selectedView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_photo);
            selectedView = itemView.findViewById(R.id.v_selected);
            // When the inflated layout has no v_selected view, findViewById returns null and the
            // hide step is skipped; otherwise the selection overlay is always hidden.
            if (selectedView != null) {
                selectedView.setVisibility(View.GONE);
            }
        }

    }

}
