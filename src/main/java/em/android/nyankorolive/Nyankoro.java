/*
 * Picks one cat animation at random and runs it frame by frame for the LiveWallService engine it
 * is given. The engine's calls to draw make the current Type advance one step in its private
 * move(), paint itself, and report through checkFinal() whether it has finished; a finished Type
 * is replaced at once by initializeMode. getDeleyTime passes on the current Type's frame interval,
 * which some Types change while running. Every Type reads screen size and scale from the shared
 * engine reference le and decodes its images from the shared res, so both must be set before any
 * Type is built.
 */
package em.android.nyankorolive;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.Calendar;
import java.util.Random;

/**
 * ねこ・ころり様を管理するクラス
 *
 */
public class Nyankoro {

	/**
	 * Source of getWidth, getHeight and getScale for every Type; all start positions and speeds
	 * derive from it.
	 */
	private LiveWallService.LiveEngine le = null;
	/**
	 * Every Type decodes its own bitmaps from these Resources when built, and some decode again in
	 * the middle of an animation.
	 */
	private Resources res = null;

	/**
	 * Seeded from the clock, so the order of chosen animations differs between instances.
	 */
	private Random rnd = new Random(System.currentTimeMillis());

	/**
	 * Frame intervals handed out through getDeleyTime; DELEY_VERY_FAST is a quarter of
	 * DELEY_NORMAL, so the same per-frame step covers ground four times as often.
	 */
	private final int DELEY_NORMAL = 200;
	private final int DELEY_FAST = 100;
	private final int DELEY_VERY_FAST = 50;
	/**
	 * Horizontal steps in unscaled pixels per frame; the Type constructor multiplies them by the
	 * engine scale.
	 */
	private final int VX_SLOW = 8;
	private final int VX_NORMAL = 13;
	/**
	 * Unscaled vertical step per frame for the falling animations, scaled the same way as the
	 * horizontal speeds.
	 */
	private final int VY_FALL = 50;


	/**
	 * Never null once construction has finished, because the constructor runs initializeMode.
	 */
	private Type type;

	Nyankoro(LiveWallService.LiveEngine engine,Resources resources) {
		le = engine;
		res = resources;
		// Must come after le and res are assigned, since every Type constructor reads both.
		initializeMode();
	}

	/**
	 * 描画処理
	 *
	 * @param c Canvas
	 */
	public void draw(Canvas c) {
		// 描画を実行
		if (type.draw(c) == true) {
			// The next draw call already paints the new Type, and the interval the engine reads
			// switches to the new Type's value.
			initializeMode();
		}
	}

	/**
	 * 描画タイプをランダムに決定する
	 *
	 */
	private void initializeMode() {
		// Each pass draws a mode from 0 to 27 with equal odds. Modes 25 to 27 are seasonal, and
		// outside their months they set retry so the loop draws again.
		boolean retry = true;
		int cnt = 0;
		while (retry == true) {
			retry = false;
			// nextInt(28) returns 0 through 27, and each of these values has its own branch below.
			int mode = rnd.nextInt(28);

		if (mode == 0) type = new TypeWalk();
		else if (mode == 1) type = new TypeSit();
		else if (mode == 2) type = new TypeWithKitten();
		else if (mode == 3) type = new TypeOnKitten();
		else if (mode == 4) type = new TypeWithBoal();
		else if (mode == 5) type = new TypeFastWalk();
		else if (mode == 6) type = new TypeFish();
		else if (mode == 7) type = new TypeGoroGoro();
		else if (mode == 8) type = new TypeOnlyKoneko();
		else if (mode == 9) type = new TypeBoard();
		else if (mode == 10) type = new TypeBag();
		else if (mode == 11) type = new TypeWithTyou();
		else if (mode == 12) type = new TypeKoubako();
		else if (mode == 13) type = new TypeStratch();
		else if (mode == 14) type = new TypeTira();
		else if (mode == 15) type = new TypeBox();
		else if (mode == 16) type = new TypeKoubakoGoro();
		else if (mode == 17) type = new TypeGoroWithKoneko();
		else if (mode == 18) type = new TypeRunba();
		else if (mode == 19) type = new TypeRightNyankoroLeftKoneko();
		else if (mode == 20) type = new TypeBalloon();
		else if (mode == 21) type = new TypeFallAndMove();
		else if (mode == 22) type = new TypeSinWaveMoveAndFall();
		else if (mode == 23) type = new TypeBoxBreak();
		else if (mode == 24) type = new TypeCarry();

		// 期間限定モード
		else if (mode == 25) {
			// Calendar.MONTH is zero-based, so it is compared with the Calendar month constants;
			// this mode is accepted only in July and August.
			Calendar calendar = Calendar.getInstance();
			int month = calendar.get(Calendar.MONTH);
			if (month == Calendar.JULY || month == Calendar.AUGUST) {
				type = new TypeUkiwa();
			} else {
				retry = true;
			}
		}
		else if (mode == 26) {
			// Accepted only from November through February, a window that spans the change of
			// year.
			Calendar calendar = Calendar.getInstance();
			int month = calendar.get(Calendar.MONTH);
			if (month == Calendar.NOVEMBER || month == Calendar.DECEMBER
					|| month == Calendar.JANUARY || month == Calendar.FEBRUARY) {
				type = new TypeMuffler();
			} else {
				retry = true;
			}
		}
		else if (mode == 27) {
			// Accepted only from December 1 through December 25; DAY_OF_MONTH starts at 1.
			Calendar calendar = Calendar.getInstance();
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			if (month == Calendar.DECEMBER && day <= 25) {
				type = new TypeXmas();
			} else {
				retry = true;
			}
		}

		else	type = new TypeWalk();

		// 3回リトライして決定できなければ歩く
		cnt++;
		// cnt counts passes. Reaching a fourth pass needs three seasonal misses in a row, and from
		// then on whatever the pass picked is replaced with TypeWalk. If that pass had also set
		// retry, one more pass runs and is replaced the same way, so the loop ends on a walk.
		if (cnt > 3) {
			type = new TypeWalk();
		}

		}
	}

	/**
	 * 次回の描画までのインターバルを返す
	 *
	 */
	public int getDeleyTime() {
		// Forwards the current Type's value, which the falling Types change partway through their
		// animation.
		return type.getDeleyTime();
	}



///////////////////////////////////////////////////////////////////////////////////////////////////////////
	/*
	 * 描画タイプ管理クラス
	 *
	 */
	class Type {
		/**
		 * Interval for the engine to wait before the next frame; the constructor sets it and
		 * subclasses may overwrite it mid-animation.
		 */
		protected int deleyTime = DELEY_NORMAL;

		/**
		 * Top-left corner for drawBitmap. Most Types start x at the screen width, just past the
		 * right edge, and step left.
		 */
		protected int x;
		protected int y;
		/**
		 * Pixels moved per frame after scaling.
		 */
		protected int vx;

		/*
		 * コンストラクタ
		 *
		 * @param width 描画領域横幅
		 * @param height 描画領域高さ
		 * @param motionVx 移動速度x
		 * @param delayTime 描画タイミング
		 */
		Type(int width,int height,int motionVx,int delayTime) {
			// width and height are the starting x and y, not a size; callers pass the screen width
			// so the sprite begins off screen on the right.
			x = width;
			y = height;
			// The cast truncates: VX_NORMAL 13 at scale 1.5 gives 19.5, stored as 19.
			vx = (int)(motionVx * le.getScale());
			deleyTime = delayTime;
		}

		/**
		 * 次回の描画までのインターバルを返す
		 *
		 */
		public int getDeleyTime() {
			return deleyTime;
		}

