/*
 * Lists the unlocked puzzle levels read from the frozenbubble preferences, and tapping one stores
 * its zero-based index under level and starts BubbleArcadeActivity.
 */
package ixnoza.bubbleland;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class LevelSelectorActivity extends Activity
{
	private SharedPreferences sp;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		sp = getSharedPreferences("frozenbubble", MODE_PRIVATE);
		// Levels 1 to Unlock_level + 1 are open.
		int unLockLevel = sp.getInt("Unlock_level", 0);
		// The list holds one entry more than the stored count: with Unlock_level 2 it shows Level
		// 1 to Level 3, and with nothing stored it shows Level 1 alone.
		String[] levels = new String[unLockLevel + 1];
		for (int i = 0; i < levels.length; i++) {
			levels[i] = "Level " + (i + 1);
		}
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, levels));
		list.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Saves the zero-based position, so tapping Level 2 stores 1, and commit writes it
				// synchronously before the arcade screen is started.
				sp.edit().putInt("level", position).commit();
				startActivity(new Intent(LevelSelectorActivity.this, BubbleArcadeActivity.class));
			}
		});
		setContentView(list);
	}
}
