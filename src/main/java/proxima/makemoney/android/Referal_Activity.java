/*
 * Counts how many users in the shared `Testimonial_List.Alluser` list give this user's email as
 * their referrer. It compares that count with the already credited count from
 * `Testimonial_List.Total_Referals_old` and pays 50 points for each new referral. Claiming opens a
 * dialog, and its OK button adds the points to the balance, overwrites `All_Users/<uid>` and saves
 * the balance to the "Earning" preferences. The share card sends a plain-text invitation carrying
 * the user's email as the code, and back navigation goes through the interstitial ad as on the
 * redeem screen.
 */
package proxima.makemoney.android;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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

import java.util.List;

public class Referal_Activity extends AppCompatActivity {

    All_Users_Activity user;
    /**
     * `Total_Referals_old` is the credited count and `Total_Referals_new` is the fresh count from
     * the user list; only their difference is ever paid.
     */
    int Total_Reward,Total_Referals_old,Total_Referals_new;
    String Email;
    TextView Total_Earnd,Referals;
    Button backButton;
    TextView accountTitle ;
    private FirebaseAuth auth;
    CardView Claim_Card,Share_Card;
    //The SharedPreferences Editor.
    SharedPreferences.Editor editor;
    SharedPreferences settings,sp;
    Button ok_Daily;
    List<All_Users_Activity> Alluser;
    private DatabaseReference mDatabase_Users;
    private InterstitialAd mInterstitialAd;
    /**
     * Points awaiting credit, computed on the claim tap and added only when the dialog's OK button
     * is pressed.
     */
    int referal_points;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < 40) {
            // mCreating the full screen
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Both counters start from zero so the loop below counts from scratch.
        Total_Referals_new=0;
        Total_Referals_old=0;
        setContentView(R.layout.referal_activity);
        mDatabase_Users= FirebaseDatabase.getInstance().getReference("All_Users");
        auth = FirebaseAuth.getInstance();
        Alluser = Testimonial_List.Alluser;
        //All views and Click Listener
        accountTitle = findViewById(R.id.accountTtile);
        Total_Earnd = findViewById(R.id.Total_Earnd);
        Referals = findViewById(R.id.Referals);
        sp=getSharedPreferences("Earning", 0);
        editor=sp.edit();
        settings = this.getSharedPreferences("YOUR_PREF_NAME", 0);
        // Same preference key and default of 500 as the redeem screen, so both screens share one
        // balance.
        Total_Reward= sp.getInt("Total_Earning", 500);
        Total_Earnd.setText(Total_Reward+"");
        Email= settings.getString("Name", "");
        accountTitle.setText(Email);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        Total_Referals_old=Testimonial_List.Total_Referals_old;

        backButton = findViewById(R.id.hello);
        Claim_Card = findViewById(R.id.OrderPay1);
        Share_Card = findViewById(R.id.OrderPay2);

        // Example: if three entries in the list name this email as referrer, `Total_Referals_new`
        // becomes 3.
        for (int i=0;i<Alluser.size();i++){
            user=Alluser.get(i);
            if(user.getReferal_EmailId().equals(Email)){
                Total_Referals_new=Total_Referals_new+1;
            }
        }
        // The label shows credited referrals times 50; for example, 2 credited referrals display
        // as "2 * 50 = 100".
        Referals.setText(Total_Referals_old+" * 50 = "+( Total_Referals_old*50));

        Claim_Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: 3 counted and 1 credited give (3 - 1) * 50 = 100 pending points.
                if(Total_Referals_new>Total_Referals_old){
                    referal_points=(Total_Referals_new-Total_Referals_old)*50;
                    Referal_Earning();}
                else{
                    Toast.makeText(getApplicationContext(),"No New Referal",Toast.LENGTH_SHORT).show();
                    // Resetting to zero means later taps also find nothing new until `onCreate`
                    // counts again.
                    Total_Referals_new=0;
                }
            }
        });
        Share_Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        // The user's email is embedded in the invitation text as the referral code.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey Buddy im Earning from This Amazing App Downlaod at\n\n"+"https://play.google.com/store/apps/details?id=" + getPackageName()+"\n\n"+"use my email "+Email+" as CODE to get more points.");
        startActivity(Intent.createChooser(shareIntent, "Share This App...!"));
            }
        });
        mInterstitialAd = new InterstitialAd(Referal_Activity.this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                Total_Referals_new=0;
                finish();

            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    finish();
                }
            }
        });

    }
    /**
     * Shows the reward dialog with a transparent background; nothing is credited until OK is
     * pressed.
     */
    public void Referal_Earning(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.referal_earning);
        dialog.setCanceledOnTouchOutside(false);
        // Transparent
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //Getting All view by ID
        ok_Daily = dialog.findViewById(R.id.ok_Daily);
        ok_Daily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),"Referal Reward Recieved "+referal_points,Toast.LENGTH_SHORT).show();
                // Adds the pending points, for example 500 + 100 = 600.
                Total_Reward=Total_Reward+referal_points;
                Total_Earnd.setText(Total_Reward+"");
                // The counted total becomes the credited total, and the fresh count is cleared, so
                // another claim on this screen finds no difference.
                Total_Referals_old=Total_Referals_new;
                Total_Referals_new=0;
                Referals.setText(Total_Referals_old+" * 50 = "+( Total_Referals_old*50));
                // The credited referral count is stored as a string next to the new balance,
                // replacing the user's whole record.
                user = new All_Users_Activity(auth.getUid(),Email,String.valueOf(Total_Reward),
                       Testimonial_List.reffered_email_id,String.valueOf(Total_Referals_old));
                mDatabase_Users.child(auth.getUid()).setValue(user);
                editor.putInt("Total_Earning", Total_Reward);
                // The preference is written after the database call so that both hold the same
                // balance.
                editor.commit();
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    @Override
    public void onBackPressed() {

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            // Without a loaded ad, the counter is cleared here and the screen closes directly.
            Total_Referals_new=0;
            finish();
        }
    }
}