		/*
		 * 描画処理
		 *
		 * @param c Canvas
		 * @return 描画終了判断(true:終了、false:描画継続)
		 */
		public boolean draw(Canvas c) {
			// Draws nothing and never reports completion; the subclasses below override it.
			return false;
		}
	}

///////////////////////////////////////////////////////////////////////////////////////////////////////////
	class TypeWalk extends TypeNormalMove {
		/*
		 * コンストラクタ
		 *
		 */
		TypeWalk() {
			// Plain two-frame walk, alternating walk1 and walk2 every frame.
			super(R.drawable.walk1
				,R.drawable.walk2
				,VX_NORMAL
				,DELEY_NORMAL);
		}
	}

	class TypeFastWalk extends TypeNormalMove {
		/*
		 * コンストラクタ
		 *
		 */
		TypeFastWalk() {
			// Same per-frame step and frames as TypeWalk; only the interval between frames is
			// shorter.
			super(R.drawable.walk1
				,R.drawable.walk2
				,VX_NORMAL
				,DELEY_VERY_FAST);
		}
	}

	/*
	 * 座る(途中まで移動)
	 *
	 */
	class TypeSit extends TypeMoveAndCenterAction {
		/*
		 * コンストラクタ
		 *
		 */
		TypeSit() {
			// At the center pause it shows sit1 for 20 frames, then sit2 for 50 frames, and then
			// walks off. The finishing frame shows walk2.
			super(R.drawable.walk1
				,R.drawable.walk2
				,R.drawable.sit1
				,R.drawable.sit2
				,20
				,50
				,VX_NORMAL
				,DELEY_NORMAL);
		}
	}

	/*
	 * ストレッチ(途中まで移動)
	 *
	 */
	class TypeStratch extends TypeMoveAndCenterAction {
		/*
		 * コンストラクタ
		 *
		 */
		TypeStratch() {
			// The first center phase is 10 frames of walk2, so the pause opens on a walking pose
			// before 20 frames of stretch.
			super(R.drawable.walk1
				,R.drawable.walk2
				,R.drawable.walk2
				,R.drawable.stretch
				,10
				,20
				,VX_NORMAL
				,DELEY_NORMAL);
		}
	}

	/*
	 * 魚
	 *
	 */
	class TypeFish extends TypeNormalMove {
		/*
		 * コンストラクタ
		 *
		 */
		TypeFish() {
			// Generic leftward two-frame walk with its own image pair.
			super(R.drawable.fish1
				,R.drawable.fish2
				,VX_NORMAL
				,DELEY_NORMAL);
		}
	}

	/*
	 * ゴロゴロ(途中まで移動)
	 *
	 */
	class TypeGoroGoro extends TypeMoveAndCenterAction {
		/*
		 * コンストラクタ
		 *
		 */
		TypeGoroGoro() {
			// Center pause of 20 frames of goro1 followed by 50 frames of goro2.
			super(R.drawable.walk1
				,R.drawable.walk2
				,R.drawable.goro1
				,R.drawable.goro2
				,20
				,50
				,VX_NORMAL
				,DELEY_NORMAL);
		}
	}

	/*
	 * 子猫を乗せて移動
	 *
	 */
	class TypeOnKitten extends TypeNormalMove {
		/*
		 * コンストラクタ
		 *
		 */
		TypeOnKitten() {
			// Same walk as TypeWalk, drawn with the onkoneko frames.
			super(R.drawable.onkoneko1
				,R.drawable.onkoneko2
				,VX_NORMAL
				,DELEY_NORMAL);
		}
	}

	/*
	 * 子猫のみ
	 *
	 */
	class TypeOnlyKoneko extends TypeNormalMove {
		/*
		 * コンストラクタ
		 *
		 */
		TypeOnlyKoneko() {
			// koneko1 is decoded as bmp1 by the parent constructor before the offset below is
			// computed.
			super(R.drawable.koneko1
				,R.drawable.koneko2
				,VX_NORMAL
				,DELEY_NORMAL);
			// walk1 is decoded only to read its height. Adding the height difference puts the
			// koneko's bottom on the adult's line; for example, images 120 and 60 pixels tall move
			// y down by 60.
			Bitmap walkBmp = BitmapFactory.decodeResource(res, R.drawable.walk1);
			y += (walkBmp.getHeight()-bmp1.getHeight());
		}
	}

	/*
	 * ボード
	 *
	 */
	class TypeBoard extends TypeNormalMove {
		/*
		 * コンストラクタ
		 *
		 */
		TypeBoard() {
			// An id2 of 0 leaves bmp2 null, so flag never toggles and board is the only frame
			// drawn; it steps twice VX_NORMAL per frame at DELEY_FAST.
			super(R.drawable.board
				,0
				,VX_NORMAL*2
				,DELEY_FAST);
		}
	}

	/*
	 * 袋抱え
	 *
	 */
	class TypeBag extends TypeNormalMove {
		/*
		 * コンストラクタ
		 *
		 */
		TypeBag() {
			// Generic two-frame walk using the bag images.
			super(R.drawable.bag1
				,R.drawable.bag2
				,VX_NORMAL
				,DELEY_NORMAL);
		}
	}

	/*
	 * 子猫と移動
	 *
	 */
	class TypeWithKitten extends TypeMovePlusOption {
		/*
		 * コンストラクタ
		 *
		 */
		TypeWithKitten() {
			// beforFlg false puts the koneko just right of the adult, following it; overFlg false
			// lines up their bottoms.
			super(R.drawable.walk1
				,R.drawable.walk2
				,R.drawable.koneko1
				,R.drawable.koneko2
				,false
				,false
				,VX_NORMAL
				,DELEY_NORMAL);
		}
	}

	/*
	 * ボールと
	 *
	 */
	class TypeWithBoal extends TypeIrregularMovePlusOption {
		/*
		 * コンストラクタ
		 *
		 */
		TypeWithBoal() {
			// addId2 is 0, so the boal image never changes. lookdown3 is the pose held every tenth
			// frame, and overFlg false keeps the boal bottom-aligned with the cat.
			super(R.drawable.lookdown1
				,R.drawable.lookdown2
				,R.drawable.lookdown3
				,R.drawable.boal
				,0
				,false
				,VX_NORMAL
				,DELEY_NORMAL);
		}
	}

	/*
	 * 見上げながら移動＋追加画像
	 *
	 */
	class TypeWithTyou extends TypeIrregularMovePlusOption {
		/*
		 * コンストラクタ
		 *
		 */
		TypeWithTyou() {
			// overFlg true places the tyoutyo frames above the cat's top edge; both ids are set,
			// so those frames alternate every frame.
			super(R.drawable.lookup1
				,R.drawable.lookup2
				,R.drawable.lookup3
				,R.drawable.tyoutyo1
				,R.drawable.tyoutyo2
				,true
				,VX_NORMAL
				,DELEY_NORMAL);
		}
	}

	/*
	 * 香箱(途中まで移動)
	 *
	 */
	class TypeKoubako extends TypeMoveAndCenterAction {
		/*
		 * コンストラクタ
		 *
		 */
		TypeKoubako() {
			// cnt1 0 skips the first center phase entirely, leaving a 70-frame second phase.
			super(R.drawable.walk1
				,R.drawable.walk2
				,R.drawable.koubako1
				,R.drawable.koubako2
				,0
				,70
				,VX_NORMAL
				,DELEY_NORMAL);
				// Set after super returns; move reads it only later, so it still takes effect and
				// makes the 70 frames alternate koubako1 and koubako2.
				centerMoveFlg = true;
		}
	}

	/*
	 * 香箱とゴロゴロ
	 *
	 */
	class TypeKoubakoGoro extends TypeMoveAndMultiAction {
		/*
		 * コンストラクタ
		 *
		 */
		TypeKoubakoGoro() {
			// Once fully on screen the cat holds koubako1 for 20 frames and goro1 for 20 frames,
			// then walks on.
			super(R.drawable.walk1
				,R.drawable.walk2
				,new int[]{R.drawable.koubako1,R.drawable.goro1}
				,new int[]{20,20}
				,VX_NORMAL
				,DELEY_NORMAL);
		}
	}

