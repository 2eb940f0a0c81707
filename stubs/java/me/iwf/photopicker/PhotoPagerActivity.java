/*
 * Stand-in for PhotoPicker's preview screen (me.iwf.photopicker, not served by any registry): shows
 * the picked photos one at a time from the given one; a tap shows the next.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class PhotoPagerActivity extends Activity {
    private ArrayList<String> photos;
    private int current;
    private ImageView image;
    private TextView position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photos = getIntent().getStringArrayListExtra(PhotoPreview.EXTRA_PHOTOS);
        if (photos == null || photos.isEmpty()) {
            finish();
            return;
        }
        current = Math.max(0, Math.min(photos.size() - 1, getIntent().getIntExtra(PhotoPreview.EXTRA_CURRENT_ITEM, 0)));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        position = new TextView(this);
        image = new ImageView(this);
        root.addView(position);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // A tap moves to the next photo and wraps from the last to the first, whereas
        // PhotoPicker's preview pages by swiping.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current = (current + 1) % photos.size();
                show();
            }
        });
        setContentView(root);
        show();
    }

    private void show() {
        position.setText((current + 1) + "/" + photos.size());
        image.setImageBitmap(BitmapFactory.decodeFile(photos.get(current)));
    }
}
