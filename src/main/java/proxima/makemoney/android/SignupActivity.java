/*
 * Creates a Firebase Auth account from the email and password fields. Once the account exists, it
 * writes an All_Users record under the new uid, with earnings and referral count at "0" and the
 * referral field as typed, which may be empty. It then saves the email for LoginActivity and sets
 * the BooleanValue flag, which SplashTest shows makes the splash open login from then on. Finally
 * it opens Testimonial_List and finishes. An empty email or password, or a refused account, only
 * shows a toast.
 */
package proxima.makemoney.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

public class SignupActivity extends AppCompatActivity {
    EditText Email_ET, Password_ET, Referal_ET;
    Button signup;
    private FirebaseAuth auth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup);
        auth = FirebaseAuth.getInstance();
        Email_ET = findViewById(R.id.Email_ET);
        Password_ET = findViewById(R.id.Password_ET);
        Referal_ET = findViewById(R.id.Referal_ET);
        signup = findViewById(R.id.signup);
        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Final because the completion listener below reads it after the click has
                // returned.
                final String email = Email_ET.getText().toString();
                String password = Password_ET.getText().toString();
                if (email.equals("") || password.equals("")) {
                    Toast.makeText(getApplicationContext(), "Fields Cannot be Empty", Toast.LENGTH_SHORT).show();
                    return;
                }
                auth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(SignupActivity.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (!task.isSuccessful()) {
                            Toast.makeText(getApplicationContext(), task.getException().getMessage(), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // auth.getUid() is the new account's id here, since a successful create
                        // leaves that user signed in.
                        All_Users_Activity User = new All_Users_Activity(auth.getUid(), email, "0", Referal_ET.getText().toString(), "0");
                        FirebaseDatabase.getInstance().getReference("All_Users").child(auth.getUid()).setValue(User);
                        // commit() writes synchronously, so both preferences are stored before the
                        // next screen starts.
                        getSharedPreferences("YOUR_PREF_NAME", 0).edit().putString("Name", email).commit();
                        getSharedPreferences("BooleanValue", MODE_PRIVATE).edit().putBoolean("boolean", true).commit();
                        startActivity(new Intent(SignupActivity.this, Testimonial_List.class));
                        finish();
                    }
                });
            }
        });
    }
}
