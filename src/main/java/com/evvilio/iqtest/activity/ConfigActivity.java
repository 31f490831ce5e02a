/*
 * Shows the settings screen where a custom grade is entered. onCreate inflates the layout, keeps
 * the grade field and an editor on the PREFS_NAME preferences file, and routes both the OK and the
 * Cancel click to one ConfigClickListener built with this activity; gradeEdit, editor and
 * showResult are package-private so that listener can reach them.
 */
package com.evvilio.iqtest.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 程序设置界面　　Activity
 */
public class ConfigActivity extends Activity {

	/**
	 * The preferences file that holds the custom grade; ResultActivity reads the same file.
	 */
	static final String PREFS_NAME = "iqtest_config";

	EditText gradeEdit = null; // 自定义成绩输入框

	SharedPreferences.Editor editor = null; // 保存设置的编辑器

	private View.OnClickListener configClickListener = new ConfigClickListener(
			ConfigActivity.this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.config);

		gradeEdit = (EditText) findViewById(R.id.grade_edit);
		// The editor is opened once, on the file ResultActivity reads, so a grade stored through
		// it changes the next result screen.
		editor = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();

		findViewById(R.id.config_ok).setOnClickListener(configClickListener);
		findViewById(R.id.config_cancel).setOnClickListener(configClickListener);
	}

	void showResult(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

}
