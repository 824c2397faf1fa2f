/*
 * Displays the evaluateexam layout and nothing more: onCreate only sets the content view, with no
 * data loading and no click handling.
 */
package com.meldaria.gwy.ui;

import android.os.Bundle;

import com.meldaria.gwy.R;
import com.meldaria.gwy.ui.base.BaseActivity;

public class ExamUnitTestPaperActivity extends BaseActivity 
{

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.evaluateexam);
	}

}
