/*
 * Two start-up checks of SplashActivity. With nothing saved, the splash hands off to
 * LoginRegistrationActivity. After signIn, it must open HomeActivity and leave a different access
 * token in prefs. Each test waits until the splash is finishing before it looks at which activity
 * started next.
 */
package com.ralvinor.selftapingapp;

import static org.junit.Assert.assertNotEquals;

import com.ralvinor.selftapingapp.activities.HomeActivity;
import com.ralvinor.selftapingapp.activities.LoginRegistrationActivity;
import com.ralvinor.selftapingapp.activities.SplashActivity;

import org.junit.Test;

import java.time.Duration;

public class StartTest extends AppTest {
    @Test
    public void freshStartOpensTheLoginLanding() {
        SplashActivity splash = launch(SplashActivity.class);
        waitUntil("the splash to route", splash::isFinishing);
        nextStarted(LoginRegistrationActivity.class);
    }

    @Test
    public void savedLoginRefreshesTheTokenAndOpensHome() {
        signIn("actor@example.com", "Secret123");
        // The token is read before the launch so that the final assertNotEquals shows the splash
        // stored a new token rather than keeping the one signIn left.
        String before = prefs.getLoginData().getAccessToken();
        SplashActivity splash = launch(SplashActivity.class);
        waitUntil("the token refresh", splash::isFinishing);
        nextStarted(HomeActivity.class);
        assertNotEquals(before, prefs.getLoginData().getAccessToken());
    }
}
