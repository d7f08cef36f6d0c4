/*
 * Runs the wallpaper engine through Host and reads back each frame from its canvas history. Frames
 * come from the main looper, which the tests move forward by hand, so each frame appears only when
 * its delay has passed. Hiding or destroying the engine stops further frames. The stored pattern
 * decides the background: a white clear, or tiles that cover the window.
 */
package em.android.nyankorolive;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** Job 1: Android binds the service, and its engine draws frames while visible. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(app);
	/**
	 * Scheduled frames run only when this looper is moved forward.
	 */
	private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

	@Test
	public void framesDrawWhiteAndTheCatOnItsLineUntilHidden() throws Exception {
		// The news was shown for this version already, so no preference change adds a frame.
		int versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
		pref.edit().putInt(Def.PREF_TAG_INT_POSITION, 30)
				.putInt(Def.PREF_TAG_INT_VERSION_CODE, versionCode).commit();
		LiveWallService.LiveEngine engine = Host.start(false, 720, 1280);
		// Integer math: position 30 takes 30 percent of the free height, rounded down.
		int y = (1280 - BitmapFactory.decodeResource(app.getResources(), R.drawable.walk1).getHeight()) * 30 / 100;
		assertEquals(y, engine.getHeight());
		// Colour -1 is white, which the first frame clears with.
		assertTrue(Host.drawn(engine).startsWith("draw color -1"));

		// A walk scene is forced so the frames can be predicted.
		ReflectionHelpers.setField(engine.nyankoro, "type", engine.nyankoro.new TypeWalk());
		engine.onVisibilityChanged(true);
		assertEquals("draw color -1\nBitmap for resource:em.android.nyankorolive:drawable/walk2 at (" + (720 - 13) + "," + y + ")",
				Host.drawn(engine));

		// One millisecond short of the delay, no frame is drawn.
		looper.idleFor(Duration.ofMillis(engine.nyankoro.getDeleyTime() - 1));
		assertEquals("", Host.drawn(engine));
		looper.idleFor(Duration.ofMillis(1));
		// The second frame steps another 13 pixels left, now with walk1.
		assertTrue(Host.drawn(engine).endsWith("drawable/walk1 at (" + (720 - 26) + "," + y + ")"));

		engine.onVisibilityChanged(false);
		looper.idleFor(Duration.ofSeconds(5));
		assertEquals("", Host.drawn(engine));
	}

	@Test
	public void destroyedEngineDrawsNoMore() throws Exception {
		LiveWallService.LiveEngine engine = Host.start(true, 720, 1280);
		engine.onVisibilityChanged(true);
		// Destroyed while visible, after a frame was already scheduled.
		engine.onDestroy();
		Host.drawn(engine);
		looper.idleFor(Duration.ofSeconds(5));
		assertEquals("", Host.drawn(engine));
	}

	@Test
	public void storedPatternIsTiledOverTheWholeWindow() throws Exception {
		pref.edit().putInt(Def.PREF_TAG_INT_BG_PATTERN_ID, 3).commit();
		String frame = Host.drawn(Host.start(false, 720, 1280));
		Bitmap tile = BitmapFactory.decodeResource(app.getResources(), R.drawable.dots_blue);
		// Ceiling division: a tile 100 pixels wide would give (720 + 99) / 100 = 8 columns, the
		// last starting at x 700.
		int columns = (720 + tile.getWidth() - 1) / tile.getWidth();
		int rows = (1280 + tile.getHeight() - 1) / tile.getHeight();
		// The limit -1 keeps a trailing empty part, so the count of parts less one is the count of
		// tiles.
		assertEquals(columns * rows, frame.split("drawable/dots_blue", -1).length - 1);
		assertTrue(frame.contains("dots_blue at (" + (columns - 1) * tile.getWidth() + ","
				+ (rows - 1) * tile.getHeight() + ")"));
		// Tiles cover every pixel, so no clear is drawn.
		assertFalse(frame.contains("draw color"));
	}
}
