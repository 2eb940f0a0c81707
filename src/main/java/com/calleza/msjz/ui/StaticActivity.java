/*
 * Displays one image resource with a title, both taken from the "title" and "pic" extras of the
 * starting intent. initContent loads the image into a LargeImageView and pins both scale limits to
 * 1.0. It then installs a double-tap listener that reports every double tap as handled, so the
 * picture stays at scale 1.
 */
package com.calleza.msjz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shizhefei.view.largeimage.LargeImageView;
import com.selratro.lmjz.R;

public class StaticActivity extends BaseActivity {
    @BindView(R.id.iv_pic)
    LargeImageView ivPic;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static);
        ButterKnife.bind(this);
        initToolbar(this.toolbar, null);
        initContent();
    }

    private void disableDoubleClickZoom() {
        // Returning true reports each double tap as handled by this listener.
        this.ivPic.setOnDoubleClickListener(new LargeImageView.OnDoubleClickListener() {
            @Override
            public boolean onDoubleClick(LargeImageView largeImageView, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    private void initContent() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // A missing "pic" extra yields -1, which is passed to setImage unchanged.
        int pic = intent.getIntExtra("pic", -1);
        this.tvTitle.setText(title);
        this.ivPic.setImage(pic);
        this.ivPic.setEnabled(true);
        // Returning 1.0 for both limits overrides the suggested values and leaves no range to zoom
        // through.
        this.ivPic.setCriticalScaleValueHook(new LargeImageView.CriticalScaleValueHook() {
            @Override
            public float getMaxScale(LargeImageView largeImageView, int imageWidth, int imageHeight, float suggestMaxScale) {
                return 1.0f;
            }

            @Override
            public float getMinScale(LargeImageView largeImageView, int imageWidth, int imageHeight, float suggestMinScale) {
                return 1.0f;
            }
        });
        disableDoubleClickZoom();
    }
}
