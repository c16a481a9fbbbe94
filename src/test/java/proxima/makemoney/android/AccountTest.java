/*
 * Robolectric tests of signup, login and the main screen, run against the in-memory Firebase
 * classes. The helpers type into fields, click views and idle the main looper so that queued work
 * runs before each check. next asserts which activity was started and builds that activity from
 * the same intent.
 */
package proxima.makemoney.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Every signup uses the password "secret", which the login test types again; idling the looper
     * runs the completion listener.
     */
    static SignupActivity signUp(String email, String code) {
        SignupActivity signup = Robolectric.setupActivity(SignupActivity.class);
        type(signup, R.id.Email_ET, email);
        type(signup, R.id.Password_ET, "secret");
        type(signup, R.id.Referal_ET, code);
        signup.findViewById(R.id.signup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return signup;
    }

    /**
     * Fails the test if from started any other activity; setup() takes the new activity through
     * create, start and resume.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T open(Activity from, int button, Class<T> type) {
        from.findViewById(button).performClick();
        return next(from, type);
    }

    @Test
    public void signupStoresTheUserAndTheMainScreenLoadsAllUsersAndOpensBothScreens() {
        SignupActivity signup = signUp("main@x.com", "friend@x.com");
        assertEquals("main@x.com", signup.getSharedPreferences("YOUR_PREF_NAME", 0).getString("Name", ""));
        Testimonial_List main = next(signup, Testimonial_List.class);
        // Set by the main screen's listener, because the signed-in uid matches the record just
        // written.
        assertEquals("friend@x.com", Testimonial_List.reffered_email_id);
        int users = Testimonial_List.Alluser.size();
        // The second signup changes the signed-in uid, and main's listener is still registered, so
        // the list grows by one and the referral email becomes the new user's empty one.
        signUp("second@x.com", "");
        assertEquals(users + 1, Testimonial_List.Alluser.size());
        assertEquals("", Testimonial_List.reffered_email_id);
        open(main, R.id.Redeem_Button, Redeem.class);
        open(main, R.id.Referal_Button, Referal_Activity.class);
    }

    @Test
    public void emptyFieldsAndARefusedSignupAreToldInAToast() {
        // Stays unfinished because an empty field returns before any call to finish().
        assertFalse(signUp("", "").isFinishing());
        assertEquals("Fields Cannot be Empty", ShadowToast.getTextOfLatestToast());
        signUp("twice@x.com", "");
        // The repeated email is refused by Auth, so this signup also stays open and shows the
        // service's message.
        assertFalse(signUp("twice@x.com", "").isFinishing());
        assertEquals("The email address is already in use by another account.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginTellsAWrongPasswordAndOpensTheMainScreenWithTheRightOne() {
        signUp("login@x.com", "");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.Password_ET, "wrong");
        login.findViewById(R.id.login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toast shows the exception message from sign-in.
        assertEquals("The email or the password is wrong.", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        type(login, R.id.Password_ET, "secret");
        open(login, R.id.login, Testimonial_List.class);
    }
}
