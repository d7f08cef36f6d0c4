/*
 * Follows the news from the wallpaper to UpdateActivity and back out. A preview engine never
 * starts it and leaves the version preference alone; a real engine that becomes visible starts
 * UpdateActivity and stores the package's versionCode, so later visibility changes start nothing.
 * The activity shows its dialog under the tag "News", and closing it finishes the activity, also
 * after a recreate.
 */
package em.android.nyankorolive;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 6: news once per new version, from the wallpaper to a finished UpdateActivity. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(app);

	@Test
	public void newVersionOpensTheNewsOnceAndNeverInPreview() throws Exception {
		Host.start(true, 720, 1280).onVisibilityChanged(true);
		assertNull(shadowOf(app).getNextStartedActivity());
		// Preview does not use up the news for this version.
		assertFalse(pref.contains(Def.PREF_TAG_INT_VERSION_CODE));

		LiveWallService.LiveEngine engine = Host.start(false, 720, 1280);
		engine.onVisibilityChanged(true);
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(UpdateActivity.class.getName(), intent.getComponent().getClassName());
		int versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
		assertEquals(versionCode, pref.getInt(Def.PREF_TAG_INT_VERSION_CODE, 0));

		// With the stored code equal to the package's, showing again starts nothing.
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void newsShowsTheDefaultTextAndCloseFinishesTheActivity() {
		UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class).setup().get();
		// Runs the queued transaction that shows the dialog fragment.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ((DialogFragment)activity.getSupportFragmentManager().findFragmentByTag("News")).getDialog();
		assertTrue(dialog.isShowing());
		assertEquals(app.getString(R.string.information), ((TextView)dialog.findViewById(R.id.dialog_title)).getText().toString());
		assertEquals(app.getString(R.string.info_message), ((TextView)dialog.findViewById(R.id.dialog_message)).getText().toString());

		dialog.findViewById(R.id.dialog_button_close).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Close dismisses the dialog, whose fragment passes the dismiss on to the activity, which
		// finishes.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rotationKeepsOneNewsDialogThatStillCloses() {
		ActivityController<UpdateActivity> controller = Robolectric.buildActivity(UpdateActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		// Stands in for a rotation: the old activity and dialog are torn down and rebuilt.
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		UpdateActivity activity = controller.get();
		// The old dialog's dismiss during teardown must not finish the new activity.
		assertFalse(activity.isFinishing());
		int shown = 0;
		Dialog dialog = null;
		// The set drops repeats in the shown list; only dialogs still showing count, so exactly
		// one must survive.
		for(Dialog d : new HashSet<Dialog>(ShadowDialog.getShownDialogs())){
			if(d.isShowing()){
				shown++;
				dialog = d;
			}
		}
		assertEquals(1, shown);

		dialog.findViewById(R.id.dialog_button_close).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
