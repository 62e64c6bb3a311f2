// Stand-in for the sign-in service: no password, no server. It signs in the user whose id and name
// are typed, and whether a medical worker, through ContextUtils.setUser, then finishes.
package signin;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.calvera.baselibrary.common.ContextUtils;
import com.calvera.baselibrary.model.user.entity.User;

public class SignInActivity extends AppCompatActivity {
    public EditText id;
    public EditText name;
    public CheckBox medicalWorker;
    public Button signIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = new EditText(this);
        id.setHint("用户id");
        name = new EditText(this);
        name.setHint("姓名");
        medicalWorker = new CheckBox(this);
        medicalWorker.setText("医务人员");
        signIn = new Button(this);
        signIn.setText("登录");
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = id.getText().toString().trim();
                String userName = name.getText().toString().trim();
                ContextUtils.setUser(SignInActivity.this, new User(userId, userName, medicalWorker.isChecked()));
                finish();
            }
        });
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(id);
        form.addView(name);
        form.addView(medicalWorker);
        form.addView(signIn);
        setContentView(form);
    }
}
