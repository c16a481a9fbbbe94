/*
 * Shows the stored point balance and six payout cards, and lets the user turn points into a payout
 * request. Each card checks the in-memory balance `Total_Reward` against its own threshold, from
 * 5000 to 30000 points, and opens the same request dialog only when the balance meets it. A valid
 * request lowers the balance, saves it to the "Earning" preferences, pushes a request under
 * `Redeem_Requests/<uid>` and overwrites `All_Users/<uid>` in the Firebase Realtime Database.
 * Leaving the screen shows the interstitial ad first when one is loaded, and the ad's close
 * listener then finishes the activity.
 */
package proxima.makemoney.android;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class Redeem extends AppCompatActivity {
    Button backButton;

    /**
     * In-memory balance read from key "Total_Earning", falling back to 500 when nothing is stored;
     * the card handlers read it and a successful redeem rewrites it together with the preference.
     */
    int Total_Reward;
    /**
     * Read from preference key "Name" (empty string when absent); shown as the account title and
     * written into the `All_Users` record.
     */
    String Email;
    TextView Total_Earnd;
    TextView accountTitle ;
    private FirebaseAuth auth;

    //The SharedPreferences Editor.
    SharedPreferences.Editor editor;
    SharedPreferences settings,sp;
    /**
     * All six cards open the same dialog; they differ only in the balance threshold each one
     * checks.
     */
    CardView OrderPay1,OrderPay2,OrderPay3,OrderPay4,OrderPay5,OrderPay6;
    LinearLayout Congrats;
    String Payment_Method;
    /**
     * These dialog views are reassigned on every `showAlertbox` call, so they always refer to the
     * most recently built dialog.
     */
    Button redeem_now,Cancle,OK_Kro;
    private DatabaseReference mDatabase;
    private DatabaseReference mDatabase_Users;
    RelativeLayout tex,Container;
    /**
     * Set only when a request passes validation; `Remaining_Points` becomes the new balance.
     */
    int Entered_points,Remaining_Points;
    EditText Payment_ET,Payment_Method_ET;
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < 40) {
            // mCreating the full screen
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.redeem);
        // Requests go under this node keyed by the user's uid; user totals go under `All_Users`.
        mDatabase = FirebaseDatabase.getInstance().getReference("Redeem_Requests");
        mDatabase_Users= FirebaseDatabase.getInstance().getReference("All_Users");
        auth = FirebaseAuth.getInstance();
        //All views and Click Listener
        accountTitle = findViewById(R.id.accountTtile);
        Total_Earnd = findViewById(R.id.Total_Earnd);
        // Mode 0 is `MODE_PRIVATE`; the redeem step writes the new balance back through `editor`.
        sp=getSharedPreferences("Earning", 0);
        editor=sp.edit();
        settings = this.getSharedPreferences("YOUR_PREF_NAME", 0);
        Total_Reward= sp.getInt("Total_Earning", 500);
        Total_Earnd.setText(Total_Reward+"");
        Email= settings.getString("Name", "");
        accountTitle.setText(Email);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        backButton = findViewById(R.id.hello);
        OrderPay1 = findViewById(R.id.OrderPay1);
        OrderPay2 = findViewById(R.id.OrderPay2);
        OrderPay3 = findViewById(R.id.OrderPay3);
        OrderPay4 = findViewById(R.id.OrderPay4);
        OrderPay5 = findViewById(R.id.OrderPay5);
        OrderPay6 = findViewById(R.id.OrderPay6);
        OrderPay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The threshold only decides whether the dialog opens; the dialog itself limits
                // the amount by the balance alone. Example: with a balance of 12000, cards 1 and 2
                // open the dialog and cards 3 to 6 show the toast.
                if(Total_Reward>=5000){
                    showAlertbox();}
                else{
                    Toast.makeText(getApplicationContext(),"You Do Not Have Eough Earning",Toast.LENGTH_LONG).show();
                }
            }
        });
        OrderPay2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Total_Reward>=10000){
                    showAlertbox();}

                else{
                    Toast.makeText(getApplicationContext(),"You Do Not Have Eough Earning",Toast.LENGTH_LONG).show();
                }
            }
        });
        OrderPay3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Total_Reward>=15000){
                    showAlertbox();}
                else{
                    Toast.makeText(getApplicationContext(),"You Do Not Have Eough Earning",Toast.LENGTH_LONG).show();
                }
            }
        });
        OrderPay4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Total_Reward>=20000){
                    showAlertbox();}
                else{
                    Toast.makeText(getApplicationContext(),"You Do Not Have Eough Earning",Toast.LENGTH_LONG).show();
                }
            }
        });
        OrderPay5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Total_Reward>=25000){
                    showAlertbox();}
                else{
                    Toast.makeText(getApplicationContext(),"You Do Not Have Eough Earning",Toast.LENGTH_LONG).show();
                }
            }
        });
        OrderPay6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Total_Reward>=30000){
                    showAlertbox();}
                else{
                    Toast.makeText(getApplicationContext(),"You Do Not Have Eough Earning",Toast.LENGTH_LONG).show();
                }
            }
        });

        // Loaded once when the screen is created; `isLoaded()` below decides whether back
        // navigation shows it or closes at once.
        mInterstitialAd = new InterstitialAd(Redeem.this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                finish();

            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no ad is ready yet, the screen closes immediately.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    finish();
                }
            }
        });

    }
    /**
     * Builds a new dialog on each call, with no title and no closing by an outside touch, so it is
     * left only through Cancel or OK.
     */
    public void showAlertbox(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.redeem_small_dilog);
        dialog.setCanceledOnTouchOutside(false);
        //Getting All view by ID
        redeem_now = dialog.findViewById(R.id.redeem_now);
        Cancle=dialog.findViewById(R.id.Cancle);
        OK_Kro=dialog.findViewById(R.id.OK_Kro);
        tex=dialog.findViewById(R.id.tex);
        Container=dialog.findViewById(R.id.Container);
        Congrats =  dialog.findViewById(R.id.Congrats);
        Payment_ET=dialog.findViewById(R.id.Payment_ET);
        Payment_Method_ET=dialog.findViewById(R.id.Payment_Method_ET);

        redeem_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Both fields are checked for emptiness before the amount is parsed as a number.
                 if(Payment_ET.getText().toString().equals("")){
                    Toast.makeText(getApplicationContext(),"Fields Cannot be Empty",Toast.LENGTH_SHORT).show();
                }
                 else if(Payment_Method_ET.getText().toString().equals("")){
                     Toast.makeText(getApplicationContext(),"Fields Cannot be Empty",Toast.LENGTH_SHORT).show();

                 }
                else if(Integer.valueOf(Payment_ET.getText().toString())>Total_Reward){
                     Toast.makeText(getApplicationContext(),"Wrong Digit Entered",Toast.LENGTH_SHORT).show();
                 }
                else{
                     Entered_points=Integer.valueOf(Payment_ET.getText().toString());
                     // Example: a balance of 12000 and 5000 entered leave 7000 as the new balance.
                     Remaining_Points=Total_Reward-Entered_points;
                     Payment_Method=Payment_Method_ET.getText().toString();
                     editor.putInt("Total_Earning", Remaining_Points);
                     // `commit()` writes synchronously, so the reduced balance is stored before
                     // the database writes start.
                     editor.commit();
                     // Updating the field keeps the card thresholds in step with the new balance
                     // while the screen stays open.
                     Total_Reward=Remaining_Points;
                     Redee_Pay_Act ob = new Redee_Pay_Act(auth.getUid(),accountTitle.getText().toString(),String.valueOf(Entered_points),Payment_Method);
                     // `push()` generates a unique child key, so each request is added beside
                     // earlier ones instead of replacing them.
                     mDatabase.child(auth.getUid()).push().setValue(ob);
                     // `setValue` on `All_Users/<uid>` replaces the whole user record; the
                     // referral fields are copied from static fields of `Testimonial_List`.
                     All_Users_Activity User = new All_Users_Activity(auth.getUid(),Email,String.valueOf(Remaining_Points),
                             Testimonial_List.reffered_email_id,Testimonial_List.Total_referals);
                     mDatabase_Users.child(auth.getUid()).setValue(User);
                    Total_Earnd.setText(Remaining_Points+"");
                    // The same dialog switches from its input panels to the congratulation panel;
                    // OK later switches it back.
                    tex.setVisibility(View.GONE);
                    Container.setVisibility(View.GONE);
                    Congrats.setVisibility(View.VISIBLE);


                 }
            }
        });
        Cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; the panels need no reset because the next call builds a
                // new dialog.
                dialog.dismiss();
            }
        });
        OK_Kro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tex.setVisibility(View.VISIBLE);
                Container.setVisibility(View.VISIBLE);
                Congrats.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });



        dialog.show();
    }
    @Override
    public void onBackPressed() {

        // Behaves like the back button: a loaded ad is shown and its close listener finishes the
        // activity.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
        }
    }
}
