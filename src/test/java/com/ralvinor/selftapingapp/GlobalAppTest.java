/*
 * Checks that the application class named in the manifest starts up the app: it registers itself
 * as the instance, loads both fonts, creates the media folder and sets the selected language to 1.
 */
package com.ralvinor.selftapingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import android.os.SystemClock;

import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.Info;

import host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;

@RunWith(AppTestRunner.class)
public class GlobalAppTest {
    @Test
    public void applicationFromTheManifestSetsUpTheApp() {
        GlobalApp app = (GlobalApp) RuntimeEnvironment.getApplication();
        assertSame(app, GlobalApp.getInstance());
        assertNotNull(GlobalApp.fontBold);
        assertNotNull(GlobalApp.fontNormal);
        // Utility.makeDir creates the media folder on a thread of its own
        File folder = new File(Info.filepath);
        // Polls at most 100 times, 20 ms apart, which gives the folder about 2 seconds to appear
        // before the assert.
        for (int i = 0; i < 100 && !folder.isDirectory(); i++) SystemClock.sleep(20);
        assertTrue(folder.isDirectory());
        assertEquals(1, GlobalApp.selectedLanguage);
    }
}
