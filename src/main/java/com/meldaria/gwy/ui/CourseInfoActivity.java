/*
 * Course menu screen that reads a title, a course guid and a category guid from the launching
 * intent. It shows the title in the header and in an exam-outline caption, then turns each of the
 * nine buttons into the launch of another activity. Most buttons pass the course guid, usually
 * with the title under "title". The micro-course button passes the title under "key", the teaching
 * button passes only the guid, and the training and prep-guide buttons pass the category guid
 * instead of the course guid.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.ui.base.BaseActivity;

//课程详细信息
public class CourseInfoActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout llGoHome;

	private TextView mCategoryNameTextView;
	private TextView mKsdgTextView;

	/**
	 * Used as the header text and the caption prefix, and forwarded to most of the screens opened
	 * here.
	 */
	private String mstrCategoryName;

	private Button mlnztBtn;//理论专题
	
	private Button mZsdBtn;//知识点

	private Button mJyjlBtn;//阅读精粹
	
	private Button mQuestionBtn;
	
	private Button mPxjgBtn;//培训辅导
	
	private Button mMnstBtn;//模拟试题
	
	private Button mBkznBtn;//备考指南
	
	private Button mMicroBtn;//微课程
	
	private Button mKsjcBtn;//考试面试

	/**
	 * Course guid, forwarded under "guid" by seven of the nine buttons.
	 */
	private String mstrCourseGuid;
	/**
	 * Category guid, sent only by the training and prep-guide buttons.
	 */
	private String mCategoryGuid ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.milicourseinfo);
		
		Intent intent = getIntent();
		
		mstrCategoryName = intent.getStringExtra("title");
		mstrCourseGuid = intent.getStringExtra("guid");
		mCategoryGuid = intent.getStringExtra("categoryguid");
		
		initControl();
	}

	private void initControl() {
		
		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		llGoHome.setOnClickListener(this);

		mCategoryNameTextView = (TextView)findViewById(R.id.textview_details_title);
		mCategoryNameTextView.setText(mstrCategoryName);
		
		mKsdgTextView = (TextView)findViewById(R.id.textview_details_ksdg);
		// The caption is the title plus the exam-outline suffix, e.g. title "X" shows "X考试大纲".
		mKsdgTextView.setText( mstrCategoryName + "考试大纲");
		
		mlnztBtn = (Button)findViewById(R.id.homebtnckjr_lnzt);
		mlnztBtn.setOnClickListener(this);
		
		mZsdBtn = (Button)findViewById(R.id.homebtnckjr_zsd);
		mZsdBtn.setOnClickListener(this);
		
		mJyjlBtn = (Button)findViewById(R.id.homebtnjyjl);
		mJyjlBtn.setOnClickListener(this);
		
		mQuestionBtn = (Button)findViewById(R.id.homequestion);
		mQuestionBtn.setOnClickListener(this);
		
		mPxjgBtn = (Button)findViewById(R.id.homebtnpxjg);
		mPxjgBtn.setOnClickListener(this);
		
		mMnstBtn = (Button)findViewById(R.id.homebtnmnst);
		mMnstBtn.setOnClickListener(this);
		
		mBkznBtn = (Button)findViewById(R.id.homebtnbkzn);
		mBkznBtn.setOnClickListener(this);
		
		mMicroBtn = (Button)findViewById(R.id.homebtnmicro);
		mMicroBtn.setOnClickListener(this);
		
		mKsjcBtn = (Button)findViewById(R.id.homebtnksjc);
		mKsjcBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.Linear_above_toHome:
			// The back link closes through BaseActivity's defaultFinish rather than calling finish
			// directly.
			defaultFinish();
			break;
		case R.id.homebtnckjr_lnzt://理论专题
			Intent intent = new Intent();
			intent.putExtra("guid", mstrCourseGuid);
			intent.putExtra("title", mstrCategoryName);
			intent.setClass(this, LnztActivity.class);
			startActivity(intent);
			break;
		case R.id.homebtnjyjl:
			Intent intentjyjl = new Intent();
			intentjyjl.putExtra("guid", mstrCourseGuid);
			intentjyjl.putExtra("title", mstrCategoryName);
			intentjyjl.setClass(this, XtActivity.class);
			startActivity(intentjyjl);
			break;
		case R.id.homebtnckjr_zsd:
			Intent intentzsd = new Intent();
			intentzsd.putExtra("guid", mstrCourseGuid);
			intentzsd.putExtra("title", mstrCategoryName);
			intentzsd.setClass(this, ZsdActivity.class);
			startActivity(intentzsd);
			break;
		case R.id.homebtnmicro:
			Intent intentmicro = new Intent();
			intentmicro.putExtra("guid", mstrCourseGuid);
			// The micro-course screen gets the title under "key", not "title", so that screen must
			// read it by that name.
			intentmicro.putExtra("key", mstrCategoryName);
			intentmicro.setClass(this, MicroCourseActivity.class);
			startActivity(intentmicro);
			break;
		case R.id.homebtnksjc:
			Intent intentksjc = new Intent();
			intentksjc.putExtra("guid", mstrCourseGuid);
			// Only the course guid is sent here; no title goes with it.
			intentksjc.setClass(this, TeachingActivity.class);
			startActivity(intentksjc);
			break;
		case R.id.homebtnmnst:
			Intent intentmnst = new Intent();
			intentmnst.putExtra("guid", mstrCourseGuid);
			intentmnst.putExtra("title", mstrCategoryName);
			intentmnst.setClass(this, MnstActivity.class);
			startActivity(intentmnst);
			break;
		case R.id.homebtnpxjg://培训辅导
			Intent intentpxjg = new Intent();
			// The training screen gets the category guid under "subject" and the fixed area value
			// "all".
			intentpxjg.putExtra("subject", mCategoryGuid);
			intentpxjg.putExtra("area", "all");
			intentpxjg.setClass(this, ShowPxjgActivity.class);
			startActivity(intentpxjg);
			break;
		case R.id.homebtnbkzn:
			Intent intentbkzn = new Intent();
			// The prep guide gets the category guid under the "guid" name, unlike the other
			// screens that receive the course guid under that same name.
			intentbkzn.putExtra("guid", mCategoryGuid);
			intentbkzn.setClass(this, BkznActivity.class);
			startActivity(intentbkzn);
			break;
		case R.id.homequestion:
			Intent intentquestion = new Intent();
			intentquestion.putExtra("guid", mstrCourseGuid);
			intentquestion.putExtra("title", mstrCategoryName);
			intentquestion.setClass(this, CourseQuestionListActivity.class);
			startActivity(intentquestion);
			break;
		default:
			break;

		}
	}
}
