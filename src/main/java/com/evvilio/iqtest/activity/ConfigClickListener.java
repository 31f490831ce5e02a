package com.evvilio.iqtest.activity;

import android.view.View;

final class ConfigClickListener implements View.OnClickListener {

	final ConfigActivity config;
	
	ConfigClickListener(ConfigActivity config){
		this.config = config;
	}
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.config_ok:
			// An empty entry is caught before parsing.
			String getStr = config.gradeEdit.getText().toString();
			// 输入错误判断
			if ("".equals(getStr)) {
				config.gradeEdit.setError("请输入0-150之间且是5的倍数的数!");
				config.gradeEdit.requestFocus();
				return;
			}

			int grade;
			try {
				grade = Integer.valueOf(getStr);
			} catch (NumberFormatException e) {
				grade = -1; // not a whole number in int range: refused below like a value out of range
			}
			// Only multiples of 5 from 0 to 150 are accepted, because every question is worth 5
			// points.
			if (grade >= 0 && grade % 5 == 0 && grade <= 150) {
				// 通过获取编辑器保存数据信息
				config.editor.putBoolean("isCustom", true);
				config.editor.putString("customGrade", getStr);
				// After a successful save, there is no break, so execution runs into the cancel
				// case and the screen closes.
				config.editor.commit(); // 提交保存
				config.showResult("设置成功");

			} else {
				config.gradeEdit.setError("请输入0-150之间且是5的倍数的数!");
				config.gradeEdit.requestFocus();
				return;
			}
			
			
		// Cancel closes the screen without saving anything.
		case R.id.config_cancel:
			this.config.finish();
			break;
		}
	}

}
