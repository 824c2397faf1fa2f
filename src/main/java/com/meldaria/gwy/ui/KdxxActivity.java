/*
 * Shows the units and knowledge points for the guid passed in the launch intent, and offers two
 * ways onward. MyTask fetches a UnitKnowResponse from UnitKnowDao in the background. It then fills
 * the ExpandableListView through KdxxExpandAdapter with the first group open, or shows the failure
 * layout when the result is null. The training button opens KdPxActivity with the same guid and
 * name and closes this screen. The materials button opens BeikaoListActivity with type "0" and
 * keeps this screen on the back stack.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.KdxxExpandAdapter;
import com.meldaria.gwy.biz.UnitKnowDao;
import com.meldaria.gwy.entity.UnitKnowResponse;
import com.meldaria.gwy.ui.base.BaseActivity;

public class KdxxActivity extends BaseActivity implements View.OnClickListener {
	public TextView mTitleView;
	public ImageView imgBack;
	public ExpandableListView mKdList;
	public UnitKnowDao mUnitKnowDao;
	public String mKdGuid;
	private Button btnKdxunlian;
	private Button btnKdziliao;
	private String mkdName;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unitknowlayout);
		Intent i = getIntent();
		// guid and name are forwarded unchanged to both follow-up screens in onClick.
		mKdGuid = i.getStringExtra("guid");
		mkdName = i.getStringExtra("name");
		mUnitKnowDao = new UnitKnowDao(this);

		initControl();

		// Loading starts only after initControl, since the task's callbacks use the views found
		// there.
		new MyTask().execute(mUnitKnowDao);
	}

	private void initControl() {
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		mTitleView = (TextView) findViewById(R.id.commontitle);
		mTitleView.setText("考点课堂");
		imgBack = (ImageView) findViewById(R.id.commonreturn);
		imgBack.setOnClickListener(this);
		btnKdxunlian = (Button) findViewById(R.id.btnknowexam);
		btnKdxunlian.setOnClickListener(this);
		btnKdziliao = (Button) findViewById(R.id.btnziliao);
		btnKdziliao.setOnClickListener(this);
		mKdList = (ExpandableListView) findViewById(R.id.unitknow);
		mKdList.setCacheColorHint(Color.TRANSPARENT);
		// null hides the default expand/collapse arrow on group rows.
		mKdList.setGroupIndicator(null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commonreturn:
			finish();
			break;
		case R.id.btnknowexam:
			Intent intent = new Intent();
			intent.putExtra("guid", mKdGuid);
			intent.putExtra("name", mkdName);
			intent.setClass(KdxxActivity.this, KdPxActivity.class);
			startActivity(intent);
			// Finishing here means pressing back in the training screen skips this list.
			finish();
			break;
		case R.id.btnziliao:
			Intent bkzlIntent = new Intent();
			bkzlIntent.putExtra("name", mkdName);
			bkzlIntent.putExtra("guid", mKdGuid);
			// The materials screen receives a type of "0" alongside the guid and name.
			bkzlIntent.putExtra("type", "0");
			bkzlIntent.setClass(KdxxActivity.this, BeikaoListActivity.class);
			startActivity(bkzlIntent);
			// No finish in this branch, so back from the materials list returns to this screen.
			break;

		default:
			break;
		}
	}

	public class MyTask extends
			AsyncTask<UnitKnowDao, String, UnitKnowResponse> {
		private boolean mUseCache = false;

		public MyTask() {
			super();
		}

		public MyTask(boolean useCache) {
			super();
			this.mUseCache = useCache;
		}

		@Override
		protected void onPreExecute() {
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected UnitKnowResponse doInBackground(UnitKnowDao... params) {
			UnitKnowDao dao = params[0];
			UnitKnowResponse subResponse = null;
			// Only the guid varies; the DAO's other two arguments are always empty strings here.
			subResponse = dao.mapperJson(mKdGuid, "", "");
			return subResponse;
		}

		@Override
		protected void onPostExecute(UnitKnowResponse result) {
			super.onPostExecute(result);
			if (result != null) {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				mKdList.setAdapter(new KdxxExpandAdapter(KdxxActivity.this,
						result.getUnitlist()));
				// Only the first group starts expanded.
				mKdList.expandGroup(0);
			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}

		}
	}

}
