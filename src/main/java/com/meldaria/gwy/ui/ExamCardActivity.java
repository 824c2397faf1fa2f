/*
 * Shows an answer-card grid built from the list of question items passed in the intent, and
 * returns a position to the caller under "number" with result code 1. Tapping a cell returns that
 * cell's position. The back image returns the "pos" value that was passed in, and the hardware
 * back key returns "no".
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.ExamCardActivityAdapter;
import com.meldaria.gwy.entity.ExamCardItem;
import com.meldaria.gwy.ui.base.BaseActivity;

import java.util.List;

public class ExamCardActivity extends BaseActivity implements View.OnClickListener {
	private GridView mGridView;
	public ExamCardActivityAdapter mAdapter;
	private List<ExamCardItem> mExamCardItemList;
	private int nActivityType = 0;
	public TextView mNameTextView;
	public String mExamName;
	public String mCurrentPosition;
	public ImageView imgBack;
	public TextView mTitleView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.examcardlayout);
		initControl();
	}

	private void initControl() {
				
		Intent i = getIntent();
		// The "type" extra must be a numeric string; if it is missing or not a number, parseInt
		// throws and the screen fails to open.
		nActivityType = Integer.parseInt(i.getStringExtra("type"));
		mExamName = i.getStringExtra("name");
		mCurrentPosition = i.getStringExtra("pos");
		
		// Unchecked cast: the caller must put a serializable List of ExamCardItem under
		// "examcard".
		mExamCardItemList = (List<ExamCardItem>) getIntent().getSerializableExtra("examcard");

		mTitleView = (TextView)findViewById(R.id.commontitle);
		mTitleView.setText("答题卡");

		mNameTextView = (TextView) findViewById(R.id.examcount);
		mNameTextView.setText(mExamName);

		imgBack = (ImageView) findViewById(R.id.commonreturn);
		imgBack.setOnClickListener(this);
	
		 
		mGridView = (GridView) findViewById(R.id.examcardgview);
		mAdapter = new ExamCardActivityAdapter(this, mExamCardItemList);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {	
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent intent = new Intent();
				// The position is zero-based and sent as a string, so tapping the third cell
				// returns "2".
				String str  = String.valueOf(position);
				intent.putExtra("number", str);
				setResult(1, intent);
				finish();
			}
			
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commonreturn:
			Intent intent = new Intent();
			// Returns the position the caller passed in unchanged, unlike the back key, which
			// returns "no".
			intent.putExtra("number", mCurrentPosition);
			setResult(1, intent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent intent = new Intent();
			intent.putExtra("number", "no");
			setResult(1, intent);
			finish();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
