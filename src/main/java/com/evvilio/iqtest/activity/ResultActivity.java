/*
 * Shows a finished test's grade and a text that describes it. onCreate picks the grade, writes it
 * into the grade text and fills detailView through describe, while ResultClickListener on the
 * detail button is left to reveal that view.
 */
package com.evvilio.iqtest.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 测试结果界面　　Activity
 */
public class ResultActivity extends Activity {

	TextView detailView = null; // 成绩说明,点击“查看详情”后显示

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);

		// A custom grade saved in the settings is shown instead of the scored one.
		SharedPreferences prefs = getSharedPreferences(ConfigActivity.PREFS_NAME, MODE_PRIVATE);
		// When isCustom is true the saved string wins over the extra, so a test scored 95 still
		// shows 145 if 145 is saved; with neither value present the grade is 0.
		int grade = prefs.getBoolean("isCustom", false) ? Integer.parseInt(prefs.getString(
				"customGrade", "0")) : getIntent().getIntExtra("allGrades", 0);

		((TextView) findViewById(R.id.grade_text)).setText("您的成绩: " + grade);

		detailView = (TextView) findViewById(R.id.detail_text);
		detailView.setText(describe(grade));

		findViewById(R.id.detail_button).setOnClickListener(new ResultClickListener(this));
	}

	/**
	 * 根据成绩所在区间给出说明
	 */
	static String describe(int grade) {
		// The bands are tried from the top, so a grade lands in the first band whose floor it
		// reaches: 95 gives the third text, while 89 or any negative grade gives the last.
		if (grade >= 140) {
			return "智力超常:您的思维极为敏捷,推理和判断能力非常出色。";
		} else if (grade >= 110) {
			return "智力优秀:您的理解和推理能力高于一般人。";
		} else if (grade >= 90) {
			return "智力中等:您的智力处于大多数人所在的水平。";
		}
		return "智力偏低:多加练习,您的成绩还能提高。";
	}

}
