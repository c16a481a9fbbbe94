/*
 * Checks which screen Splash opens after its wait: signup while the BooleanValue flag is unset,
 * and login once it is set, as SignupActivity does after a successful signup.
 */
package proxima.makemoney.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private String next() {
        Splash splash = Robolectric.setupActivity(Splash.class);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progressBar).getVisibility());
        // Advancing the main looper by 5 seconds runs the delayed start, so the wait is at most 5
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensSignupOnFirstRunAndLoginOncePasswordIsSet() {
        assertEquals(SignupActivity.class.getName(), next());
        RuntimeEnvironment.getApplication().getSharedPreferences("BooleanValue", 0).edit().putBoolean("boolean", true).commit();
        assertEquals(LoginActivity.class.getName(), next());
    }
}
