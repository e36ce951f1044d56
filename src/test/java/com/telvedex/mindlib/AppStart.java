package com.telvedex.mindlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telvedex.mindlib.activity.MainActivity;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command (see README): brings the backend stand-in up, launches the manifest's
 * launcher activity and follows the app's own flow, agreeing to the privacy terms as a first-time
 * user would, on to the main screen; prints the screen's visible texts and writes
 * target/start-screen.png.
 */
@RunWith(MindTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestBackend.start();
        ShadowChoreographer.setPaused(true);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        String target = found.get(0).activityInfo.targetActivity;
        Activity screen = launch(target != null ? target : found.get(0).activityInfo.name, launcher);
        while (!(screen instanceof MainActivity)) {
            System.out.println("screen: " + screen.getClass().getSimpleName());
            Intent next = null;
            for (int i = 0; i < 500 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if (ShadowDialog.getLatestDialog() instanceof AlertDialog
                        && ShadowDialog.getLatestDialog().isShowing()) {
                    // the privacy consent of a first run: agree
                    ((AlertDialog) ShadowDialog.getLatestDialog())
                            .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                }
                next = shadowOf(screen).getNextStartedActivity();
                if (next == null) {
                    Thread.sleep(10);
                }
            }
            screen = launch(next.getComponent().getClassName(), next);
        }
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        int width = screen.getResources().getDisplayMetrics().widthPixels;
        int height = screen.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        System.out.println("screen: " + screen.getClass().getSimpleName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target", "start-screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
        assertEquals(MainActivity.class, screen.getClass());
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(String className, Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(className);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
