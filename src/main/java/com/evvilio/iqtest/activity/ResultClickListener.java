/*
 * Reveals the result screen's detail view when the listened view is clicked; no other state
 * changes.
 */
package com.evvilio.iqtest.activity;

import android.view.View;

final class ResultClickListener implements View.OnClickListener {
	
	final ResultActivity resultActivity;
	
	ResultClickListener(ResultActivity resultActivity){
		this.resultActivity = resultActivity;
	}
	
	@Override
	public final void onClick(View v) {
		resultActivity.detailView.setVisibility(View.VISIBLE);
	}
	
}
