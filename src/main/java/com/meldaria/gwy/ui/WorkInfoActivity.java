/*
 * Displays the details of a single job posting. InitControl sets the fixed screen title and then
 * copies one intent extra into each matching TextView, with the job name going into the details
 * heading. Nothing is fetched or stored here, so the screen shows exactly what the launching
 * activity put into the intent. The back image is the only view wired to onClick and finishes the
 * activity.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.ui.base.BaseActivity;

public class WorkInfoActivity  extends BaseActivity implements OnClickListener{
	
	public ImageView imgBack;
    TextView titleView;
    TextView mUnitnameView;
    TextView mPersonnumView;
    TextView mRatioView;
    TextView mPhoenView;
    TextView mEducationView;
    TextView mMajrView;
    TextView mDegreeView;
    TextView mBriefView;
    TextView workView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.workinfolayout);
        InitControl();
    }
    /**
     * Extra keys must match the ones the sender puts, spelled as here, including majr and phoen. A
     * missing key gives null from getStringExtra, which is passed straight to setText.
     */
    protected void InitControl() {
    	titleView=(TextView) findViewById(R.id.commontitle);
		titleView.setText("职位信息");
		
    	imgBack=(ImageView) findViewById(R.id.commonreturn);
    	imgBack.setOnClickListener(this);
    	
    	Intent i = getIntent();
    	mUnitnameView = (TextView)findViewById(R.id.work_unitname);
    	mUnitnameView.setText(i.getStringExtra("unitname"));
    	mPersonnumView = (TextView)findViewById(R.id.work_personnum);
    	mPersonnumView.setText(i.getStringExtra("personnum"));
    	mBriefView = (TextView)findViewById(R.id.work_brief);
    	mBriefView.setText(i.getStringExtra("brief"));
    	mEducationView = (TextView)findViewById(R.id.work_education);
    	mEducationView.setText(i.getStringExtra("education"));
    	mMajrView = (TextView)findViewById(R.id.work_majr);
    	mMajrView.setText(i.getStringExtra("majr"));
    	mDegreeView = (TextView)findViewById(R.id.work_degree);
    	mDegreeView.setText(i.getStringExtra("degree"));
    	mRatioView = (TextView)findViewById(R.id.work_ratio);
    	mRatioView.setText(i.getStringExtra("ratio"));
    	mPhoenView = (TextView)findViewById(R.id.work_phoen);
    	mPhoenView.setText(i.getStringExtra("phoen"));
    	
    	// The job name is shown in the details heading, separate from the fixed screen title set
    	// at the top.
    	workView=(TextView) findViewById(R.id.textview_details_title);
    	workView.setText(i.getStringExtra("workname"));
	}
	
	/**
	 * Only the back image registers this listener, so any other id falls through the switch with
	 * no action.
	 */
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.commonreturn:	
			defaultFinish();
			break;

		}
		
	}
}
