/*
 * Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, not served by any registry):
 * asks for permissions from a headless fragment and emits one Boolean, true when all are granted.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Returns true at once when every permission is already held. Otherwise it adds a headless
 * fragment, asks for the missing ones right away (not when the Observable is subscribed, as in
 * RxPermissions), and emits one Boolean from the fragment's answer. That answer is true only when
 * the result array is non-empty and all entries are granted, and the fragment then removes itself.
 */
public class RxPermissions {
    private static final int REQUEST_CODE = 42;
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        final List<String> lacks = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                lacks.add(p);
            }
        }
        if (lacks.isEmpty()) {
            return Observable.just(true);
        }
        final RequestFragment fragment = new RequestFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "RxPermissions" + System.nanoTime()).commitNowAllowingStateLoss();
        Observable<Boolean> result = fragment.subject.take(1);
        fragment.requestPermissions(lacks.toArray(new String[0]), REQUEST_CODE);
        return result;
    }

    /** Headless fragment that receives the system's answer. */
    public static class RequestFragment extends Fragment {
        final PublishSubject<Boolean> subject = PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
