package em.android.nyankorolive;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Job 2: the scenes the cat plays, and how the next one is picked. */
@RunWith(RobolectricTestRunner.class)
public class NyankoroTest {
	private LiveWallService.LiveEngine engine;
	private Nyankoro nyankoro;
	private final Canvas canvas = new Canvas();

	/** Hands out the given modes, in order, as Nyankoro's random rolls. */
	static class Rolls extends Random {
		final ArrayDeque<Integer> modes;

		Rolls(Integer... modes) {
			this.modes = new ArrayDeque<Integer>(Arrays.asList(modes));
		}

		@Override
		public int nextInt(int bound) {
			return modes.remove();
		}
	}

	@Before
	public void setUp() throws Exception {
		// Window 720 x 1280, position 50.
		engine = Host.start(true, 720, 1280);
		nyankoro = engine.nyankoro;
	}

	private Nyankoro.Type type() {
		return ReflectionHelpers.getField(nyankoro, "type");
	}

	private Nyankoro.Type pick(Integer... modes) {
		ReflectionHelpers.setField(nyankoro, "rnd", new Rolls(modes));
		ReflectionHelpers.callInstanceMethod(nyankoro, "initializeMode");
		return type();
	}

	/** Plays a scene to its end and gives what it drew, a line a frame. */
	private String[] play(Nyankoro.Type scene) {
		shadowOf(canvas).resetCanvasHistory();
		int frames = 0;
		while (!scene.draw(canvas)) {
			assertTrue("scene never ends", ++frames < 1000);
		}
		return shadowOf(canvas).getDescription().split("\n");
	}

	/** The x and y a frame's line gives. */
	private static int[] at(String frame) {
		String[] xy = frame.replaceAll(".* at \\((.*)\\)$", "$1").split(",");
		return new int[]{Integer.parseInt(xy[0]), Integer.parseInt(xy[1])};
	}

	@Test
	public void endedSceneMakesTheNextOnePicked() {
		Nyankoro.TypeBoard board = nyankoro.new TypeBoard();
		int width = board.bmp1.getWidth();
		ReflectionHelpers.setField(nyankoro, "type", board);
		ReflectionHelpers.setField(nyankoro, "rnd", new Rolls(1));
		while (type() == board) {
			nyankoro.draw(canvas);
		}
		// The board leaves on the first frame that takes it wholly past the left edge.
		assertTrue(board.x < -width && board.x >= -width - board.vx);
		assertTrue(type() instanceof Nyankoro.TypeSit);
	}

	@Test
	public void seasonalModesPlayOnlyInTheirMonths() {
		Calendar now = Calendar.getInstance();
		int month = now.get(Calendar.MONTH);
		boolean summer = month == Calendar.JULY || month == Calendar.AUGUST;
		boolean winter = month >= Calendar.NOVEMBER || month <= Calendar.FEBRUARY;
		boolean christmas = month == Calendar.DECEMBER && now.get(Calendar.DAY_OF_MONTH) <= 25;

		// Out of season the mode is rolled again: 1 is TypeSit.
		assertEquals(summer, pick(25, 1) instanceof Nyankoro.TypeUkiwa);
		assertEquals(winter, pick(26, 1) instanceof Nyankoro.TypeMuffler);
		assertEquals(christmas, pick(27, 1) instanceof Nyankoro.TypeXmas);
		assertEquals(!christmas, pick(27, 1) instanceof Nyankoro.TypeSit);

		// After three rolls that fail, the cat walks whatever comes next.
		int offSeason = summer ? 26 : 25;
		assertTrue(pick(offSeason, offSeason, offSeason, offSeason, 1) instanceof Nyankoro.TypeWalk);
	}

	@Test
	public void fallingCatLandsOnItsLineThenWalks() {
		Nyankoro.TypeFall fall = nyankoro.new TypeFallAndMove();
		int x = fall.x;
		String[] frames = play(fall);
		int ground = engine.getHeight();
		// It falls as walk2 and never below its line, shows fall1 once on the line to land,
		// then walks off on the line.
		int landed = Arrays.asList(frames).indexOf("Bitmap for resource:em.android.nyankorolive:drawable/fall1 at ("
				+ x + "," + ground + ")");
		assertTrue(landed > 0);
		for (int i = 0; i < frames.length; i++) {
			assertTrue(frames[i], i < landed ? at(frames[i])[1] <= ground : at(frames[i])[1] == ground);
			assertEquals(i == landed, frames[i].contains("fall1"));
		}
		assertEquals(ground, at(frames[landed - 1])[1]);
		assertEquals(200, fall.getDeleyTime());
	}

	@Test
	public void walkAlternatesItsSpritePairAcrossTheScreen() {
		Nyankoro.TypeWalk walk = nyankoro.new TypeWalk();
		int width = walk.bmp1.getWidth();
		String[] frames = play(walk);
		// x steps in from the right edge until the sprite is wholly past the left edge.
		assertEquals((720 + width) / walk.vx + 1, frames.length);
		for (int i = 0; i < frames.length; i++) {
			assertEquals("Bitmap for resource:em.android.nyankorolive:drawable/" + (i % 2 == 0 ? "walk2" : "walk1")
					+ " at (" + (720 - walk.vx * (i + 1)) + "," + engine.getHeight() + ")", frames[i]);
		}
	}

	@Test
	public void sitStopsPastTheMiddleForItsActionThenWalksOff() {
		StringBuilder images = new StringBuilder();
		Set<Integer> actionX = new HashSet<Integer>();
		for (String frame : play(nyankoro.new TypeSit())) {
			String image = frame.replaceAll(".*drawable/(\\w+).*", "$1");
			images.append(image).append(' ');
			if (image.startsWith("sit")) actionX.add(at(frame)[0]);
		}
		// 20 frames of sit1 then 50 of sit2, all at one x, with the sprite wholly on screen left of
		// the middle.
		assertTrue(images.toString(), images.toString().matches("(walk[12] )+(sit1 ){20}(sit2 ){50}(walk[12] )+"));
		assertEquals(1, actionX.size());
		int x = actionX.iterator().next();
		assertTrue(x < 360 && x + BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.sit1).getWidth() < 720);
	}
}
