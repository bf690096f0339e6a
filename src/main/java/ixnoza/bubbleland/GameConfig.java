/*
 * Keeps one eagerly made shared instance, and init stores the application context of whatever
 * context it is handed.
 */
package ixnoza.bubbleland;

import android.content.Context;

public class GameConfig {
	private static GameConfig instance = new GameConfig();
	Context context;

	public static GameConfig getInstance() {
		return instance;
	}

	public void init(Context c) {
		context = c.getApplicationContext();
	}
}
