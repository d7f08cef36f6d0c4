/*
 * Builds the settings screen with two rows: one opens the background dialog and the other opens
 * the position dialog, and initialize gives each row its title and click handler. The position row
 * also shows the saved position. The activity listens to the default preferences, so when
 * DialogPosition writes a new value the row text updates while the screen stays open. initialize
 * runs in onCreate and again in onRestart, and onDestroy unregisters the listener.
 */
package em.android.nyankorolive;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SettingsActivity extends FragmentActivity implements SharedPreferences.OnSharedPreferenceChangeListener{
    /**
     * Used as the fragment tag when showing either dialog.
     */
    private static final String TAG = "Settings";
    
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_settings );
        
        initialize();
    }
    
    @Override
    protected void onRestart(){
    	super.onRestart();
    	// Running initialize again on return to this screen refreshes the position text from the
    	// current preferences.
    	initialize();
    }
    
    @Override
    protected void onDestroy(){
    	super.onDestroy();
    	PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
    }
    
    private void initialize(){
    	final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
    	// The activity itself is the listener until onDestroy unregisters it.
    	pref.registerOnSharedPreferenceChangeListener(this);
    	
    	initBgPattern(pref);
    	initPosition(pref);
    }

	private void initBgPattern(SharedPreferences pref) {
		LinearLayout bgPatternLL = (LinearLayout)findViewById(R.id.settings_ll_pattern);
		TextView titleTv = (TextView)bgPatternLL.findViewById(R.id.settings_line_title);
		titleTv.setText(R.string.selectBg);
		
		bgPatternLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogBgPattern dialog = new DialogBgPattern();

        		Bundle args = new Bundle();
		        // Both dialogs read their title from getArguments() in onCreateDialog, so they
		        // must be shown with a bundle that holds it.
		        args.putString(Def.ARGUMENT_TAG_STRING_DIALOG_TITLE, 
        					getString(R.string.selectBg));
		        dialog.setArguments(args);
		        
		        dialog.show(getSupportFragmentManager(), TAG);
			}
		});
	}
	
	private void initPosition(SharedPreferences pref) {
		LinearLayout posLL = (LinearLayout)findViewById(R.id.settings_ll_pos);
		TextView titleTv = (TextView)posLL.findViewById(R.id.settings_line_title);
		titleTv.setText(R.string.selectPos);
		
		// With nothing saved, the row shows Def.DEFAULT_POSITION, the same default the dialog and
		// the wallpaper use.
		int position = pref.getInt(Def.PREF_TAG_INT_POSITION, Def.DEFAULT_POSITION);
		TextView posTv = (TextView)posLL.findViewById(R.id.settings_line_description);
		posTv.setText(getString(R.string.posDescription, position));
		
		posLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogPosition dialog = new DialogPosition();

        		Bundle args = new Bundle();
		        args.putString(Def.ARGUMENT_TAG_STRING_DIALOG_TITLE, 
        					getString(R.string.selectPos));
		        dialog.setArguments(args);
		        
		        dialog.show(getSupportFragmentManager(), TAG);
			}
		});
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences pref, String key) {
		// Only the position key changes text on this screen; a background change needs no update
		// here.
		if(key.equals(Def.PREF_TAG_INT_POSITION)){
			LinearLayout posLL = (LinearLayout)findViewById(R.id.settings_ll_pos);
			int position = pref.getInt(Def.PREF_TAG_INT_POSITION, Def.DEFAULT_POSITION);
			TextView posTv = (TextView)posLL.findViewById(R.id.settings_line_description);
			posTv.setText(getString(R.string.posDescription, position));
		}
	}
}
