/*
 * Robolectric tests of the start menu and the screens it leads to, most launched through
 * StartMenu.launch and sharing the app's frozenbubble preferences. The helpers read what an
 * activity started from its shadow: opened reports the class or page, next builds that activity
 * and returns its root view, press sends one key down, and dialogText reads the newest dialog.
 * Each getNextStartedActivity call takes one started intent off the queue, so every click is
 * checked right after it.
 */
package ixnoza.bubbleland;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	/**
	 * Uses the same file name and private mode (0) that LevelSelectorActivity opens, so tests can
	 * seed and read the app's stored levels.
	 */
	SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("frozenbubble", 0);

	// What the activity opened: the next screen's class, or the page that a browser is asked for.
	static String opened(Activity from) {
		Intent i = shadowOf(from).getNextStartedActivity();
		// A component means another screen of this app; otherwise the intent is taken to be a page
		// view and its data string is returned.
		return i.getComponent() != null ? i.getComponent().getClassName() : i.getDataString();
	}

	static View next(Activity from) throws Exception {
		Intent i = shadowOf(from).getNextStartedActivity();
		// Builds the started class with the very intent that started it, then returns the view
		// that was passed to setContentView.
		Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
		return ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
	}

	static void press(Activity a, int keyCode, int repeat) {
		// The repeat count lets a test send a held key; 1 marks a repeat rather than a fresh
		// press.
		a.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, repeat));
	}

	static String dialogText() {
		ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		return ((TextView) content.getChildAt(0)).getText().toString();
	}

	/**
	 * Seeds Unlock_level 3 and level 5: a launch is expected to raise Unlock_level to 5, and a
	 * later launch with level 1 must leave it at 5.
	 */
	@Test
	public void startOpensFullScreenMenuAndUnlockLevelOnlyRises() throws Exception {
		prefs.edit().putInt("Unlock_level", 3).putInt("level", 5).commit();
		Splash menu = (Splash) StartMenu.launch();
		// FLAG_FULLSCREEN is one bit of the flags mask, so it is tested with AND rather than
		// equality.
		assertTrue((menu.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		Typeface tf = Typeface.createFromAsset(menu.getAssets(), "FancyPantsNF.otf");
		assertEquals(tf, menu.Arcade.getTypeface());
		assertEquals(tf, menu.puzzle.getTypeface());
		assertEquals(tf, menu.more.getTypeface());
		assertEquals(5, prefs.getInt("Unlock_level", 0));
		prefs.edit().putInt("level", 1).commit();
		StartMenu.launch();
		assertEquals(5, prefs.getInt("Unlock_level", 0));
	}

	@Test
	public void buttonsOpenDialogsAndScreens() throws Exception {
		Splash menu = (Splash) StartMenu.launch();
		// Each dialog check reads the latest dialog, so it has to follow its own click before
		// another dialog opens.
		menu.findViewById(R.id.help).performClick();
		assertTrue(dialogText().startsWith("How to play"));
		menu.findViewById(R.id.About).performClick();
		assertEquals("Bubble Land", dialogText());
		menu.Arcade.performClick();
		assertEquals("Arcade", Splash.gameMode);
		assertEquals(BubbleArcadeActivity.class.getName(), opened(menu));
		menu.puzzle.performClick();
		assertEquals("Puzzle", Splash.gameMode);
		assertEquals(LevelSelectorActivity.class.getName(), opened(menu));
		menu.more.performClick();
		// More starts a browser intent, so opened returns its data string, not a class name.
		assertEquals(Defaultdata.defaultUrl, opened(menu));
	}

	@Test
	public void bottomImageShowsTheAdOnceServed() throws Exception {
		Splash menu = (Splash) StartMenu.launch();
		ImageView bottom = (ImageView) menu.findViewById(R.id.bottomads);
		// Before any ad arrives, the bottom image shows the app's own drawable and a tap opens
		// Defaultdata.defaultUrl.
		assertEquals(R.drawable.addimagebottom, shadowOf(bottom.getDrawable()).getCreatedFromResId());
		bottom.performClick();
		assertEquals(Defaultdata.defaultUrl, opened(menu));
		// Fills the static ad fields by hand; the menu is expected to pick them up on its periodic
		// tick, not at once.
		Ads.bottomAdsClickUrl = "https://ads.example/click";
		Ads.bottomImage = Bitmap.createBitmap(32, 5, Bitmap.Config.ARGB_8888);
		try {
			// The first tick may have run before the ad came; the next comes 10 s later.
			for (int i = 0; i < 300 && !menu.isDBottomTarget; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertSame(Ads.bottomImage, ((BitmapDrawable) bottom.getDrawable()).getBitmap());
			bottom.performClick();
			assertEquals(Ads.bottomAdsClickUrl, opened(menu));
		} finally {
			// Static fields outlive this test, so the image is cleared even when an assertion
			// fails.
			Ads.bottomImage = null;
		}
	}

	@Test
	public void backOpensExitDialog() throws Exception {
		Splash menu = (Splash) StartMenu.launch();
		press(menu, KeyEvent.KEYCODE_BACK, 0);
		Dialog exit = ShadowDialog.getLatestDialog();
		assertEquals(menu.getText(R.string.WantExit), ((TextView) exit.findViewById(R.id.textView)).getText());
		// Button02 must close the dialog and leave the menu running.
		exit.findViewById(R.id.Button02).performClick();
		assertFalse(exit.isShowing() || menu.isFinishing());
		// A back key with repeat count 1 must not build a new dialog, so the latest dialog stays
		// the same object.
		press(menu, KeyEvent.KEYCODE_BACK, 1);
		assertSame(exit, ShadowDialog.getLatestDialog());
		press(menu, KeyEvent.KEYCODE_BACK, 0);
		// Button03 must finish the menu and open Defaultdata.RateUrl.
		ShadowDialog.getLatestDialog().findViewById(R.id.Button03).performClick();
		assertTrue(menu.isFinishing());
		assertEquals(Defaultdata.RateUrl, opened(menu));
		// Once the menu is gone, its ad timer takes no more tasks.
		Splash gone = Robolectric.buildActivity(Splash.class).setup().destroy().get();
		try {
			// java.util.Timer throws IllegalStateException from schedule once cancelled, so
			// reaching fail means destroy left the timer running.
			gone.myTimer.schedule(new TimerTask() {
				public void run() {
				}
			}, 0);
			fail();
		} catch (IllegalStateException cancelled) {
		}
	}

	@Test
	public void volumeKeysChangeMusicVolume() throws Exception {
		Activity menu = StartMenu.launch();
		AudioManager audio = menu.getSystemService(AudioManager.class);
		// Starting at 5, one step up and one step down must give 6 and then 5 on the music stream.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		press(menu, KeyEvent.KEYCODE_VOLUME_UP, 0);
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		press(menu, KeyEvent.KEYCODE_VOLUME_DOWN, 0);
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void puzzleListsOpenLevelsAndStoresThePick() throws Exception {
		prefs.edit().putInt("Unlock_level", 2).commit();
		Splash menu = (Splash) StartMenu.launch();
		menu.puzzle.performClick();
		// The ListView is the whole content of LevelSelectorActivity, so next returns it directly.
		ListView list = (ListView) next(menu);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Level 3", list.getAdapter().getItem(2));
		// Position 1, shown as Level 2, must store 1 under level and start the arcade screen from
		// the list's activity.
		shadowOf(list).performItemClick(1);
		assertEquals(1, prefs.getInt("level", 0));
		assertEquals(BubbleArcadeActivity.class.getName(), opened((Activity) list.getContext()));
		// Relaunching with level 1 stored must not lower Unlock_level from 2.
		StartMenu.launch();
		assertEquals(2, prefs.getInt("Unlock_level", 0));
	}

	@Test
	public void arcadeDrawsGirlStillAndATapPlaysOnePass() throws Exception {
		Splash menu = (Splash) StartMenu.launch();
		menu.Arcade.performClick();
		ArcadeGameView view = (ArcadeGameView) next(menu);
		Canvas canvas = new Canvas();
		// Without a tap, drawing keeps the flag false and the source rectangle at x 0.
		view.draw(canvas);
		assertFalse(ArcadeGameView.isDrawCharacter);
		assertEquals(0, view.girl.sourceRect.left);
		// After ACTION_DOWN, each of the next 11 draws runs with the flag set, and after the last
		// one the flag is clear and currentFrame is back at 0.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		for (int frame = 0; frame < 11; frame++) {
			assertTrue(ArcadeGameView.isDrawCharacter);
			view.draw(canvas);
		}
		assertFalse(ArcadeGameView.isDrawCharacter);
		assertEquals(0, view.girl.currentFrame);
	}

	@Test
	public void girlFramesAndPlace() {
		// An 800 by 480 screen and a 560 by 60 sheet give the rectangles checked below.
		ArcadeGameView.screenW = 800;
		ArcadeGameView.screenH = 480;
		Bitmap sheet = Bitmap.createBitmap(560, 60, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas();
		girlAnimation girl = new girlAnimation();
		girl.currentFrame = 4;
		// With third argument 2 nothing is computed: sourceRect stays null and the frame stays at
		// 4.
		girl.Animategirl(canvas, sheet, 2);
		assertNull(girl.sourceRect);
		assertEquals(4, girl.currentFrame);
		girl.Animategirl(canvas, sheet, 1);
		assertEquals(50f, girl.spriteWidth, 0);
		// With spriteWidth 50, frame 4 covers x 200 to 250 over the sheet's full 60-pixel height.
		assertEquals(new Rect(200, 0, 250, 60), girl.sourceRect);
		// On this screen the girl is drawn from x 480 to 720, and from y 374 down to the bottom
		// edge at 480.
		assertEquals(new Rect(480, 374, 720, 480), girl.destRect);
		girl.Animategirl(canvas, sheet, 0);
		assertEquals(new Rect(0, 0, 50, 60), girl.sourceRect);
		assertEquals(0, girl.currentFrame);
	}
}
