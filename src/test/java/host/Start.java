/*
 * Picks the class named by the screen property; a Fragment class is wrapped in
 * FragmentContainerActivity by naming it in an extra, since only activities can be built. The
 * chosen activity then runs for a fixed time on the main looper. After that its decor view is
 * walked depth first for visible texts and drawn into a PNG.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calvera.baseresource.common.FragmentContainerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

import testing.AppTest;

/**
 * The start command's host: launches a screen under Robolectric, as `am start -n` would, against
 * the backend stand-in; prints the texts it shows and saves target/screenshot.png.
 * -Dscreen=activity or fragment class (default: the launcher), -Dextras=k=v,k=v, -Duser=id,name,medical.
 */
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "com.calvera.guide.ui.SplashActivity");
        // A wrong class name fails the run with ClassNotFoundException.
        Class<?> cls = Class.forName(screen);
        String user = System.getProperty("user", "");
        if (!user.isEmpty()) {
            // Expects id,name and an optional medical flag; fewer than two parts throw
            // ArrayIndexOutOfBoundsException, and a missing third part means not medical.
            String[] u = user.split(",");
            signIn(u[0], u[1], u.length > 2 && Boolean.parseBoolean(u[2]));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Fragment.class.isAssignableFrom(cls) ? FragmentContainerActivity.class : cls);
        if (Fragment.class.isAssignableFrom(cls)) {
            intent.putExtra(FragmentContainerActivity.EXTRA_FRAGMENT, screen);
        }
        // Each pair splits at its first equals sign, so values may contain more of them; pairs
        // without one, including the empty string from an unset property, are skipped. For
        // example, a=1,b=x=y sets a to 1 and b to x=y, both as strings.
        for (String pair : System.getProperty("extras", "").split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        // The class is read back from the intent, so the fragment case builds the container
        // activity.
        Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        // Unlike await there is no condition here: the looper is drained every 50 ms for a fixed 3
        // s, so late backend answers still get drawn.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        print(root);
        // Width and height are clamped to at least 1 because createBitmap rejects a zero size,
        // which a root that was never laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }

    private static void print(View view) {
        // A view that is not visible is skipped along with its whole subtree, so hidden texts are
        // never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
