package standin.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calleza.msjz.ui.LaunchActivity;
import com.selratro.lmjz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app in its host: Robolectric stands in for the device, stubs/server for the servers
 * (surefire's listener starts it and sets lmjz.server). Launches LaunchActivity and goes on as the
 * app does (guide on a first start, then Home), printing each screen it reaches. Not a test:
 * run it with `mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Activity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        System.out.println("started " + screen.getClass().getSimpleName());
        for (int step = 0; step < 3; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (screen.findViewById(R.id.pager) != null) {
                ViewPager pager = screen.findViewById(R.id.pager);
                pager.setOffscreenPageLimit(pager.getAdapter().getCount());
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                shadowOf(Looper.getMainLooper()).idle();
                View last = null;
                for (int i = 0; i < pager.getChildCount(); i++) {
                    View page = pager.getChildAt(i);
                    System.out.println("  guide page: " + ((TextView) page.findViewById(R.id.introduce)).getText());
                    if (page.findViewById(R.id.btn_try).getVisibility() == View.VISIBLE) {
                        last = page.findViewById(R.id.btn_try);
                    }
                }
                last.performClick();
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                break;
            }
            screen = Robolectric.buildActivity(classOf(next), next).setup().get();
            System.out.println("opened " + screen.getClass().getSimpleName());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("showing " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
