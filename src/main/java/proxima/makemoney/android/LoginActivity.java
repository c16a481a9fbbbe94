/*
 * Asks only for a password, because the email is the one SignupActivity last saved in the
 * preferences on this device. A non-empty password is passed to Firebase Auth. On success the
 * screen opens Testimonial_List and finishes, so Back does not come back here. On failure it shows
 * the exception message in a long toast and stays open.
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

public class LoginActivity extends AppCompatActivity {
    EditText Password_ET;
    Button login;
    String Email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // Read once in onCreate, so a signup made after this screen opened is not seen until it is
        // created again.
        Email = getSharedPreferences("YOUR_PREF_NAME", 0).getString("Name", "");
        Password_ET = findViewById(R.id.Password_ET);
        login = findViewById(R.id.login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = Password_ET.getText().toString();
                // Only an exactly empty field is refused here; spaces are passed on to sign-in.
                if (password.equals("")) {
                    Toast.makeText(getApplicationContext(), "Fields Cannot be Empty", Toast.LENGTH_SHORT).show();
                    return;
                }
                FirebaseAuth.getInstance().signInWithEmailAndPassword(Email, password).addOnCompleteListener(LoginActivity.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (!task.isSuccessful()) {
                            Toast.makeText(getApplicationContext(), task.getException().getMessage(), Toast.LENGTH_LONG).show();
                            return;
                        }
                        startActivity(new Intent(LoginActivity.this, Testimonial_List.class));
                        // Finishing removes this screen from the back stack once the main screen
                        // is started.
                        finish();
                    }
                });
            }
        });
    }
}
