/*
 * Shows a first-run guide: a ViewPager with a page indicator holds three inflated pages, each with
 * an image and text. Only the last page shows a button, which records the guide as seen and opens
 * HomeActivity. The "first_launch" preference links the two ways out of this screen: once the
 * button sets it to false, later launches go straight to HomeActivity and close this screen. The
 * pager adapter only serves a fixed list of prebuilt views.
 */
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

public class SplashActivity extends RxAppCompatActivity {
    @BindView(R.id.indicator)
    CirclePagerIndicator mIndicator;
    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The two arrays are read in parallel by index. onCreate's loop reads exactly three entries,
     * so both arrays must keep at least three items.
     */
    int[] guideImages = {R.drawable.guide1, R.drawable.guide2, R.drawable.guide3};
    int[] guideTexts = {R.string.guide1, R.string.guide2, R.string.guide3};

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
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough to match a key to its view.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removed pages stay in the list and are added back when the pager returns to them, so
            // each page is inflated only once.
            container.removeView(this.views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(this.views.get(position));
            return this.views.get(position);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // When this activity is not the root of its task, it finishes at once, before binding
        // views or reading any preference.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        ButterKnife.bind(this);
        setFullScreen(true, this.toolbar);
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // The test i == 2 makes the third page the only one with a visible button.
            pages.add(createPageView(this.guideImages[i], this.guideTexts[i], i == 2));
        }
        this.mViewPager.setAdapter(new GuidePagerAdapter(pages));
        this.mIndicator.setViewPager(this.mViewPager);
        // The default is true, so a missing preference counts as a first run and the guide stays
        // on screen. The pager is already built even when this branch leaves.
        if (!PrefsUtils.getBoolean("first_launch", true)) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    private View createPageView(int imageRes, int textRes, boolean lastPage) {
        // Inflated with no parent; the adapter attaches the page to the pager later.
        View page = LayoutInflater.from(this).inflate(R.layout.layout_splash, null);
        ImageView imageView = page.findViewById(R.id.image);
        TextView introduce = page.findViewById(R.id.introduce);
        TextView tryButton = page.findViewById(R.id.btn_try);
        imageView.setImageResource(imageRes);
        introduce.setText(getResources().getString(textRes));
        // INVISIBLE keeps the button's space on the earlier pages.
        tryButton.setVisibility(lastPage ? View.VISIBLE : View.INVISIBLE);
        tryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Written before leaving, so the check in onCreate skips the guide on later
                // launches.
                PrefsUtils.setValue("first_launch", false);
                Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                SplashActivity.this.startActivity(intent);
                SplashActivity.this.finish();
            }
        });
        return page;
    }

    protected void setFullScreen(boolean fullScreen, Toolbar toolbar) {
        if (fullScreen) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // The else branch clears both flags. The toolbar is gone in full screen and visible
            // otherwise.
            attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attributes);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attributes);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        toolbar.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
    }
}