	/*
	 * 子猫とゴロゴロ
	 *
	 */
	class TypeGoroWithKoneko extends TypeMoveAndCenterActionPlusOption {
		/*
		 * コンストラクタ
		 *
		 */
		TypeGoroWithKoneko() {
			// The adult pauses with goro1 for 20 frames, then waits on goro2 while the koneko
			// catches up and shows gorogorokoneko; the parent's move explains how the shared count
			// links the two.
			super(R.drawable.walk1
				,R.drawable.walk2
				,R.drawable.goro1
				,R.drawable.goro2
				,R.drawable.koneko1
				,R.drawable.koneko2
				,R.drawable.gorogorokoneko
				,20
				,50
				,VX_NORMAL
				,DELEY_NORMAL);
		}
	}

	/*
	 * 落ちる(着地後に移動開始)
	 *
	 */
	class TypeFall extends Type {
		/**
		 * Falling stops at this y.
		 */
		protected int ground;

		protected Bitmap bmp1 = null;
		protected Bitmap bmp2 = null;

		protected Bitmap fall1 = null;
		protected Bitmap fall2 = null;

		/**
		 * flag selects between the two images of the current phase, fall stays true until the
		 * landing frame has passed, and cushion marks that single landing frame.
		 */
		boolean flag = true;
		boolean fall = true;
		boolean cushion = false;

		/**
		 * Interval swapped in when walking begins, replacing the faster interval used during the
		 * fall.
		 */
		protected int walkDelay;

		protected int vy;

		/*
		 * コンストラクタ
		 *
		 * @param fallId1 落下中描画ID1
		 * @param fallId2 落下中描画ID2
		 * @param id1 描画ID1
		 * @param id2 描画ID2
		 * @param fallVy 移動速度y
		 * @param vx 移動速度x
		 * @param deley 落下中の描画タイミング
		 * @param walkDelay 着地後の描画タイミング
		 */
		TypeFall(int fallId1,int fallId2,int id1,int id2,int fallVy,int vx,int deley,int walkDelay) {
			// Starts at y 0 with x at the screen width; both are corrected below.
			super(le.getWidth(),0,vx,deley);
			// The landing line is the y every other type walks on.
			ground = le.getHeight();
			this.walkDelay = walkDelay;
			// Scaled and truncated the same way as vx.
			vy = (int)(fallVy * le.getScale());

			bmp1 = BitmapFactory.decodeResource(res, id1);
			if (id2 != 0) bmp2 = BitmapFactory.decodeResource(res, id2);
			fall1 = BitmapFactory.decodeResource(res, fallId1);
			fall2 = BitmapFactory.decodeResource(res, fallId2);
			// Lifts the whole falling image above the top edge, then centers it; a 720-wide screen
			// and a 120-pixel image give x 300.
			y -= fall1.getHeight();
			x = (le.getWidth() - fall1.getWidth()) / 2;
		}

		/*
		 * 移動制御
		 *
		 */
		private void move() {
			// One call per frame. With ground 600, a 100-pixel image and vy 50, y runs -100, -50
			// and so on up to 600 in 14 frames, then one landing frame shows fall2, then walking
			// starts.
			if (fall == true) {
				// The first frame on the ground shows fall2 as a landing pose. The next frame
				// switches to walking and to walkDelay. y stops at the ground.
				if (y >= ground && cushion == false) {
					cushion = true;
					flag = false;
				}
				else if (y >= ground && cushion == true) {
					flag = true;
					deleyTime = walkDelay;
					fall = false;
				} else {
					// Math.min clamps the last step, so y lands exactly on ground even when vy
					// does not divide the distance.
					y = Math.min(y + vy, ground);
				}
			} else {
				x -= vx;
				// After landing, flag is true; with no second frame it stays true and only bmp1 is
				// drawn.
				if (bmp2 != null) flag = !flag;
			}
		}

		/**
		 * 描画終了判定
		 * @return boolean
		 */
		private boolean checkFinal() {
			// x stays centered during the fall, so this can only become true after walking has
			// carried bmp1 fully past the left edge.
			return (x < -bmp1.getWidth());
		}

		/*
		 * 描画処理
		 *
		 * @param c Canvas
		 * @return 描画終了判断(true:終了、false:描画継続)
		 */
		public boolean draw(Canvas c) {
			// 画像を移動させる
			move();

			// move has already run, so on the frame that clears fall the walking image is painted
			// at ground level, not a falling one.
			if (fall == true) {
				if (flag == true) c.drawBitmap(fall1, x, y, null);
				else			  c.drawBitmap(fall2, x, y, null);
			} else {
				if (flag == true) c.drawBitmap(bmp1, x, y, null);
				else			  c.drawBitmap(bmp2, x, y, null);
			}
			return checkFinal();
		}
	}
	class TypeFallAndMove extends TypeFall {
		/*
		 * コンストラクタ
		 *
		 */
		TypeFallAndMove() {
			// Falls showing walk2 and lands on fall1 at DELEY_VERY_FAST, then walks with walk2 and
			// walk1 at DELEY_NORMAL.
			super(R.drawable.walk2
				,R.drawable.fall1
				,R.drawable.walk2
				,R.drawable.walk1
				,VY_FALL
				,VX_NORMAL
				,DELEY_VERY_FAST
				,DELEY_NORMAL);
		}
	}

	/*
	 * 移動途中でアクション
	 *
	 */
	class TypeMoveAndAction extends Type {
		/**
		 * bmp1 becomes the action image during the action and is decoded again afterwards; bmp2
		 * keeps the second walk frame throughout.
		 */
		private Bitmap bmp1 = null;
		private Bitmap bmp2 = null;

		boolean flag = true;
		private boolean chngImage = false;
		private boolean actFinish = false;
		protected boolean centerMoveFlg = false;

		private int cnt = 0;

		// フレームID
		private int id1;
		/**
		 * The walking ids are kept so both bitmaps can be decoded again once the action ends.
		 */
		private int id2;
		private int actId1;

		// アクションのフレーム数
		private int CNT1;

		// アクション開始位置(画像幅に対する割合)
		private float pos;

		/*
		 * コンストラクタ
		 *
		 * @param id1 描画ID1
		 * @param id2 描画ID2
		 * @param actId1 アクション描画ID
		 * @param cnt1 アクションのフレーム数
		 * @param pos アクション画像へ遷移する横位置
		 * @param vx 移動速度x
		 * @param deley 描画タイミング
		 */
		TypeMoveAndAction(int id1
					,int id2
					,int actId1
					,int cnt1
					,float pos
					,int vx
					,int deley) {
			super(le.getWidth(),le.getHeight(),vx,deley);
			this.id1 = id1;
			this.id2 = id2;
			this.actId1 = actId1;
			CNT1 = cnt1;
			this.pos = pos;

			bmp1 = BitmapFactory.decodeResource(res, id1);
			bmp2 = BitmapFactory.decodeResource(res, id2);
		}

		/*
		 * 移動制御
		 *
		 */
		private void move() {
			// The action starts once the cat has covered pos times its image width from the right
			// edge. For TypeTira on a 720-wide screen with a 200-pixel image and vx 13, it
			// triggers when 720 - x first reaches 80, at x 629 after seven steps. chngImage then
			// blocks the check from running again.
			if (chngImage == false && (le.getWidth() - x) >= (bmp1.getWidth() * pos) ) {
				bmp1 = BitmapFactory.decodeResource(res, actId1);
				chngImage = true;
			}

			// This runs in the same call that swapped the image, so the first action frame is
			// counted at once. x holds still while flag alternates the action image with bmp2.
			// With cnt1 20, cnt reaches 21 on the 21st action frame, which restores both walk
			// frames and shows bmp2.
			if (chngImage == true && actFinish == false) {
				cnt++;
				flag = !flag;
				if (cnt > CNT1) {
					bmp1 = BitmapFactory.decodeResource(res, id1);
					bmp2 = BitmapFactory.decodeResource(res, id2);
					flag = false;
					actFinish = true;
				}
			} else {
				// Walking, both before the action and after actFinish.
				x -= vx;
				flag = !flag;
			}
		}

