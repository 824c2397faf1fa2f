/*
 * Shows a two-level list of study-material filters from KdbaikaoDao for one fixed guid and lets
 * the user pick one. The list loads once, in onCreate. MyTask shows the loading layout, fetches a
 * UnitKnowResponse in the background, then binds its unit list to the ExpandableListView with the
 * first two groups opened. setExamAreaType stores the chosen name and guid on MyApplication and
 * closes the screen, so the selection reaches the next screen through that shared application
 * object rather than through an intent result.
 */
package com.meldaria.gwy.ui;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.MyApplication;
import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.KdbeikaoExpandAdapter;
import com.meldaria.gwy.biz.KdbaikaoDao;
import com.meldaria.gwy.entity.UnitKnowResponse;
import com.meldaria.gwy.ui.base.BaseActivity;

public class KdbeokaoListActivity extends BaseActivity implements
		View.OnClickListener {
	public TextView mTitleView;
	public ImageView imgBack;
	public ExpandableListView mKdList;
	public KdbaikaoDao mKdbaikaoDao;
	public String mKdGuid;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.kdbaikaolayout);
		getIntent();
		// This guid is the only input the DAO receives; nothing from the launching intent changes
		// which data is loaded.
		mKdGuid = "93818cdcdbe14fbb904362d716824ef7";
		mKdbaikaoDao = new KdbaikaoDao(this);

		initControl();

		// The task starts after initControl because onPreExecute and onPostExecute use loadLayout,
		// loadFaillayout and mKdList.
		new MyTask().execute(mKdbaikaoDao);
	}

	private void initControl() {
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		mTitleView = (TextView) findViewById(R.id.commontitle);
		mTitleView.setText("备考资料筛选");
		imgBack = (ImageView) findViewById(R.id.commonreturn);
		imgBack.setOnClickListener(this);
		mKdList = (ExpandableListView) findViewById(R.id.unitknow);
		mKdList.setCacheColorHint(Color.TRANSPARENT);
		// Passing null removes the default group arrow.
		mKdList.setGroupIndicator(null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commonreturn:
			finish();
			break;
		}
	}

	public class MyTask extends
			AsyncTask<KdbaikaoDao, String, UnitKnowResponse> {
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
		protected UnitKnowResponse doInBackground(KdbaikaoDao... params) {
			KdbaikaoDao dao = params[0];
			UnitKnowResponse subResponse = null;
			subResponse = dao.mapperJson(mKdGuid);
			return subResponse;
		}

		@Override
		protected void onPostExecute(UnitKnowResponse result) {
			super.onPostExecute(result);
			if (result != null) {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				mKdList.setAdapter(new KdbeikaoExpandAdapter(
						KdbeokaoListActivity.this, result.getUnitlist()));
				// The first two groups open on display; the rest stay collapsed until tapped.
				mKdList.expandGroup(0);
				mKdList.expandGroup(1);
			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}

		}
	}
	/**
	 * Writes the selection into the application-wide MyApplication fields and finishes, so
	 * whichever screen resumes next can read the tag name and guid from there.
	 */
	public void setExamAreaType(String name,String guid) {
		MyApplication myapp = (MyApplication) this.getApplication();
		myapp.setTagName(name);
		myapp.setTagGuid(guid);
		this.finish();
	}

}
