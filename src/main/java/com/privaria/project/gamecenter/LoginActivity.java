/*
 * Login screen for the user center, with name and password fields, a login button, a
 * quick-register button and a link to full registration. Layout, ids and strings are resolved by
 * name at run time through ApplicationUtils.getResId with the package name, so the layout must
 * define exactly those names. onCreate reads the personalCenter preferences and closes the screen
 * if the stored online flag is set. onResume closes it when User.getUserStatus returns true and
 * otherwise refills the fields from the stored user id and password. Login and quick register both
 * check the network first, then run an async task given this activity, or show a network-error
 * toast.
 */
package com.privaria.project.gamecenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.privaria.project.browser.ui.activities.base.BaseActivity;
import com.privaria.project.browser.utils.ApplicationUtils;
import com.privaria.project.ime.usercenter.beans.User;
import com.privaria.project.gamecenter.net.HttpUtils;

public class LoginActivity extends BaseActivity implements View.OnClickListener
{
    private Button quickRegButton;
    private Button loginButton;
    private Button normalRegButton;
    EditText nameEdit, passEdit;
    SharedPreferences prefs;
    Context context;
    private boolean firstLogin;
    private LinearLayout bgLayout;
    ProgressDialog progressDialog = null;

    private void quickRegister()
    {
        if (HttpUtils.checkNetworkAvailable(context, true))
        {
            // The task gets the activity through its constructor and the context as its execute
            // argument.
            QuickRegisterTask task = new QuickRegisterTask(LoginActivity.this);
            task.execute(context);
        }
        else
        {
            // Uses the Toast overload that takes a string resource id, resolved by name here.
            Toast.makeText(
                    this,
                    ApplicationUtils.getResId("string",
                            "browser_netError",
                            context.getPackageName()), Toast.LENGTH_SHORT).show();
        }
    }

    private void login()
    {
        if (HttpUtils.checkNetworkAvailable(context, true))
        {
            LoginTask task = new LoginTask(this);
            task.execute(context);
        }
        else
        {
            Toast.makeText(
                    this,
                    ApplicationUtils.getResId("string",
                            "browser_netError",
                            context.getPackageName()), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v)
    {
        // Ids are resolved by the same names used in onCreate to attach listeners, so only those
        // three buttons are matched here.
        if (v.getId() == ApplicationUtils.getResId("id", "browser_usercenter_login_btnquickreg",
                context.getPackageName()))
        {
            quickRegister();
        }
        else if (v.getId() == ApplicationUtils.getResId("id", "browser_usercenter_login_btnLogin",
                context.getPackageName()))
        {
            // Trimming rejects whitespace-only input too, e.g. a name of "  " shows the long toast
            // instead of starting a login.
            if ((nameEdit.getText().toString() == null)
                    || "".equals(nameEdit.getText().toString().trim())
                    || (passEdit.getText().toString() == null)
                    || "".equals(passEdit.getText().toString().trim()))
            {
                Toast.makeText(
                        context,
                        ApplicationUtils.getResId("string", "browser_nameOrPassNull",
                                context.getPackageName()), Toast.LENGTH_LONG).show();
            }
            else
            {
                login();
            }
        }
        else if (v.getId() == ApplicationUtils.getResId("id", "browser_usercenter_login_btnnormalreg",
                context.getPackageName()))
        {
            // Opens registration without finishing this screen, so returning lands here again and
            // onResume refills the fields.
            startActivity(new Intent(context, RegisterActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(ApplicationUtils.getResId("layout",
                "browser_usercenter_login_main", context.getPackageName()));

        prefs = getSharedPreferences("personalCenter", Context.MODE_PRIVATE);
        // finish() does not end onCreate early; the remaining setup still runs before the activity
        // closes.
        if (prefs.getBoolean("isOnLine", false))
        {
            finish();
        }
        firstLogin = prefs.getBoolean("firstLogin", true);

        quickRegButton = (Button) findViewById(ApplicationUtils.getResId("id",
                "browser_usercenter_login_btnquickreg", context.getPackageName()));
        loginButton = (Button) findViewById(ApplicationUtils.getResId("id",
                "browser_usercenter_login_btnLogin", context.getPackageName()));
        normalRegButton = (Button) findViewById(ApplicationUtils.getResId("id",
                "browser_usercenter_login_btnnormalreg", context.getPackageName()));

        nameEdit = (EditText) findViewById(ApplicationUtils.getResId("id",
                "browser_usercenter_login_edtName", context.getPackageName()));
        passEdit = (EditText) findViewById(ApplicationUtils.getResId("id",
                "browser_usercenter_login_edtPass", context.getPackageName()));

        bgLayout = (LinearLayout) findViewById(ApplicationUtils.getResId("id",
                "browser_login_bg", context.getPackageName()));
       
        quickRegButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        normalRegButton.setOnClickListener(this);
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // finish() here does not return either; the fields below are still filled.
        if(User.getUserStatus(context, prefs))
        {
            finish();
        }
        // Missing entries come back as null, which the EditText shows as empty.
        String userId = prefs.getString("userid", null);
        String pass = prefs.getString("pass", null);
        String money = prefs.getString("money", "0");
        nameEdit.setText(userId);
        int nameLength = nameEdit.length();
        // The cursor moves to the end of the restored text, e.g. a stored id "abc" puts the
        // selection at 3, so typing appends.
        nameEdit.setSelection(nameLength);
        passEdit.setText(pass);
        int passLength = passEdit.length();
        passEdit.setSelection(passLength);
    }
}