		/**
		 * 描画終了判定
		 * @return boolean
		 */
		private boolean checkFinal() {
			return (x < -bmp1.getWidth());
		}

		/*
		 * 描画処理
		 *
		 * @param c Canvas
		 * @return 描画終了判断(true:終了、false:描画継続)
		 */
		public boolean draw(Canvas c) {
			// 画像を移動させる
			move();

			if (flag == true) c.drawBitmap(bmp1, x, y, null);
			else			  c.drawBitmap(bmp2, x, y, null);

			return checkFinal();
		}
	}
	class TypeTira extends TypeMoveAndAction {
		/*
		 * コンストラクタ
		 *
		 */
		TypeTira() {
			// Action frames of tira, 20 frames long, starting after 0.4 of the image width has
			// been walked.
			super(R.drawable.walk1
				,R.drawable.walk2
				,R.drawable.tira
				,20
				,0.4F
				,VX_NORMAL
				,DELEY_NORMAL);
		}
	}

	/*
	 * 中央部で動き
	 *
	 */
	class TypeMoveAndCenterAction extends Type {
		/**
		 * Both bitmaps are replaced by the center images during the pause and restored after it.
		 */
		private Bitmap bmp1 = null;
		private Bitmap bmp2 = null;

		boolean flag = true;
		private boolean chngImage = false;
		private boolean actFinish = false;
		/**
		 * When true, the second phase alternates both center images; when false, it holds
		 * centerId2.
		 */
		protected boolean centerMoveFlg = false;

		private int cnt = 0;

		// フレームID
		private int id1;
		private int id2;
		private int centerId1;
		private int centerId2;

		// フレーム数
		private int CNT1;
		/**
		 * CNT1 frames of centerId1 come first, then CNT2 frames of the second phase.
		 */
		private int CNT2;

		/*
		 * コンストラクタ
		 *
		 * @param id1 描画ID1
		 * @param id2 描画ID2
		 * @param centerId1 移動途中中心地描画ID1
		 * @param centerId2 移動途中中心地描画ID2
		 * @param cnt1 移動途中中心地最大
		 * @param cnt2 移動途中中心地最大
		 * @param vx 移動速度x
		 * @param deley 描画タイミング
		 */
		TypeMoveAndCenterAction(int id1
					,int id2
					,int centerId1
					,int centerId2
					,int cnt1
					,int cnt2
					,int vx
					,int deley) {
			super(le.getWidth(),le.getHeight(),vx,deley);
			this.id1 = id1;
			this.id2 = id2;
			this.centerId1 = centerId1;
			this.centerId2 = centerId2;
			CNT1 = cnt1;
			CNT2 = cnt2;

			bmp1 = BitmapFactory.decodeResource(res, id1);
			bmp2 = BitmapFactory.decodeResource(res, id2);
		}

		/*
		 * 移動制御
		 *
		 */
		private void move() {
			// The pause begins on the first frame where x is left of center and the whole image is
			// on screen; an image wider than half the screen must travel further before both hold.
			if (x < (le.getWidth()/2)) {
				if (x + bmp1.getWidth() < le.getWidth() && actFinish == false) {
					if (chngImage == false) {
						bmp1 = BitmapFactory.decodeResource(res, centerId1);
						bmp2 = BitmapFactory.decodeResource(res, centerId2);
						chngImage = true;
						// cnt restarts so both phases are counted from this frame.
						cnt = 0;
					}

					// With CNT1 20 and CNT2 50, frames seeing cnt 0 to 19 show bmp1 and frames
					// seeing 20 to 69 show the second phase. The frame seeing 70 restores the walk
					// images and shows bmp2.
					if (cnt < CNT1) {
						cnt++;
						flag = true;
					}
					else if (cnt < CNT1 + CNT2) {
						cnt++;
						if (centerMoveFlg == false) {
							flag = false;
						} else {
							flag = !flag;
						}
					} else {
						// actFinish keeps the pause from starting again while the position test
						// still holds, so later frames walk through the inner else.
						bmp1 = BitmapFactory.decodeResource(res, id1);
						bmp2 = BitmapFactory.decodeResource(res, id2);
						flag = false;
						actFinish = true;
					}
				} else {
					x -= vx;
					flag = !flag;
				}
			} else {
				x -= vx;
				flag = !flag;
			}
		}

		/**
		 * 描画終了判定
		 * @return boolean
		 */
		private boolean checkFinal() {
			return (x < -bmp1.getWidth());
		}

		/*
		 * 描画処理
		 *
		 * @param c Canvas
		 * @return 描画終了判断(true:終了、false:描画継続)
		 */
		public boolean draw(Canvas c) {
			// 画像を移動させる
			move();

			if (flag == true) c.drawBitmap(bmp1, x, y, null);
			else			  c.drawBitmap(bmp2, x, y, null);

			return checkFinal();
		}
	}

	/*
	 * 中央以降固定の描画を追加
	 *
	 */
	class TypeMoveAndCenterActionPlusOption extends Type {
		private Bitmap bmp1 = null;
		private Bitmap bmp2 = null;

		/**
		 * Second sprite that walks just behind the main one and joins its pause.
		 */
		private Bitmap addBmp1 = null;
		private Bitmap addBmp2 = null;

		boolean flag = true;
		boolean addFlag = true;
		private boolean chngImage = false;
		private boolean actFinish = false;
		/**
		 * Set once the second sprite's shared pose has ended.
		 */
		boolean addActFinish = false;

		private int cnt = 0;

		// フレームID
		private int id1;
		private int id2;
		private int centerId1;
		private int centerId2;
		private int optid1;
		private int optcenterId1;

		// フレーム数
		private int CNT1;
		private int CNT2;

		/**
		 * Second sprite's corner, starting just right of the main sprite with the bottoms lined
		 * up.
		 */
		private int addX;
		private int addY;

		/*
		 * コンストラクタ
		 *
		 * @param id1 描画ID1
		 * @param id2 描画ID2
		 * @param centerId1 移動途中中心地描画ID1
		 * @param centerId2 移動途中中心地描画ID2
		 * @param optid1 追加描画ID1
		 * @param optid2 追加描画ID2
		 * @param optcenterid1 追加描画の中心地描画ID
		 * @param cnt1 移動途中中心地最大
		 * @param cnt2 移動途中中心地最大
		 * @param vx 移動速度x
		 * @param deley 描画タイミング
		 */
		TypeMoveAndCenterActionPlusOption(int id1
					,int id2
					,int centerId1
					,int centerId2
					,int optid1
					,int optid2
					,int optcenterid1
					,int cnt1
					,int cnt2
					,int vx
					,int deley) {
			super(le.getWidth(),le.getHeight(),vx,deley);
			this.id1 = id1;
			this.id2 = id2;
			this.centerId1 = centerId1;
			this.centerId2 = centerId2;
			this.optid1 = optid1;
			optcenterId1 = optcenterid1;
			CNT1 = cnt1;
			CNT2 = cnt2;

			bmp1 = BitmapFactory.decodeResource(res, id1);
			bmp2 = BitmapFactory.decodeResource(res, id2);

			addBmp1 = BitmapFactory.decodeResource(res, optid1);
			addBmp2 = BitmapFactory.decodeResource(res, optid2);

			// The main sprite is at the screen width, so the second sprite starts further off
			// screen to its right.
			addX = x + bmp1.getWidth();
			addY = y + (bmp1.getHeight()-addBmp1.getHeight());
		}

