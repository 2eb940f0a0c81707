/*
 * Loads images into ImageViews with Glide for cards, adverts, logos, circular pictures and card
 * backgrounds, each with a placeholder drawable. Each method does nothing when context is null;
 * otherwise it starts an asynchronous load tied to that context through Glide.with. The logo and
 * circle loaders decode a bitmap, center-crop it, and show it as a circular RoundedBitmapDrawable.
 * The card-background loader instead applies a CornerTransform.
 */
package com.selratro.qw.paysdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.moudle.view.CornerTransform;

public class GlideUtils {

    /**
     * Shows bg_default_card until the image arrives. loadAdvert issues the same request.
     */
    public static void loadCard(Context context, String url, ImageView imageView) {
        if (context != null) {
            Glide.with(context).load(url).placeholder(R.drawable.bg_default_card).into(imageView);
        }
    }

    public static void loadAdvert(Context context, String url, ImageView imageView) {
        if (context != null) {
            Glide.with(context).load(url).placeholder(R.drawable.bg_default_card).into(imageView);
        }
    }

    /**
     * asBitmap is needed because the custom target receives a Bitmap and wraps it in a
     * RoundedBitmapDrawable.
     */
    public static void loadLogo(final Context context, String url, final ImageView imageView) {
        if (context != null) {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .placeholder(R.drawable.ic_default_logo)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory
                                    .create(context.getResources(), resource);
                            roundedBitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(roundedBitmapDrawable);
                        }
                    });
        }
    }

    /**
     * Behaves the same as loadLogo: same placeholder, crop and circular drawable.
     */
    public static void loadCirclePic(final Context context, String url, final ImageView imageView) {
        if (context != null) {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .placeholder(R.drawable.ic_default_logo)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory
                                    .create(context.getResources(), resource);
                            roundedBitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(roundedBitmapDrawable);
                        }
                    });
        }
    }

    /**
     * Loads the image as a bitmap so the CornerTransform, built per call with radius 30, can be
     * applied; bg_my_card is shown until the load finishes.
     */
    public static void loadCardBackGround(Context context, String url, ImageView imageView) {
        if (context != null) {
            CornerTransform transform = new CornerTransform(context, 30.0F);
            transform.setExceptCorner(false, false, false, false);
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .transform(transform)
                    .placeholder(R.drawable.bg_my_card)
                    .into(imageView);
        }
    }
}
