/*
 * Draws a girl character from a horizontal strip of 11 frames into the lower-right area of the
 * arcade screen. With start 1, each call draws the next frame; after frame 10 it clears
 * ArcadeGameView.isDrawCharacter and rewinds. With start 0 it draws frame 0 as a still pose.
 */
package ixnoza.bubbleland;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class girlAnimation {
	Rect destRect, sourceRect;
	float spriteWidth;
	float spriteHeight;
	int currentFrame = 0;
	ImageSprite nextBubble;
	int spritedelay = 0;
	int movenextball = 407;

	public void Animategirl(Canvas c, Bitmap Img, int start) {

		// Integer division gives the frame width. For example, a 1100-px strip gives 100-px
		// frames, so frame 3 is source x 300 to 400.
		spriteWidth = (Img.getWidth() / 11);
		spriteHeight = Img.getHeight();

		if (start == 1) {
			spritedelay += 1;
			if (spritedelay >= 1000) {
				spritedelay = 0;
			}
			sourceRect = new Rect((int) (currentFrame * spriteWidth), 0, (int) (currentFrame
					* spriteWidth + spriteWidth), (int) spriteHeight);
			// The target spans 60–90% of screen width and 78% of height down to the bottom. On a
			// 480×800 screen that is (288,624) to (432,800).
			destRect = new Rect((int) (ArcadeGameView.screenW * 0.6),
					(int) (ArcadeGameView.screenH * 0.78),
					(int) (ArcadeGameView.screenW * 0.9),
					ArcadeGameView.screenH);
			c.drawBitmap(Img, sourceRect, destRect, null);
			currentFrame += 1;

			// Frames 0 to 10 each draw once, so the animation lasts 11 calls before it resets.
			if (currentFrame > 10) {
				ArcadeGameView.isDrawCharacter = false;
				currentFrame = 0;
				movenextball = 407;
			}
		}else if (start ==0)
		{
			currentFrame = 0;
			sourceRect = new Rect((int) (currentFrame * spriteWidth), 0, (int) (currentFrame
					* spriteWidth + spriteWidth), (int) spriteHeight);
			destRect = new Rect((int) (ArcadeGameView.screenW * 0.6),
					(int) (ArcadeGameView.screenH * 0.78),
					(int) (ArcadeGameView.screenW * 0.9),
					ArcadeGameView.screenH);
			c.drawBitmap(Img, sourceRect, destRect, null);
		}
	}
}