		/*
		 * 移動制御
		 *
		 */
		private void move() {
			// The main sprite pauses under the same rules as TypeMoveAndCenterAction, except that
			// its second phase does not advance cnt. The second-sprite block below advances it, so
			// the main sprite holds centerId2 until the second sprite has arrived and played its
			// pose.
			if (x < (le.getWidth()/2)) {
				if (x + bmp1.getWidth() < le.getWidth() && actFinish == false) {
					if (chngImage == false) {
						bmp1 = BitmapFactory.decodeResource(res, centerId1);
						bmp2 = BitmapFactory.decodeResource(res, centerId2);
						chngImage = true;
						cnt = 0;
					}

					if (cnt < CNT1) {
						cnt++;
						flag = true;
					}
					else if (cnt < CNT1 + CNT2) {
						// cnt is advanced only by the second-sprite block during this phase.
						flag = false;
					} else {
						bmp1 = BitmapFactory.decodeResource(res, id1);
						bmp2 = BitmapFactory.decodeResource(res, id2);
						flag = false;
						actFinish = true;
					}
				} else {
					x -= vx;
					flag = !flag;
				}
			} else {
				x -= vx;
				flag = !flag;
			}

			// Runs after the main sprite's step in the same frame and shares cnt with it.
			if (chngImage == true) {
				// The second sprite keeps walking until cnt equals CNT1 and its left edge is left
				// of the main sprite's midpoint. It then takes the optcenterId1 image and stops,
				// and cnt moves past CNT1.
				if (addX < x + bmp1.getWidth()/2 && cnt == CNT1) {
					addBmp1 = BitmapFactory.decodeResource(res, optcenterId1);
					cnt++;
				} else if (cnt > CNT1 && addActFinish == false) {
					addFlag = true;
					cnt++;
					if (cnt > CNT1 + CNT2 + 2) {
						addBmp1 = BitmapFactory.decodeResource(res, optid1);
						addActFinish = true;
					}
				} else {
					addX -= vx;
					addFlag = !addFlag;
				}
			} else {
				addX -= vx;
				addFlag = !addFlag;
			}
		}

		/**
		 * 描画終了判定
		 * @return boolean
		 */
		private boolean checkFinal() {
			// Ends on the second sprite, which starts behind the main one and leaves the pause
			// after it.
			return (addX < -addBmp1.getWidth());
		}

		/*
		 * 描画処理
		 *
		 * @param c Canvas
		 * @return 描画終了判断(true:終了、false:描画継続)
		 */
		public boolean draw(Canvas c) {
			// 画像を移動させる
			move();

			if (flag == true) c.drawBitmap(bmp1, x, y, null);
			else			  c.drawBitmap(bmp2, x, y, null);
			// Painted after the main sprite, so the second sprite appears on top where they
			// overlap.
			if (addFlag == true) c.drawBitmap(addBmp1, addX, addY, null);
			else			  c.drawBitmap(addBmp2, addX, addY, null);

			return checkFinal();
		}
	}

	/*
	 * 右から大人、左から子猫
	 *
	 */
	class TypeRightNyankoroLeftKoneko extends TypeBothSidesMove {
		/*
		 * コンストラクタ
		 *
		 */
		TypeRightNyankoroLeftKoneko() {
			super(R.drawable.walk1
				,R.drawable.walk2
				,R.drawable.koneko1
				,R.drawable.koneko2
				,VX_NORMAL
				,DELEY_NORMAL);
		}
	}

	/*
	 * 左右両側から移動(左側の画像は反転)
	 *
	 */
	class TypeBothSidesMove extends Type {
		/**
		 * bmp1_* are the right sprite's frames; bmp2_* are the left sprite's frames, mirrored.
		 */
		protected Bitmap bmp1_1 = null;
		protected Bitmap bmp1_2 = null;
		protected Bitmap bmp2_1 = null;
		protected Bitmap bmp2_2 = null;

		protected boolean flag2 = true;
		boolean flag = true;

		/**
		 * START means both approach, STAY means both pause, BACK means the right sprite retreats,
		 * and STOP means the left sprite advances alone.
		 */
		final int START = 0;
		final int STAY = 1;
		final int BACK = 2;
		final int STOP = 3;
		protected int state = START;

		protected int stayCnt = 0;

		/**
		 * Position of the left sprite; the right sprite uses the inherited x and y.
		 */
		protected int x2, y2;

		/*
		 * コンストラクタ
		 *
		 * @param id1_1 描画ID
		 * @param id1_2 描画ID
		 * @param id2_1 描画ID
		 * @param id2_2 描画ID
		 * @param vx 移動速度x
		 * @param deley 描画タイミング
		 */
		TypeBothSidesMove(int id1_1,int id1_2,int id2_1,int id2_2,int vx,int deley) {
			super(le.getWidth(),le.getHeight(),vx,deley);

			bmp1_1 = BitmapFactory.decodeResource(res, id1_1);
			if (id1_2 != 0) bmp1_2 = BitmapFactory.decodeResource(res, id1_2);
			Matrix m = new Matrix();
			// A -1 x scale passed to createBitmap flips each left-sprite image left to right.
			m.setScale(-1, 1);
			bmp2_1 = BitmapFactory.decodeResource(res, id2_1);
			bmp2_1 = Bitmap.createBitmap(bmp2_1 ,0 ,0 ,bmp2_1.getWidth() ,bmp2_1.getHeight() ,m ,false);
			if (id2_2 != 0) {
				bmp2_2 = BitmapFactory.decodeResource(res, id2_2);
				bmp2_2 = Bitmap.createBitmap(bmp2_2 ,0 ,0 ,bmp2_2.getWidth() ,bmp2_2.getHeight() ,m ,false);
			}

			// The left sprite starts fully beyond the left edge.
			x2 = 0 - bmp2_1.getWidth();
			// Bottom-aligns the left sprite with the right one using bmp2_2's height, so id2_2
			// must be nonzero for this line.
			y2 = y + (bmp1_1.getHeight() - bmp2_2.getHeight());
		}

		/*
		 * 移動制御
		 *
		 */
		private void move() {
			switch (state) {
			// 通常
			case START:
				x -= vx;
				frameChange1();
				x2 += vx;
				frameChange2();

				// 2体が近づいたら待機
				if ((x - (x2+bmp2_1.getWidth())) < vx*2) {
					state = STAY;
				}
				break;
			// 待機
			case STAY:
				stayCnt++;
				// stayCnt must exceed 20, so each pause lasts 21 frames.
				if (stayCnt > 20) {
					stayCnt = 0;
					state = BACK;
				}
				break;
			// 戻る
			case BACK:
				x += vx;
				frameChange1();
				// 画像幅の半分まで離れたら停止
				if ((x - (x2+bmp2_1.getWidth())) > bmp1_1.getWidth()/2) {
					state = STOP;
				}
				break;
			// 停止
			case STOP:
				x2 += vx;
				frameChange2();

				// The left sprite closes in again, and a new pause starts when the gap drops below
				// vx, but only while the right sprite's x is still inside the screen. Each cycle
				// therefore moves the pair rightward until the left sprite walks on alone.
				if (x < le.getWidth() && (x - (x2+bmp2_1.getWidth())) < vx) {
					state = STAY;
				}
				break;
			}
		}

		/**
		 * フレームを切り替える
		 */
		private void frameChange1() {
			if (bmp1_2 != null) flag = !flag;
		}
		private void frameChange2() {
			if (bmp2_2 != null) flag2 = !flag2;
		}

		/**
		 * 描画終了判定
		 * @return boolean
		 */
		private boolean checkFinal() {
			// Ends when the left sprite passes the right edge, not when the right sprite leaves.
			return (x2 > le.getWidth());
		}

		/*
		 * 描画処理
		 *
		 * @param c Canvas
		 * @return 描画終了判断(true:終了、false:描画継続)
		 */
		public boolean draw(Canvas c) {
			// 画像を移動させる
			move();

			if (flag == true) c.drawBitmap(bmp1_1, x, y, null);
			else			  c.drawBitmap(bmp1_2, x, y, null);
			// The left sprite is painted second, so it overlaps the right one.
			if (flag2 == true) c.drawBitmap(bmp2_1, x2, y2, null);
			else			  c.drawBitmap(bmp2_2, x2, y2, null);

			return checkFinal();
		}
	}

