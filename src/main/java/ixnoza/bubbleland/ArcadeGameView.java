package ixnoza.bubbleland;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

public class ArcadeGameView extends View
{
	public static int screenW, screenH;
	// Set by a shot; girlAnimation clears it after one pass of its 11 frames.
	public static boolean isDrawCharacter;
	girlAnimation girl = new girlAnimation();
	Bitmap girlSheet;

	public ArcadeGameView(Context context)
	{
		super(context);
		girlSheet = BitmapFactory.decodeResource(getResources(), R.drawable.girl);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		screenW = w;
		screenH = h;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (isDrawCharacter) {
			girl.Animategirl(canvas, girlSheet, 1);
			invalidate();
		} else {
			girl.Animategirl(canvas, girlSheet, 0);
		}
	}

	// A tap is the player's shot: the girl hands over the next bubble.
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			isDrawCharacter = true;
			invalidate();
		}
		return true;
	}
}
