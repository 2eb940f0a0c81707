package com.calleza.msjz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calleza.msjz.util.PrefsUtils;
import com.leef.vpindicator.CirclePagerIndicator;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.selratro.lmjz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide pager shown on first launch. Later launches go straight to HomeActivity.
 */
public class SplashActivity extends RxAppCompatActivity {
    @BindView(R.id.indicator)
    CirclePagerIndicator mIndicator;
    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    int[] guideImages = {R.drawable.guide1, R.drawable.guide2, R.drawable.guide3};
    int[] guideTexts = {R.string.guide1, R.string.guide2, R.string.guide3};

    /**
     * Holds views that are built in advance. Each page's view is also its key, so isViewFromObject
     * compares identity.
     */
    class GuidePagerAdapter extends PagerAdapter {
        private List<View> views;

        public GuidePagerAdapter(List<View> list) {
            this.views = list;
        }

        @Override
        public int getCount() {
            return this.views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            viewGroup.removeView(this.views.get(i));
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int i) {
            viewGroup.addView(this.views.get(i));
            return this.views.get(i);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        // When started into an existing task, this instance closes so a second copy does not stack
        // on top. It returns before binding any views.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        ButterKnife.bind(this);
        setFullScreen(true, this.toolbar);
        List arrayList = new ArrayList<>();
        // The bound of 3 matches the three-entry arrays above. Only the last page gets the button.
        for (int i = 0; i < 3; i++) {
            arrayList.add(createPageView(this.guideImages[i], this.guideTexts[i], i == 2));
        }
        this.mViewPager.setAdapter(new GuidePagerAdapter(arrayList));
        this.mIndicator.setViewPager(this.mViewPager);
        // A missing preference counts as first launch. The pages are built even when this redirect
        // follows.
        if (!PrefsUtils.getBoolean("first_launch", true)) {
            Intent intent = new Intent(this, HomeActivity.class);
            // 67108864 is FLAG_ACTIVITY_CLEAR_TOP.
            intent.addFlags(67108864);
            startActivity(intent);
            finish();
        }
    }

    private View createPageView(int i, int i2, boolean z) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_splash, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.image);
        TextView textView = (TextView) inflate.findViewById(R.id.introduce);
        TextView textView2 = (TextView) inflate.findViewById(R.id.btn_try);
        imageView.setImageResource(i);
        textView.setText(getResources().getString(i2));
        // 4 is INVISIBLE, which keeps the button's space on the earlier pages.
        textView2.setVisibility(z ? 0 : 4);
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored before navigating so the next launch skips the guide.
                PrefsUtils.setValue("first_launch", false);
                Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                intent.addFlags(67108864);
                SplashActivity.this.startActivity(intent);
                SplashActivity.this.finish();
            }
        });
        return inflate;
    }

    protected void setFullScreen(boolean z, Toolbar toolbar2) {
        int i;
        int i2;
        if (z) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // 1024 is FLAG_FULLSCREEN and 512 is FLAG_LAYOUT_NO_LIMITS; the else branch clears
            // both. The toolbar is GONE (8) in full screen and visible otherwise.
            i2 = attributes.flags | 1024;
            attributes.flags = i2;
            getWindow().setAttributes(attributes);
            getWindow().addFlags(512);
        } else {
            WindowManager.LayoutParams attributes2 = getWindow().getAttributes();
            i2 = attributes2.flags & -1025;
            attributes2.flags = i2;
            getWindow().setAttributes(attributes2);
            getWindow().clearFlags(512);
        }
        if (z) {
            i = 8;
        } else {
            i = 0;
        }
        toolbar2.setVisibility(i);
    }
}
