/*
 * Runs a live wallpaper that paints a tiled background, or plain white, and then the character,
 * and redraws on a timer while it is visible. Each LiveEngine reads the background index and the
 * position from the default preferences and listens for changes to them, so saves from the
 * settings dialogs reload the bitmap or recompute the character's vertical offset and redraw.
 * After each frame, drawFrame posts itself again through the shared Handler, using the delay the
 * character reports. Losing visibility, destroying the surface and destroying the engine each
 * remove that callback. When the wallpaper becomes visible outside preview with a version code
 * that differs from the stored one, the stored code is updated and UpdateActivity is started.
 */
package em.android.nyankorolive;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class LiveWallService extends WallpaperService {
	/**
	 * Bound to the thread that creates the service, so drawRunnable and every timed redraw run on
	 * that thread.
	 */
	private final Handler mHandler = new Handler();
	
	@Override
	public Engine onCreateEngine() {
		return new LiveEngine();
	}
	
	public class LiveEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
		private int width;
		private int height;
		private int windowHeight;
		private boolean visible;
		/**
		 * Delay between frames in milliseconds, replaced after every frame by the character's
		 * value.
		 */
		private int deleytime = 200;
		/**
		 * 0 means plain white; any other value indexes Def.BG_ARRAY, and bg holds the decoded
		 * bitmap for it.
		 */
		int bgId = Def.DEFAULT_PATTERN_ID;
		Bitmap bg;
		
		/** 猫キャラクター */
		Nyankoro nyankoro;

		/**
		 * コンストラクタ
		 */
		public LiveEngine() {
			SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			setting.registerOnSharedPreferenceChangeListener(this);
			bgId = setting.getInt(Def.PREF_TAG_INT_BG_PATTERN_ID, Def.DEFAULT_PATTERN_ID);
			// No bitmap is decoded for index 0 because drawFrame fills that case with white.
			if(bgId != Def.DEFAULT_PATTERN_ID){
				bg = BitmapFactory.decodeResource(getResources(),Def.BG_ARRAY[bgId]);
			}
		}
		
		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			mHandler.removeCallbacks(drawRunnable);
			PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
					.unregisterOnSharedPreferenceChangeListener(this);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			
			this.visible = visible;
			
			if (visible) {
				
				drawFrame();
				// バージョンアップチェック
				PackageInfo packageInfo = null;
				try {
					packageInfo = getPackageManager().getPackageInfo(getPackageName() , PackageManager.GET_META_DATA);
				} catch (PackageManager.NameNotFoundException e1) {
					e1.printStackTrace();
				}
				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				int versioncode = sp.getInt(Def.PREF_TAG_INT_VERSION_CODE, 0);
				
				
				// A missing stored code reads as 0. The new code is saved before the activity
				// starts, so the dialog opens once per version change and never from the preview.
				if(versioncode != packageInfo.versionCode && (!isPreview())){
					//　アプリのバージョン登録
					sp.edit().putInt(Def.PREF_TAG_INT_VERSION_CODE, packageInfo.versionCode).commit();
					Intent intent = new Intent(getApplicationContext(),
							UpdateActivity.class);
					// The activity is started from a service context, which has no task of its
					// own, so a new task is required.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			}
			else {
				mHandler.removeCallbacks(drawRunnable);
				
			}
		}
		
		@Override
		public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
			super.onSurfaceCreated(surfaceHolder);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			setWidth(width);
			setHeight(height/2);
			this.windowHeight = height;
			//位置補正
			SharedPreferences	setting = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			setting.registerOnSharedPreferenceChangeListener(this);

			// base is the height of the walk1 image. The character's top is placed at a fraction
			// of the height left above it. For example, with windowHeight 1920, base 200 and pos
			// 50: p is 0.5, so the height is (1920 - 200) * 0.5 = 860. With pos 100 the height is
			// 1720.
			int base = BitmapFactory.decodeResource(getResources(), R.drawable.walk1).getHeight();
			int pos = setting.getInt(Def.PREF_TAG_INT_POSITION, Def.DEFAULT_POSITION);
			float p = (float)pos / Def.MAX_POSITION;
			setHeight((int) ((windowHeight -  base)* p ));

			// The character is created only after the width and the height have been set, since it
			// receives this engine.
			nyankoro = new Nyankoro(this, getResources());
			drawFrame();
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			this.visible = false;
			mHandler.removeCallbacks(drawRunnable);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xStep, float yStep, int xPixels, int yPixels) {
			drawFrame();
		}

		/**
		 * 描画実行
		 */
		private void drawFrame() {
			// surface holderを取得
			final SurfaceHolder holder = getSurfaceHolder();

			Canvas c = null;
			try {
				// lockCanvas can return null while the surface is not ready; the frame is then
				// skipped, but the timer below is still rescheduled.
				c = holder.lockCanvas();
				if (c != null) {
					//画像にパターンを設定していれば背景画像を描画
					if(bgId != Def.DEFAULT_PATTERN_ID && bg != null){
						drawBGImage(c,0,0,width,windowHeight,bg);
					}
					else{
						//描画処理
						c.drawColor(Color.WHITE);
					}
					nyankoro.draw(c);
				}
			} finally {
				if (c != null) {
					// 描画終了
					holder.unlockCanvasAndPost(c);
				}
			}
			// The next delay comes from the character even when this frame was skipped.
			deleytime = nyankoro.getDeleyTime();
			
			// タイマを再起動
			mHandler.removeCallbacks(drawRunnable);
			if (visible) {
				mHandler.postDelayed(drawRunnable, deleytime);
			}
		}
		/**
		 * Tiles img from (x, y) to the given bounds, so the last row and column may overhang the
		 * edge. For example, with a width of 1080 and a tile 200 wide, columns start at 0, 200,
		 * and so on up to 1000, which makes six columns.
		 */
		void drawBGImage(Canvas c, int x, int y, int aWidth, int aHeight,
				Bitmap img) {
			for (int i = x; i < aWidth; i += img.getWidth()) {
				for (int j = y; j < aHeight; j += img.getHeight()) {
					c.drawBitmap(img, i, j, null);
				}
			}
		}

		private final Runnable drawRunnable = new Runnable() {
			public void run() {
				drawFrame();
			}
		};
		
		

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
				String key) {
			
			if(key.equals(Def.PREF_TAG_INT_BG_PATTERN_ID)){
				bgId = sharedPreferences.getInt(key,Def.DEFAULT_PATTERN_ID);
				if(bgId != Def.DEFAULT_PATTERN_ID){
					bg = BitmapFactory.decodeResource(getResources(),Def.BG_ARRAY[bgId]);
				}
			}else if(key.equals(Def.PREF_TAG_INT_POSITION)){
				// Same formula as in onSurfaceChanged. windowHeight is 0 until the first surface
				// change, so a change before then gives a negative height.
				int base = BitmapFactory.decodeResource(getResources(), R.drawable.walk1).getHeight();
				int pos = sharedPreferences.getInt(Def.PREF_TAG_INT_POSITION, Def.DEFAULT_POSITION);
				float p = (float)pos / Def.MAX_POSITION;
				setHeight((int) ((windowHeight -  base)* p ));
				// The character is rebuilt after the new height is set.
				nyankoro = new Nyankoro(this, getResources());
			}
			
			// Any preference change redraws at once instead of waiting for the timer.
			drawFrame();
		}
		/**
		 * 画面の横幅を取得する.
		 */
		public int getWidth(){
			return width;
		}
		
		/**
		 * 画面の横幅を設定する.
		 */
		public void setWidth(int width){
			this.width =  width;
		}
		
		/**
		 * キャラクターの縦位置を取得する.
		 */
		public int getHeight(){
			return this.height;
		}
		
		/**
		 * キャラクターの縦位置を設定する.
		 */
		public void setHeight(int height){
			this.height =  height;
		}
		
		/**
		 * Returns the display density factor, for example 2.0 on a screen with twice the baseline
		 * density.
		 */
		public float getScale(){
			//端末の密度を取得
			return getApplicationContext().getResources().getDisplayMetrics().density;
		}
	}

}
