package com.solritec.mapcoc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Starts the app here as a launcher would: resolves the manifest's MAIN/LAUNCHER activity, starts
 * it under Robolectric (with the backend stand-in and Picasso's provider from AppTestSupport) and
 * prints what its first screen shows. Not part of the test run: `mvn -o test -Dtest=AppLauncher`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher extends AppTestSupport {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Only this app's package is searched. The first match is taken, so with several launcher
        // activities the package manager's order decides.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        // asSubclass throws ClassCastException if the resolved class is not an Activity.
        Class<? extends Activity> first = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so the screen is laid out
        // before printing.
        Activity screen = Robolectric.buildActivity(first, launch).setup().get();
        System.out.println("Started " + launch.getComponent().getClassName() + "; the screen shows:");
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
