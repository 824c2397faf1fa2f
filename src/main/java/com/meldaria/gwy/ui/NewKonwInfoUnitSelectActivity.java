/*
 * Lets the user pick one unit of a knowledge topic. MyTask downloads getknowunitselect.aspx for
 * the guid extra, parses the text as ExamAreaJson and hands its examinfolist to
 * KonwUnitSelectAdapter. onUnitSelect returns the chosen name and guid and closes. Leaving by the
 * return button finishes without a result, which NewKonwInfoActivty treats as no change.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.KonwUnitSelectAdapter;
import com.meldaria.gwy.entity.ExamAreaJson;
import com.meldaria.gwy.entity.ExamAreaResponse;
import com.meldaria.gwy.https.HttpUtils;
import com.meldaria.gwy.ui.base.BaseActivity;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * Lists the units of one knowledge topic (extra "guid"); a tap returns its "name" and "guid" as
 * the result.
 */
public class NewKonwInfoUnitSelectActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	public ListView mListView;
	private String mGuid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the exam-area layout and its response types; the two titles are overwritten for
		// unit selection.
		setContentView(R.layout.examarealayout);
		mGuid = getIntent().getStringExtra("guid");
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		findViewById(R.id.commonreturn).setOnClickListener(this);
		((TextView) findViewById(R.id.commontitle)).setText("知识体系筛选");
		((TextView) findViewById(R.id.textview_details_title)).setText("请选择单元");
		mListView = (ListView) findViewById(R.id.home_news_top);
		// The list loads at once, and the refresh button reruns the same request.
		new MyTask().execute();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commonreturn:
			finish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute();
			break;
		default:
			break;
		}
	}

	/**
	 * Sets RESULT_OK before finishing, so the caller's onActivityResult receives both extras under
	 * the keys "name" and "guid" that it reads.
	 */
	public void onUnitSelect(String name, String guid) {
		Intent intent = new Intent();
		intent.putExtra("name", name);
		intent.putExtra("guid", guid);
		setResult(RESULT_OK, intent);
		finish();
	}

	public class MyTask extends AsyncTask<Void, String, ExamAreaResponse> {

		protected void onPreExecute() {
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		protected ExamAreaResponse doInBackground(Void... params) {
			try {
				String json = HttpUtils.getByHttpClient(NewKonwInfoUnitSelectActivity.this, String.format(
						"http://www.exam-service.example/service/getknowunitselect.aspx?guid=%s", mGuid));
				ExamAreaJson examAreaJson = new ObjectMapper().readValue(json, new TypeReference<ExamAreaJson>() {
				});
				// Only the inner response is returned; download or parse errors become null below.
				return examAreaJson.getResponse();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		protected void onPostExecute(ExamAreaResponse result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				loadFaillayout.setVisibility(View.GONE);
				// A new adapter on each success, so a refresh replaces the rows rather than adding
				// to them.
				mListView.setAdapter(new KonwUnitSelectAdapter(NewKonwInfoUnitSelectActivity.this, result.getExaminfolist()));
			} else {
				// Hiding the spinner first means a failed load shows only the failure view with
				// its refresh button.
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
