/*
 * Shows the background choices from Def.BG_ARRAY in a grid inside a full-screen, untitled dialog
 * with a transparent window, and saves the chosen index under the background preference key. When
 * the dialog is built, the saved index is read into patternId. Tapping a cell only changes
 * patternId and rebuilds the grid so the highlight moves, and only OK writes the value before
 * dismissing. Cancel dismisses without writing. The title is read from the fragment arguments, so
 * the caller must set a bundle before showing the dialog.
 */
package em.android.nyankorolive;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DialogBgPattern extends DialogFragment{
	private SharedPreferences pref;
	private int patternId;
	private Dialog dialog;
	/**
	 * selectColor frames the cell whose position equals patternId; normalColor frames every other
	 * cell.
	 */
	int selectColor  = Color.rgb(236, 127, 82);
	int normalColor  = Color.rgb(204, 204, 204);
	/**
	 * Scroll state of the grid (first visible index and that child's top offset), captured before
	 * each rebuild so the new adapter does not jump back to the top.
	 */
	private int topPosition;
	private int topPositionY;
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState){
		String title = getArguments().getString(Def.ARGUMENT_TAG_STRING_DIALOG_TITLE);
		dialog = new Dialog(getActivity());
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.dialog_bgpattern);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		TextView titleTv = (TextView)dialog.findViewById(R.id.dialog_title);
		titleTv.setText(title);
		pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// With nothing saved, the highlight starts on index 0, the first entry of Def.BG_ARRAY.
		patternId = pref.getInt(Def.PREF_TAG_INT_BG_PATTERN_ID, Def.DEFAULT_PATTERN_ID);
		
		Button okBtn = (Button)dialog.findViewById(R.id.dialog_button_ok);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// commit writes the value synchronously, and the change reaches any listener on
				// the default preferences, such as the wallpaper engine, which reloads its
				// background bitmap.
				pref.edit().putInt(Def.PREF_TAG_INT_BG_PATTERN_ID, patternId).commit();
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
		
		initGridView();
		
		return dialog;
	}
	
	private void initGridView(){
		GridView gridView = (GridView)dialog.findViewById(R.id.dialog_bgpattern_gridView);
		// On the first call the grid has no children yet, so both saved values stay 0 and the grid
		// opens at the top.
		if(gridView.getChildCount() > 0){
			topPosition = gridView.getFirstVisiblePosition();
			topPositionY = gridView.getChildAt(0).getTop();
		}
		
		// Item i holds index i, so a grid position, an item id and a Def.BG_ARRAY index are the
		// same number.
		List<GridViewData> bgList = new ArrayList<GridViewData>();
		for(int i = 0;i < Def.BG_ARRAY.length;i++){
			bgList.add(new GridViewData(i));
		}
		
		// Resource id 0 is passed because getView inflates its own layout instead of using
		// ArrayAdapter's default text view.
		GridViewAdapter adapter = new GridViewAdapter(getActivity().getApplicationContext(), 0, bgList);
		gridView.setAdapter(adapter);
		gridView.setSelection(topPosition);
		gridView.scrollTo(0, -topPositionY);
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public synchronized void onItemClick(AdapterView<?> adapter, View view,
					int pos, long id) {
				// The choice is held only in memory until OK is pressed.
				patternId = pos;
				// Installing a fresh adapter redraws every cell, so the highlighted frame follows
				// the new patternId.
				initGridView();
			}
		});
	}
	
	public class GridViewData{
		int id;
		
		GridViewData(int id){
			this.id = id;
		}
	}
	
	public class GridViewAdapter extends ArrayAdapter<GridViewData>{
		private LayoutInflater layoutInflater;
		
		public GridViewAdapter(Context context, int textViewResourceId, List<GridViewData> objects){
			super(context, textViewResourceId, objects);
			layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		/**
		 * Reuses the recycled view when one is given, then sets its image and its frame colour on
		 * every call, so recycled cells never keep an old highlight.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			GridViewData item = getItem(position);
			
			if(convertView == null){
				convertView = layoutInflater.inflate(R.layout.bg_gridview_item, null);
			}
			
			ImageView bgImg = (ImageView)convertView.findViewById(R.id.bg_gridview_imageView);
			bgImg.setImageResource(Def.BG_ARRAY[item.id]);
			
			LinearLayout ll = (LinearLayout)convertView.findViewById(R.id.bg_gridview_ll);
			if(patternId == position){
				ll.setBackgroundColor(selectColor);
			}else{
				ll.setBackgroundColor(normalColor);
			}
			
			return convertView;
		}
	}
}
