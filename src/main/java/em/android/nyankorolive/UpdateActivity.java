/*
 * Hosts UpdateDialog, which the wallpaper engine opens after a version change, and finishes when
 * onDismiss is called on it.
 */
package em.android.nyankorolive;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class UpdateActivity extends FragmentActivity implements DialogInterface.OnDismissListener{
	private static final String TAG = "News";
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// After a rotation the fragment manager restores the shown dialog itself.
		if(savedInstanceState != null){
			return;
		}
		
		UpdateDialog dialog = new UpdateDialog();

		// An empty bundle is set so the dialog's getArguments() is not null.
		dialog.setArguments(new Bundle());
        
        dialog.show(getSupportFragmentManager(), TAG);
	}

	@Override
	public void onDismiss(DialogInterface dialog){
		finish();
	}
}
