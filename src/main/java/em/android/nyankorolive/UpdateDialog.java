package em.android.nyankorolive;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

/**
 * News after a version change. Title and message come from the arguments, else the default
 * information text. Its activity hears of the dismiss and finishes.
 */
public class UpdateDialog extends DialogFragment{
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState){
		String title = getArguments().getString(Def.ARGUMENT_TAG_STRING_DIALOG_TITLE);
		String message = getArguments().getString(Def.ARGUMENT_TAG_STRING_DIALOG_MESSAGE);
		Dialog dialog = new Dialog(getActivity());
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.dialog_update);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		TextView titleTv = (TextView)dialog.findViewById(R.id.dialog_title);
		titleTv.setText(title != null ? title : getString(R.string.information));
		TextView messageTv = (TextView)dialog.findViewById(R.id.dialog_message);
		messageTv.setText(message != null ? message : getString(R.string.info_message));
		
		Button closeBtn = (Button)dialog.findViewById(R.id.dialog_button_close);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		return dialog;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog){
		super.onDismiss(dialog);
		// The hosting activity (UpdateActivity) finishes on this. A dialog torn down by a rotation
		// hears of its dismiss only after its fragment has left the activity.
		if(getActivity() != null){
			((DialogInterface.OnDismissListener)getActivity()).onDismiss(dialog);
		}
	}
}