	class TypeRunba extends TypeMultiFrameMove {
		/*
		 * コンストラクタ
		 *
		 */
		TypeRunba() {
			// Cycles the four runba frames while stepping left.
			super(new int[]{R.drawable.runba1,R.drawable.runba2
					,R.drawable.runba3,R.drawable.runba4}
				,VX_NORMAL
				,DELEY_NORMAL);
		}
	}
	class TypeMultiFrameMove extends Type {
		private int frameCnt = 0;
		private int frameMax;

		protected Bitmap[] bmp;

		/*
		 * コンストラクタ
		 *
		 * @param ids 描画チップID
		 * @param vx 移動速度x
		 * @param deley 描画タイミング
		 */
		TypeMultiFrameMove(int[] ids,int vx,int deley) {
			super(le.getWidth(),le.getHeight(),vx,deley);
			// ids must be non-empty, since checkFinal reads bmp[0].
			frameMax = ids.length;
			bmp = new Bitmap[ids.length];
			for (int i = 0; i < ids.length; i++) {
				bmp[i] = BitmapFactory.decodeResource(res, ids[i]);
			}
		}

		// 移動制御
		private void move() {
			x -= vx;
			// frameCnt advances before the first draw, so with four frames the order shown is 1,
			// 2, 3, 0, 1 and so on.
			frameCnt++;
			if (frameCnt >= frameMax) {
				frameCnt = 0;
			}
		}

		/**
		 * 描画終了判定
		 * @return boolean
		 */
		private boolean checkFinal() {
			// Uses the first frame's width for every frame.
			return (x < -bmp[0].getWidth());
		}

		/*
		 * 描画処理
		 *
		 * @param c Canvas
		 * @return 描画終了判断(true:終了、false:描画継続)
		 */
		public boolean draw(Canvas c) {
			// 画像を移動させる
			move();

			c.drawBitmap(bmp[frameCnt], x, y, null);

			return checkFinal();
		}
	}

	/*
	 * 運ぶ
	 *
	 */
	class TypeCarry extends TypeNormalMove {
		/*
		 * コンストラクタ
		 *
		 */
		TypeCarry() {
			// Generic two-frame walk with the carry images.
			super(R.drawable.carry1
				,R.drawable.carry2
				,VX_NORMAL
				,DELEY_NORMAL);
		}
	}

	/*
	 * 通常移動
	 *
	 */
	class TypeNormalMove extends Type {
		protected Bitmap bmp1 = null;
		protected Bitmap bmp2 = null;

		boolean flag = true;

		/*
		 * コンストラクタ
		 *
		 * @param id1 描画ID1
		 * @param id2 描画ID2
		 * @param vx 移動速度x
		 * @param deley 描画タイミング
		 */
		TypeNormalMove(int id1,int id2,int vx,int deley) {
			super(le.getWidth(),le.getHeight(),vx,deley);

			bmp1 = BitmapFactory.decodeResource(res, id1);
			// An id2 of 0 skips the second frame; move then never toggles flag, so only bmp1 is
			// drawn.
			if (id2 != 0) bmp2 = BitmapFactory.decodeResource(res, id2);
		}

		/*
		 * 移動制御
		 *
		 */
		private void move() {
			x -= vx;
			if (bmp2 != null) flag = !flag;
		}

		/**
		 * 描画終了判定
		 * @return boolean
		 */
		private boolean checkFinal() {
			return (x < -bmp1.getWidth());
		}

		/*
		 * 描画処理
		 *
		 * @param c Canvas
		 * @return 描画終了判断(true:終了、false:描画継続)
		 */
		public boolean draw(Canvas c) {
			// 画像を移動させる
			move();

			if (flag == true) c.drawBitmap(bmp1, x, y, null);
			else			  c.drawBitmap(bmp2, x, y, null);

			return checkFinal();
		}
	}

	/*
	 * 不定期な動き
	 *
	 */
	class TypeIrregularMovePlusOption extends Type {
		private Bitmap bmp1 = null;
		private Bitmap bmp2 = null;
		private Bitmap addBmp1 = null;
		private Bitmap addBmp2 = null;

		private int cnt = 0;
		private int id1,id3;
		private int addX,addY;

		private boolean flag = true;
		private boolean chldFlg = true;

		/*
		 * コンストラクタ
		 *
		 * @param id1 描画ID1
		 * @param id2 描画ID2
		 * @param id3 描画ID3
		 * @param addId1 追加描画ID1
		 * @param addId2 追加描画ID2
		 * @param overFlg 追加描画が親より上か判断(true:上、false:下)
		 * @param vx 移動速度x
		 * @param deley 描画タイミング
		 */
		TypeIrregularMovePlusOption(int id1,int id2,int id3,int addId1,int addId2
				,boolean overFlg,int vx,int deley) {
			super(le.getWidth(),le.getHeight(),vx,deley);

			this.id1 = id1;
			this.id3 = id3;

			bmp1 = BitmapFactory.decodeResource(res, id1);
			bmp2 = BitmapFactory.decodeResource(res, id2);
			addBmp1 = BitmapFactory.decodeResource(res, addId1);
			if (addId2 != 0) addBmp2 = BitmapFactory.decodeResource(res, addId2);

			// The added sprite starts at the right edge with the cat just right of it, so the
			// added sprite leads.
			addX = le.getWidth();
			x = addX + addBmp1.getWidth();

			if (overFlg == true) {
				// true puts the added sprite above the cat's top edge; false lines up their
				// bottoms.
				addY = y - addBmp1.getHeight();
			} else {
				addY = y + (bmp1.getHeight()-addBmp1.getHeight());
			}
		}

		/*
		 * 移動制御
		 *
		 */
		private void move() {
			// Ten-frame cycle: frames 1 to 8 step vx, frame 9 holds still showing id3, and frame
			// 10 restores id1 and steps 2*vx. The cat covers 10*vx per cycle, matching the added
			// sprite, so their gap returns to its starting size every ten frames.
			cnt++;
			if (cnt % 10 == 9) {
				bmp1 = BitmapFactory.decodeResource(res, id3);
				flag = true;
			} else if (cnt % 10 == 0) {
				bmp1 = BitmapFactory.decodeResource(res, id1);
				flag = !flag;
				x -= vx*2;
			} else {
				flag = !flag;
				x -= vx;
			}
			addX -= vx;

			// With addId2 0, chldFlg stays true and only addBmp1 is drawn.
			if (addBmp2 != null) chldFlg = !chldFlg;
		}

		/**
		 * 描画終了判定
		 * @return boolean
		 */
		private boolean checkFinal() {
			// Ends on the cat, which starts behind the added sprite.
			return (x < -bmp1.getWidth());
		}

		/*
		 * 描画処理
		 *
		 * @param c Canvas
		 * @return 描画終了判断(true:終了、false:描画継続)
		 */
		public boolean draw(Canvas c) {
			// 画像を移動させる
			move();

			if (flag == true) c.drawBitmap(bmp1, x, y, null);
			else			  c.drawBitmap(bmp2, x, y, null);
			if (chldFlg == true) c.drawBitmap(addBmp1, addX, addY, null);
			else			  c.drawBitmap(addBmp2, addX, addY, null);

			return checkFinal();
		}
	}

	/*
	 * 通常移動＋追加画像
	 *
	 */
	class TypeMovePlusOption extends Type {
		private Bitmap bmp1 = null;
		private Bitmap bmp2 = null;
		private Bitmap addBmp1 = null;
		private Bitmap addBmp2 = null;

		private boolean flag = true;
		private boolean chldFlg = true;
		private boolean beforFlg;

		private int addX,addY;

