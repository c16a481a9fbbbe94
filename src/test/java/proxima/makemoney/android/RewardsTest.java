/*
 * Robolectric tests of the Redeem and Referal_Activity screens, opened from Testimonial_List. Each
 * test signs up its own user, sets the Earning preference Total_Earning as a starting balance,
 * then drives the screens and their dialogs by clicking views. The checks cover balances in the
 * preference and on screen, toasts, and, through a database listener, the redeem requests stored
 * under the user's id.
 */
package proxima.makemoney.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static proxima.makemoney.android.AccountTest.next;
import static proxima.makemoney.android.AccountTest.open;
import static proxima.makemoney.android.AccountTest.signUp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RewardsTest {
    /**
     * The balance is written after signup and before the main screen opens, so it is already
     * stored when the target screen is created.
     */
    private static <T extends Activity> T openFromMain(String email, int balance, int button, Class<T> type) {
        SignupActivity signup = signUp(email, "");
        signup.getSharedPreferences("Earning", 0).edit().putInt("Total_Earning", balance).commit();
        return open(next(signup, Testimonial_List.class), button, type);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Works on the latest dialog shown, so it must follow the click that opens the dialog.
     */
    private static Dialog redeem(String points, String method) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.Payment_ET)).setText(points);
        ((EditText) dialog.findViewById(R.id.Payment_Method_ET)).setText(method);
        dialog.findViewById(R.id.redeem_now).performClick();
        return dialog;
    }

    @Test
    public void redeemTakesThePointsOffSoACardTheBalanceNoLongerReachesIsRefused() {
        final StringBuilder requests = new StringBuilder();
        Redeem screen = openFromMain("redeem@x.com", 17000, R.id.Redeem_Button, Redeem.class);
        screen.findViewById(R.id.OrderPay2).performClick();
        Dialog dialog = redeem("10000", "bank 123");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.Congrats).getVisibility());
        // 17000 - 10000 = 7000, shown on the screen as soon as the redeem is accepted.
        assertEquals("7000", text(screen, R.id.Total_Earnd));
        dialog.findViewById(R.id.OK_Kro).performClick();
        assertFalse(dialog.isShowing());
        screen.findViewById(R.id.OrderPay1).performClick();
        redeem("5000", "bank 456");
        // 7000 - 5000 = 2000, stored in the preference after the second redeem.
        assertEquals(2000, screen.getSharedPreferences("Earning", 0).getInt("Total_Earning", 0));
        // With only 2000 left, the OrderPay1 card is refused with a toast.
        screen.findViewById(R.id.OrderPay1).performClick();
        assertEquals("You Do Not Have Eough Earning", ShadowToast.getTextOfLatestToast());
        // The in-memory database calls onDataChange inside addValueEventListener, so requests is
        // filled before the assert below.
        FirebaseDatabase.getInstance().getReference("Redeem_Requests").child(FirebaseAuth.getInstance().getUid())
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        for (DataSnapshot request : dataSnapshot.getChildren()) {
                            Redee_Pay_Act ob = request.getValue(Redee_Pay_Act.class);
                            requests.append(ob.Points + " " + ob.Payment_Method + ";");
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
        // Both requests are stored, in the order they were made, with points and methods as typed.
        assertEquals("10000 bank 123;5000 bank 456;", requests.toString());
    }

    @Test
    public void redeemDialogRefusesAnEmptyFieldAndMorePointsThanTheBalance() {
        Redeem screen = openFromMain("checks@x.com", 6000, R.id.Redeem_Button, Redeem.class);
        screen.findViewById(R.id.OrderPay1).performClick();
        // With a balance of 6000, the empty method field is refused first.
        redeem("6000", "");
        assertEquals("Fields Cannot be Empty", ShadowToast.getTextOfLatestToast());
        // 7000 is more than the 6000 balance, so it is refused with the wrong-digit toast.
        Dialog dialog = redeem("7000", "bank 123");
        assertEquals("Wrong Digit Entered", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.Cancle).performClick();
        assertFalse(dialog.isShowing());
        // hello acts as a back control and finishes the screen.
        screen.findViewById(R.id.hello).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void claimPaysFiftyPointsForEachNewReferralOnce() {
        signUp("friend1@x.com", "host@x.com");
        signUp("friend2@x.com", "host@x.com");
        Referal_Activity screen = openFromMain("host@x.com", 100, R.id.Referal_Button, Referal_Activity.class);
        // Before a claim the screen shows the stored count, 0, times 50.
        assertEquals("0 * 50 = 0", text(screen, R.id.Referals));
        screen.findViewById(R.id.OrderPay1).performClick();
        // Confirming the claim pays 2 * 50 = 100 on top of 100, giving 200 on screen and in the
        // preference, and Total_Referals_old becomes 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_Daily).performClick();
        assertEquals("Referal Reward Recieved 100", ShadowToast.getTextOfLatestToast());
        assertEquals("200", text(screen, R.id.Total_Earnd));
        assertEquals(200, screen.getSharedPreferences("Earning", 0).getInt("Total_Earning", 0));
        assertEquals("2 * 50 = 100", text(screen, R.id.Referals));
        assertEquals(2, Testimonial_List.Total_Referals_old);
        // A second claim finds no referrals beyond the 2 already paid, so nothing is added.
        screen.findViewById(R.id.OrderPay1).performClick();
        assertEquals("No New Referal", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheAccountsEmailAsTheCodeAndBackClosesTheScreen() {
        Referal_Activity screen = openFromMain("sharer@x.com", 0, R.id.Referal_Button, Referal_Activity.class);
        // Sharing starts a chooser, and the share intent itself is in the chooser's EXTRA_INTENT.
        screen.findViewById(R.id.OrderPay2).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("use my email sharer@x.com as CODE"));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
