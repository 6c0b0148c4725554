/*
 * Runs the app once so a maintainer can see what it shows for a given directory tree. It mounts
 * emulated storage and, if a folder is given, points storage there. It then starts whichever
 * activity the launcher intent names and prints the current-path button and every grid entry.
 * Last, it draws the whole window into a bitmap using native graphics and saves the image.
 */
package com.calrevel.foldermanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone with mounted storage would: mvn -B test -Dtest=LaunchApp -Dstorage=DIR.
 * Prints the path and the entries on screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String storage = System.getProperty("storage");
		if (storage != null && !storage.isEmpty()) {
			// Without the property, storage stays at Robolectric's default emulated directory.
			ShadowEnvironment.setExternalStorageDirectory(Paths.get(new File(storage).getAbsolutePath()));
		}
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The activity class comes from the launcher intent rather than being named here, so the
		// run follows the manifest's launcher entry.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
		// Posted main-thread work is drained so the listing is filled in before it is printed.
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("path: " + ((Button) activity.findViewById(R.id.currentDir)).getText());
		// Only the grid is read, and its directoryName values are the labels the main screen
		// shows.
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.gridView);
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println("  " + ((Map<?, ?>) list.getItemAtPosition(i)).get("directoryName"));
		}

		View screen = activity.getWindow().getDecorView();
		// The decor view's size after setup gives the bitmap its dimensions, and native graphics
		// mode makes draw produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + png.getAbsolutePath());
	}
}