		/*
		 * コンストラクタ
		 *
		 * @param id1 描画ID1
		 * @param id2 描画ID2
		 * @param addId1 追加描画ID1
		 * @param addId2 追加描画ID2
		 * @param beforFlg 追加描画が前に来るか後ろに来るか(true:前、false:後ろ)
		 * @param overFlg 追加描画が親より上か判断(true:上、false:下)
		 * @param vx 移動速度x
		 * @param deley 描画タイミング
		 */
		TypeMovePlusOption(int id1,int id2,int addId1,int addId2,boolean beforFlg,boolean overFlg
					,int vx,int deley) {
			super(le.getWidth(),le.getHeight(),vx,deley);

			bmp1 = BitmapFactory.decodeResource(res, id1);
			bmp2 = BitmapFactory.decodeResource(res, id2);
			addBmp1 = BitmapFactory.decodeResource(res, addId1);
			if (addId2 != 0) addBmp2 = BitmapFactory.decodeResource(res, addId2);

			this.beforFlg = beforFlg;

			// true: the added sprite leads from the right edge with the cat behind it. false: the
			// cat leads and the added sprite follows just right of it.
			if (beforFlg == true) {
				addX = le.getWidth();
				x = addX + addBmp1.getWidth();
			} else {
				addX = x + bmp1.getWidth();
			}

			if (overFlg == true) {
				addY = y - addBmp1.getHeight();
			} else {
				addY = y + (bmp1.getHeight()-addBmp1.getHeight());
			}
		}

		/*
		 * 移動制御
		 *
		 */
		private void move() {
			x -= vx;
			flag = !flag;
			addX -= vx;

			if (addBmp2 != null) chldFlg = !chldFlg;
		}

		/**
		 * 描画終了判定
		 * @return boolean
		 */
		private boolean checkFinal() {
			// Ends on whichever sprite is behind, so neither is cut off.
			if (beforFlg == true) {
				return (x < -bmp1.getWidth());
			} else {
				return (addX < -addBmp1.getWidth());
			}
		}

		/*
		 * 描画処理
		 *
		 * @param c Canvas
		 * @return 描画終了判断(true:終了、false:描画継続)
		 */
		public boolean draw(Canvas c) {
			// 画像を移動させる
			move();

			if (flag == true) c.drawBitmap(bmp1, x, y, null);
			else			  c.drawBitmap(bmp2, x, y, null);
			if (chldFlg == true) c.drawBitmap(addBmp1, addX, addY, null);
			else			  c.drawBitmap(addBmp2, addX, addY, null);

			return checkFinal();
		}
	}

	class TypeBox extends TypeNormalMove {
		/*
		 * コンストラクタ
		 *
		 */
		TypeBox() {
			// Walks with the same box1 and box2 frames TypeBoxBreak starts with, without opening.
			super(R.drawable.box1
				,R.drawable.box2
				,VX_NORMAL
				,DELEY_NORMAL);
		}
	}

	/*
	 * 通常移動＋画像を上に重ねる
	 *
	 */
	class TypeNormalMovePlusOverImg extends Type {
		protected Bitmap bmp1 = null;
		protected Bitmap bmp2 = null;

		/**
		 * Drawn at the body's corner on every frame, whichever body frame is showing.
		 */
		private Bitmap overBmp;

		boolean flag = true;

		/*
		 * コンストラクタ
		 *
		 * @param id1 描画ID1
		 * @param id2 描画ID2
		 * @param overId 重ねる描画ID
		 * @param vx 移動速度x
		 * @param deley 描画タイミング
		 */
		TypeNormalMovePlusOverImg(int id1,int id2,int overId,int vx,int deley) {
			super(le.getWidth(),le.getHeight(),vx,deley);

			bmp1 = BitmapFactory.decodeResource(res, id1);
			if (id2 != 0) bmp2 = BitmapFactory.decodeResource(res, id2);

			overBmp = BitmapFactory.decodeResource(res, overId);
		}

		/*
		 * 移動制御
		 *
		 */
		private void move() {
			x -= vx;
			if (bmp2 != null) flag = !flag;
		}

		/**
		 * 描画終了判定
		 * @return boolean
		 */
		private boolean checkFinal() {
			return (x < -bmp1.getWidth());
		}

		/*
		 * 描画処理
		 *
		 * @param c Canvas
		 * @return 描画終了判断(true:終了、false:描画継続)
		 */
		public boolean draw(Canvas c) {
			// 画像を移動させる
			move();

			if (flag == true) c.drawBitmap(bmp1, x, y, null);
			else			  c.drawBitmap(bmp2, x, y, null);

			// Painted after the body, so it overlays both walk frames.
			c.drawBitmap(overBmp, x, y, null);

			return checkFinal();
		}
	}

	class TypeSinWaveMove extends Type {
		protected Bitmap bmp1 = null;

		protected int incAngle = 5;
		protected int angle = 0;

		protected int amplitude;

		/*
		 * コンストラクタ
		 *
		 * @param id1 描画ID
		 * @param vx 移動速度x
		 * @param deley 描画タイミング
		 */
		TypeSinWaveMove(int id1,int vx,int deley) {
			// y is replaced below by the bob amplitude.
			super(le.getWidth(),0,vx,deley);

			bmp1 = BitmapFactory.decodeResource(res, id1);

			// The amplitude is 10% of the image height, and y starts at the amplitude so the
			// lowest offset puts the top at 0. A 200-pixel image gives amplitude 20 and a top
			// moving between 0 and 40.
			amplitude = (int)(bmp1.getHeight() * 0.1f);
			y = amplitude;
		}

		/*
		 * 移動制御
		 *
		 */
		private void move() {
			// 10 degrees per frame makes one full bob every 36 frames; subtracting 360 keeps angle
			// between 10 and 360.
			angle+=10;
			if (angle > 360) angle -= 360;
			x -= vx;
		}

		/**
		 * 描画終了判定
		 * @return boolean
		 */
		private boolean checkFinal() {
			return (x < -bmp1.getWidth());
		}

		/*
		 * 描画処理
		 *
		 * @param c Canvas
		 * @return 描画終了判断(true:終了、false:描画継続)
		 */
		public boolean draw(Canvas c) {
			// 画像を移動させる
			move();

			// The sine offset is applied only when drawing; y itself never changes.
			c.drawBitmap(bmp1, x, y + (float)(amplitude * Math.sin(Math.toRadians(angle))), null);

			return checkFinal();
		}
	}
	class TypeBalloon extends TypeSinWaveMove {
		/*
		 * コンストラクタ
		 *
		 */
		TypeBalloon() {
			// Bobs across slowly at DELEY_FAST.
			super(R.drawable.balloon
				,VX_SLOW
				,DELEY_FAST);
		}
	}

	class TypeBoxBreak extends Type {
		protected Bitmap walkBmp1 = null;
		protected Bitmap walkBmp2 = null;
		boolean flag = true;
		/**
		 * act is true while the opening plays. actCnt counts its frames and, being nonzero
		 * afterwards, keeps the box from opening twice.
		 */
		boolean act = false;
		int actCnt = 0;

		/*
		 * コンストラクタ
		 *
		 */
		TypeBoxBreak() {
			super(le.getWidth(),le.getHeight(),VX_NORMAL,DELEY_NORMAL);

			walkBmp1 = BitmapFactory.decodeResource(res, R.drawable.box1);
			walkBmp2 = BitmapFactory.decodeResource(res, R.drawable.box2);
		}

