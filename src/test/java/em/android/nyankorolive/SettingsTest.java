/*
 * Drives SettingsActivity in Robolectric as a user would: each test stores preferences first,
 * opens the activity, taps a row to get its picker dialog, then acts on the dialog's views and
 * checks the stored preference, the row text and, where an engine runs, what the wallpaper does.
 * The private helpers share the activity field, so open must run before tap or text. Tests that
 * check the wallpaper start an engine through Host before opening settings, so a saved choice
 * reaches an engine already drawing.
 */
package em.android.nyankorolive;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 3, 4 and 5: the settings screen and its two pickers, as a user taps them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Tests write here before open, so the activity and engine read these values when they start.
	 */
	private final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(app);
	private SettingsActivity activity;

	private SettingsActivity open() {
		activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		return activity;
	}

	/** Taps a settings row and gives the dialog it opens. */
	private Dialog tap(int row) {
		activity.findViewById(row).performClick();
		// The dialog fragment is shown through a transaction queued on the main looper; without
		// this idle the lookup by tag finds nothing.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ((DialogFragment)activity.getSupportFragmentManager().findFragmentByTag("Settings")).getDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private String text(int row, int id) {
		return ((TextView)activity.findViewById(row).findViewById(id)).getText().toString();
	}

	/**
	 * Asks the adapter for a fresh cell view, so the colour reflects the current selection, not a
	 * view drawn earlier.
	 */
	private static int cellColor(GridView grid, int position) {
		return ((ColorDrawable)grid.getAdapter().getView(position, null, grid).getBackground()).getColor();
	}

	@Test
	public void rowsShowTheirTitlesAndThePositionFollowsItsSetting() {
		pref.edit().putInt(Def.PREF_TAG_INT_POSITION, 30).commit();
		open();
		assertEquals(app.getString(R.string.selectBg), text(R.id.settings_ll_pattern, R.id.settings_line_title));
		assertEquals(app.getString(R.string.selectPos), text(R.id.settings_ll_pos, R.id.settings_line_title));
		assertEquals(app.getString(R.string.posDescription, 30), text(R.id.settings_ll_pos, R.id.settings_line_description));
		// Changed with no reopen, so the row has to follow the preference while shown.
		pref.edit().putInt(Def.PREF_TAG_INT_POSITION, 70).commit();
		assertEquals(app.getString(R.string.posDescription, 70), text(R.id.settings_ll_pos, R.id.settings_line_description));
	}

	@Test
	public void backgroundPickerMovesTheHighlightAndOkSwitchesTheRunningWallpaper() throws Exception {
		// Stored before the picker opens, so its highlight starts on cell 2.
		pref.edit().putInt(Def.PREF_TAG_INT_BG_PATTERN_ID, 2).commit();
		LiveWallService.LiveEngine engine = Host.start(true, 720, 1280);
		open();
		Dialog dialog = tap(R.id.settings_ll_pattern);
		assertEquals(app.getString(R.string.selectBg), ((TextView)dialog.findViewById(R.id.dialog_title)).getText().toString());
		GridView grid = (GridView)dialog.findViewById(R.id.dialog_bgpattern_gridView);
		assertEquals(Def.BG_ARRAY.length, grid.getAdapter().getCount());
		// Made only to read its two colour fields, which the cells must match.
		DialogBgPattern picker = new DialogBgPattern();
		for (int i = 0; i < Def.BG_ARRAY.length; i++) {
			assertEquals(i == 2 ? picker.selectColor : picker.normalColor, cellColor(grid, i));
		}

		// Position and id are both 5; the highlight moves, but nothing is stored yet.
		grid.performItemClick(null, 5, 5);
		assertEquals(picker.selectColor, cellColor(grid, 5));
		assertEquals(picker.normalColor, cellColor(grid, 2));

		// Clears the canvas history, so the next read holds only what OK caused.
		Host.drawn(engine);
		dialog.findViewById(R.id.dialog_button_ok).performClick();
		assertEquals(5, pref.getInt(Def.PREF_TAG_INT_BG_PATTERN_ID, 0));
		// The engine redraws at once with pattern 5's tile first.
		assertTrue(Host.drawn(engine).startsWith("Bitmap for resource:em.android.nyankorolive:drawable/dots2_pink\n"));
	}

	@Test
	public void positionPickerSavesTheShownValueAndTheRowAndTheCatFollow() throws Exception {
		pref.edit().putInt(Def.PREF_TAG_INT_POSITION, 30).commit();
		LiveWallService.LiveEngine engine = Host.start(true, 720, 1280);
		// The cat's line is the free height below the window top, the window height less the walk
		// sprite's height, scaled by the position percent.
		int walk = BitmapFactory.decodeResource(app.getResources(), R.drawable.walk1).getHeight();
		open();
		Dialog dialog = tap(R.id.settings_ll_pos);
		SeekBar seekBar = (SeekBar)dialog.findViewById(R.id.dialog_position_seekBar);
		assertEquals(Def.MAX_POSITION, seekBar.getMax());
		assertEquals(30, seekBar.getProgress());

		// A change that ends no touch, as keys make it.
		seekBar.setProgress(80);
		TextView label = (TextView)dialog.findViewById(R.id.dialog_message);
		assertEquals(app.getString(R.string.posDescription, 80), label.getText().toString());
		dialog.findViewById(R.id.dialog_button_ok).performClick();
		assertEquals(80, pref.getInt(Def.PREF_TAG_INT_POSITION, 0));
		assertEquals(app.getString(R.string.posDescription, 80), text(R.id.settings_ll_pos, R.id.settings_line_description));
		// Position 80 puts the line at 80 percent of the free height, cut to an int.
		assertEquals((int)((1280 - walk) * 0.8F), engine.getHeight());
	}

	@Test
	public void cancelKeepsWhatWasStored() {
		pref.edit().putInt(Def.PREF_TAG_INT_BG_PATTERN_ID, 2).putInt(Def.PREF_TAG_INT_POSITION, 30).commit();
		open();
		Dialog dialog = tap(R.id.settings_ll_pattern);
		((GridView)dialog.findViewById(R.id.dialog_bgpattern_gridView)).performItemClick(null, 5, 5);
		dialog.findViewById(R.id.dialog_button_cancel).performClick();
		// Lets the cancelled fragment leave before the next tap, so the tag lookup finds the
		// position picker.
		shadowOf(Looper.getMainLooper()).idle();
		dialog = tap(R.id.settings_ll_pos);
		((SeekBar)dialog.findViewById(R.id.dialog_position_seekBar)).setProgress(80);
		dialog.findViewById(R.id.dialog_button_cancel).performClick();
		// Neither cancel wrote anything, so both stored values survive.
		assertEquals(2, pref.getInt(Def.PREF_TAG_INT_BG_PATTERN_ID, 0));
		assertEquals(30, pref.getInt(Def.PREF_TAG_INT_POSITION, 0));
	}
}
