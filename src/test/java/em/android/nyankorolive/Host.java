package em.android.nyankorolive;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import sun.misc.Unsafe;

/**
 * The host's part of a wallpaper, which Android does on attach and Robolectric's attach can't at
 * SDK 35: a surface the engine may draw on, and the engine wrapper that isPreview() reads. Then
 * the engine gets Android's calls in Android's order.
 */
final class Host {
	static LiveWallService.LiveEngine start(boolean preview, int width, int height) throws Exception {
		LiveWallService service = Robolectric.setupService(LiveWallService.class);
		LiveWallService.LiveEngine engine = (LiveWallService.LiveEngine)service.onCreateEngine();
		Field f = Unsafe.class.getDeclaredField("theUnsafe");
		f.setAccessible(true);
		Object wrapper = ((Unsafe)f.get(null)).allocateInstance(
				Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper"));
		ReflectionHelpers.setField(wrapper, "mIsPreview", preview);
		ReflectionHelpers.setField(engine, "mIWallpaperEngine", wrapper);
		SurfaceHolder holder = engine.getSurfaceHolder();
		ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBX_8888, width, height);
		return engine;
	}

	/** What the surface was drawn with since the last call. */
	static String drawn(LiveWallService.LiveEngine engine) {
		SurfaceHolder holder = engine.getSurfaceHolder();
		Canvas c = holder.lockCanvas();
		holder.unlockCanvasAndPost(c);
		String description = shadowOf(c).getDescription();
		shadowOf(c).resetCanvasHistory();
		return description;
	}
}
