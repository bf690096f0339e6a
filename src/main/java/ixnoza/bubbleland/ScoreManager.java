/*
 * Keeps one eagerly made shared instance, and init stores the application context of the context
 * it is given.
 */
package ixnoza.bubbleland;

import android.content.Context;

public class ScoreManager {
	private static ScoreManager instance = new ScoreManager();
	Context context;

	public static ScoreManager getInstance() {
		return instance;
	}

	public void init(Context c) {
		context = c.getApplicationContext();
	}
}