		/*
		 * 移動制御
		 *
		 */
		private void move() {
			if (act == false) {
				x -= vx;
				// Toggles the walk frame, the same as flag = !flag.
				flag = (flag == false);

				// Opens once x is left of center with the whole box on screen.
				if (actCnt == 0 && x <= (le.getWidth()/2)
						&& (x + walkBmp1.getWidth()) < le.getWidth() ) {
					act = true;
					// This frame paints box_open alone; the next frame replaces both frames with
					// box_open1.
					walkBmp1 = BitmapFactory.decodeResource(res, R.drawable.box_open);
				}
			} else {
				actCnt++;
				if (actCnt == 1) {
					walkBmp1 = BitmapFactory.decodeResource(res, R.drawable.box_open1);
					walkBmp2 = BitmapFactory.decodeResource(res, R.drawable.box_open1);
				} else if (actCnt >= 10) {
					act = false;
				}
			}
		}

		/**
		 * 描画終了判定
		 * @return boolean
		 */
		private boolean checkFinal() {
			return (x < -walkBmp1.getWidth());
		}

		/*
		 * 描画処理
		 *
		 * @param c Canvas
		 * @return 描画終了判断(true:終了、false:描画継続)
		 */
		public boolean draw(Canvas c) {
			// 画像を移動させる
			move();

			if (act == false) {
				if (flag == true) c.drawBitmap(walkBmp1, x, y, null);
				else			  c.drawBitmap(walkBmp2, x, y, null);
			} else {
				c.drawBitmap(walkBmp1, x, y, null);
			}

			return checkFinal();
		}
	}

	/*
	 * 通常移動＋固定画像のアクション
	 *
	 */
	class TypeMoveAndMultiAction extends Type {
		private Bitmap bmp1 = null;
		private Bitmap bmp2 = null;

		private boolean flag = true;
		private boolean actFinish = false;

		private int frameCnt = 0;
		private int frameDeley = 0;

		// フレームID
		private int id1;

		/**
		 * Images for the pause, played in order. addFrameDeley[i] is how many frames image i is
		 * held, so it needs at least as many entries as addBmpId.
		 */
		private int[] addBmpId;
		private int[] addFrameDeley;

		/*
		 * コンストラクタ
		 *
		 * @param id1 描画ID1
		 * @param id2 描画ID2
		 * @param ids 追加描画チップIDs
		 * @param frameDeleys 各追加描画チップIDsのフレーム数
		 * @param vx 移動速度x
		 * @param deley 描画タイミング
		 */
		TypeMoveAndMultiAction(int id1,int id2,int[] ids,int[] frameDeleys,int vx,int deley) {
			super(le.getWidth(),le.getHeight(),vx,deley);
			this.id1 = id1;
			bmp1 = BitmapFactory.decodeResource(res, id1);
			bmp2 = BitmapFactory.decodeResource(res, id2);

			addBmpId = ids;
			addFrameDeley = frameDeleys;
		}

		/*
		 * 移動制御
		 *
		 */
		private void move() {
			// The pause starts as soon as the whole image is on screen, not at the center.
			if ((x + bmp1.getWidth()) < le.getWidth() && actFinish == false) {
				// Each pause image is decoded only on the first frame it is shown.
				if (frameDeley == 0) bmp1 = BitmapFactory.decodeResource(res, addBmpId[frameCnt]);

				flag = true;

				frameDeley++;
				// With counts {20, 20}, pause frames 1 to 20 show the first image and 21 to 40 the
				// second. The 40th frame also restores id1 and sets flag false, so it shows bmp2.
				if (frameDeley >= addFrameDeley[frameCnt]) {
					frameDeley = 0;
					frameCnt++;
					if (frameCnt >= addBmpId.length) {
						bmp1 = BitmapFactory.decodeResource(res, id1);
						flag = false;
						actFinish = true;
					}
				}
			} else {
				x -= vx;
				flag = !flag;
			}
		}

		/*
		 * 描画処理
		 *
		 * @param c Canvas
		 * @return 描画終了判断(true:終了、false:描画継続)
		 */
		public boolean draw(Canvas c) {
			// 画像を移動させる
			move();

			if (flag == true) c.drawBitmap(bmp1, x, y, null);
			else			  c.drawBitmap(bmp2, x, y, null);

			return checkFinal();
		}

		/**
		 * 描画終了判定
		 * @return boolean
		 */
		private boolean checkFinal() {
			return (x < -bmp1.getWidth());
		}
	}

	class TypeSinWaveMoveAndFall extends Type {
		protected Bitmap bmp1 = null;
		protected Bitmap bmp2 = null;
		protected Bitmap bmp3 = null;

		protected boolean crack = false;
		protected boolean fall = false;

		protected int vy;
		/**
		 * Half the balloon width; x plus this is the image's horizontal center.
		 */
		protected int nyankoroCenter;

		protected int incAngle = 5;
		protected int angle = 0;

		protected int amplitude;

		/*
		 * コンストラクタ
		 *
		 */
		TypeSinWaveMoveAndFall() {
			super(le.getWidth(),0,VX_SLOW,DELEY_FAST);

			bmp1 = BitmapFactory.decodeResource(res, R.drawable.balloon);
			bmp2 = BitmapFactory.decodeResource(res, R.drawable.balloon_crack);
			bmp3 = BitmapFactory.decodeResource(res, R.drawable.balloon_fall);
			// Scaled and truncated like vx.
			vy = (int)(VY_FALL * le.getScale());
			nyankoroCenter = bmp1.getWidth()/2;

			amplitude = (int)(bmp1.getHeight() * 0.1f);
			y = amplitude;
		}

		/*
		 * 移動制御
		 *
		 */
		private void move() {
			// While floating only x and angle change; once falling only y changes.
			if (fall == false) {
				angle+=10;
				if (angle > 360) angle -= 360;
				x -= vx;
			} else {
				y += vy;
			}
		}

		/**
		 * 描画終了判定
		 * @return boolean
		 */
		private boolean checkFinal() {
			// Ends once the top edge passes below le.getHeight().
			return (y > le.getHeight());
		}

		/*
		 * 描画処理
		 *
		 * @param c Canvas
		 * @return 描画終了判断(true:終了、false:描画継続)
		 */
		public boolean draw(Canvas c) {
			// 画像を移動させる
			move();

			// 画像の中心が画面中央を過ぎたら落下させる
			if (le.getWidth()/2 < x + nyankoroCenter) {
				// Still right of center: bobs as in TypeSinWaveMove.
				c.drawBitmap(bmp1, x, y + (float)(amplitude * Math.sin(Math.toRadians(angle))), null);
			} else {
				if (fall == false) {
					fall = true;
					// Folds the current bob offset into y so the crack image appears where the
					// balloon was last drawn. The fall itself begins next frame, because move has
					// already run this frame.
					y = (int)(y + (float)(amplitude * Math.sin(Math.toRadians(angle))));
					deleyTime = DELEY_VERY_FAST;
					c.drawBitmap(bmp2, x, y, null);
				} else {
					// Each later frame paints the falling image vy lower.
					c.drawBitmap(bmp3, x, y, null);
				}
			}

			return checkFinal();
		}
	}
///////////////////////////////////////////////////////////////////////////////////////////////////////
// 期間限定

	class TypeUkiwa extends TypeNormalMove {
		/*
		 * コンストラクタ
		 *
		 */
		TypeUkiwa() {
			// Seasonal walk with the ukiwa frames.
			super(R.drawable.ukiwa1
				,R.drawable.ukiwa2
				,VX_NORMAL
				,DELEY_NORMAL);
		}
	}

	class TypeMuffler extends TypeNormalMovePlusOverImg {
		/*
		 * コンストラクタ
		 *
		 */
		TypeMuffler() {
			// Walk frames with the muffler image overlaid every frame.
			super(R.drawable.walk1
				,R.drawable.walk2
				,R.drawable.muffler
				,VX_NORMAL
				,DELEY_NORMAL);
		}
	}

	class TypeXmas extends TypeNormalMove {
		/*
		 * コンストラクタ
		 *
		 */
		TypeXmas() {
			// Seasonal walk with the xmas frames.
			super(R.drawable.xmas1
				,R.drawable.xmas2
				,VX_NORMAL
				,DELEY_NORMAL);
		}
	}
}
