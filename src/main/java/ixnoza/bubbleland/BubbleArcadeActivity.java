/*
 * Opens the arcade game: drops the window title, then fills the whole window with a new
 * ArcadeGameView, in that order.
 */
package ixnoza.bubbleland;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class BubbleArcadeActivity extends Activity
{
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(new ArcadeGameView(this));
	}
}
