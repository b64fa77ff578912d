/*
 * Hosts the login flow. onCreate places a LoginFragmentHome over the whole content area, unless a
 * fragment tagged "loginFragment" is already there, and turns off autofill for the window.
 * dispatchTouchEvent closes the soft keyboard when a tap ends outside the focused text field.
 */
package com.ralvinor.selftapingapp.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.fragments.LoginFragmentHome;

public class LoginRegistrationActivity extends AppCompatActivity {
    String loginTag = "loginFragment";
    LoginFragmentHome loginFragment;
    @BindView(R.id.myToolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager restores the fragment under its tag, so this
        // lookup prevents adding a second copy.
        loginFragment = (LoginFragmentHome) fm.findFragmentByTag(loginTag);
        if (loginFragment == null) {
            loginFragment = new LoginFragmentHome();
            fm.beginTransaction().replace(android.R.id.content, loginFragment, loginTag).commit();
        }
        disableAutoFill();
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        // The event is dispatched first so any focus change caused by this touch has happened
        // before the focused views are compared.
        boolean ret = super.dispatchTouchEvent(ev);
        View w = getCurrentFocus();
        if (v instanceof EditText && w != null) {
            int[] scrcoords = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into w's parent coordinates. For example, rawX 500
            // with w's screen x at 100 and left 40 gives 440, which is then checked against left
            // and right.
            float x = ev.getRawX() + w.getLeft() - scrcoords[0];
            float y = ev.getRawY() + w.getTop() - scrcoords[1];

            // Acts only when the finger lifts, and only if that point falls outside the focused
            // view's bounds.
            if (ev.getAction() == MotionEvent.ACTION_UP && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom()))
            {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        }
        return ret;
    }
    void disableAutoFill() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // disable autofill on this window
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
    }
}
