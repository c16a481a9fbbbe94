/*
 * Keeps a live copy of the All_Users records in static fields that other screens read, and opens
 * Redeem or Referal_Activity from its two buttons. The listener on All_Users refills Alluser on
 * each change and takes the signed-in user's referral email and count from the matching record.
 * Because the fields are static, they outlive this screen and are rewritten by every later change,
 * whichever screen is showing.
 */
package proxima.makemoney.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

// The main screen: it holds every user, and this user's own record, for Redeem and Referal_Activity.
public class Testimonial_List extends AppCompatActivity {
    public static List<All_Users_Activity> Alluser = new ArrayList<>();
    public static String reffered_email_id, Total_referals;
    /**
     * The referral count as an int, e.g. "2" gives 2; RewardsTest reads it as 2 after a claim of
     * two referrals.
     */
    public static int Total_Referals_old;
    Button Redeem_Button, Referal_Button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testimonial_list);
        final FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseDatabase.getInstance().getReference("All_Users").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Cleared first so that each change rebuilds the list instead of appending the
                // same users again.
                Alluser.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    All_Users_Activity user = snapshot.getValue(All_Users_Activity.class);
                    Alluser.add(user);
                    // Matched by key, which is the uid, so the fields follow whoever is signed in
                    // when the change arrives; if no record matches, they keep their earlier
                    // values.
                    if (snapshot.getKey().equals(auth.getUid())) {
                        reffered_email_id = user.getReferal_EmailId();
                        Total_referals = user.getTotal_Referals();
                        // parseInt throws if the stored count is not a whole number.
                        Total_Referals_old = Integer.parseInt(Total_referals);
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        Redeem_Button = findViewById(R.id.Redeem_Button);
        Referal_Button = findViewById(R.id.Referal_Button);
        Redeem_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Testimonial_List.this, Redeem.class));
            }
        });
        Referal_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Testimonial_List.this, Referal_Activity.class));
            }
        });
    }
}
