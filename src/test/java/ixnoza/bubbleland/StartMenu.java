/*
 * Starts the app in Robolectric the way a launcher would, and its one test renders the launched
 * window to a PNG picture.
 */
package ixnoza.bubbleland;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

// The start, on Robolectric: launches the package as the launcher does and saves a picture of the
// window to target/splash.png. Run it with: mvn test -Dtest=StartMenu
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMenu {
	/**
	 * Asks the package manager for the launch intent, loads the class it names and runs it through
	 * setup, so tests start from whichever activity the manifest marks as the launcher.
	 */
	static Activity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	@Test
	public void start() throws Exception {
		View window = launch().getWindow().getDecorView();
		// After setup the decor view is laid out, so its width and height size the bitmap and
		// drawing into it captures the whole window.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/splash.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
