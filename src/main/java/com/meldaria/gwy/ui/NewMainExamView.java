/*
 * Shows one past paper, chosen by the "guid" extra. MyTask fetches the paper info over HTTP and
 * parses it with Jackson. On success it sets the screen title to the paper name and hands the
 * whole response to NewMainExamViewAdapter; on failure it shows the refresh view.
 */
package com.meldaria.gwy.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.NewMainExamViewAdapter;
import com.meldaria.gwy.entity.NewMainExamViewJson;
import com.meldaria.gwy.entity.NewMainExamViewResponse;
import com.meldaria.gwy.https.HttpUtils;
import com.meldaria.gwy.ui.base.BaseActivity;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * One past paper (extra "guid"): the paper in row 0, the comments below it.
 */
public class NewMainExamView extends BaseActivity implements View.OnClickListener {

	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private TextView mTitleView;
	public ListView mListView;
	private String mGuid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newmainexamview);
		mGuid = getIntent().getStringExtra("guid");
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		findViewById(R.id.commonreturn).setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.commontitle);
		mListView = (ListView) findViewById(R.id.home_news_top);
		// The load starts once the views are found, since onPostExecute writes to mTitleView and
		// mListView.
		new MyTask().execute();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commonreturn:
			defaultFinish();
			break;
		case R.id.bn_refresh:
			// Each refresh needs a new task object because an AsyncTask runs only once.
			new MyTask().execute();
			break;
		default:
			break;
		}
	}

	public class MyTask extends AsyncTask<Void, String, NewMainExamViewResponse> {

		protected void onPreExecute() {
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		protected NewMainExamViewResponse doInBackground(Void... params) {
			try {
				String json = HttpUtils.getByHttpClient(NewMainExamView.this, String.format(
						"http://www.exam-service.example/service/getnewmainexamviewinfo.aspx?guid=%s", mGuid));
				// The anonymous TypeReference gives Jackson the full target type to bind the
				// top-level JSON into.
				NewMainExamViewJson examViewJson = new ObjectMapper().readValue(json, new TypeReference<NewMainExamViewJson>() {
				});
				return examViewJson.getResponse();
			} catch (Exception e) {
				// Network and parse errors both end as null, which onPostExecute shows as the
				// failure view.
				e.printStackTrace();
				return null;
			}
		}

		protected void onPostExecute(NewMainExamViewResponse result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				loadFaillayout.setVisibility(View.GONE);
				// The title changes only on success; until then the title view keeps whatever the
				// layout gave it.
				mTitleView.setText(result.getPapername());
				// The adapter gets the whole response, not just a list, because it draws the paper
				// itself as well as the comments.
				mListView.setAdapter(new NewMainExamViewAdapter(NewMainExamView.this, result));
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
