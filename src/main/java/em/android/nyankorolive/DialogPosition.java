/*
 * Lets the user pick the character's vertical position, from 0 to Def.MAX_POSITION, with a seek
 * bar in a full-screen, untitled dialog, and saves it under the position preference key. The saved
 * value, or Def.DEFAULT_POSITION when none is saved, sets the starting point of both the bar and
 * the message text. Each bar change updates the held position and the text. OK writes the value
 * and dismisses; cancel dismisses without writing.
 */
package em.android.nyankorolive;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

public class DialogPosition extends DialogFragment{
	private SharedPreferences pref;
	private TextView headTv;
	private int position;
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState){
		String title = getArguments().getString(Def.ARGUMENT_TAG_STRING_DIALOG_TITLE);
		Dialog dialog = new Dialog(getActivity());
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.dialog_position);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		TextView titleTv = (TextView)dialog.findViewById(R.id.dialog_title);
		titleTv.setText(title);
		// The message shows the current value through the posDescription format string; it is
		// refreshed on every bar change.
		headTv = (TextView)dialog.findViewById(R.id.dialog_message);
		
		Button okBtn = (Button)dialog.findViewById(R.id.dialog_button_ok);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// pref is assigned further down in this method, which is fine because the click
				// can only run after onCreateDialog has returned.
				pref.edit().putInt(Def.PREF_TAG_INT_POSITION, position).commit();
				dismiss();
			}
		});
		
		Button cancelBtn = (Button)dialog.findViewById(R.id.dialog_button_cancel);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
		position = pref.getInt(Def.PREF_TAG_INT_POSITION, Def.DEFAULT_POSITION);
		headTv.setText(getString(R.string.posDescription, position));
			
		SeekBar seekBar = (SeekBar)dialog.findViewById(R.id.dialog_position_seekBar);
		seekBar.setMax(Def.MAX_POSITION);
		// Progress is set after the maximum, so the stored value is clamped against
		// Def.MAX_POSITION.
		seekBar.setProgress(position);
		// The listener is attached after setProgress, so setting the starting value does not run
		// onProgressChanged.
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, 
					int progress, boolean fromUser) {
				// プログレスバー操作中の処理
				// Every change, by touch, keys or D-pad, is the value OK saves.
				position = progress;
				headTv.setText(getString(R.string.posDescription, progress));
			}
		});
		
		return dialog;
	}
}
