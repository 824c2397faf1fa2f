package com.meldaria.gwy.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.entity.KnowInfoJson;
import com.meldaria.gwy.entity.KnowInfoResponse;
import com.meldaria.gwy.https.HttpUtils;
import com.meldaria.gwy.ui.base.BaseFragmentActivity;
import com.meldaria.gwy.view.KnowExamFragment;
import com.meldaria.gwy.view.KnowExerciseFragment;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * One knowledge point (extras title, guid, type) as two pages: its exams and its exercises.
 * Type "2" opens on the exercises, any other type on the exams.
 */
public class KnowledgeInfoActivity extends BaseFragmentActivity implements View.OnClickListener {

	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private ViewPager mViewPager;
	private String mGuid;
	private String mType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.knowledgeinfo);
		Intent i = getIntent();
		mGuid = i.getStringExtra("guid");
		mType = i.getStringExtra("type");
		((TextView) findViewById(R.id.commontitle)).setText(i.getStringExtra("title"));
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		for (int id : new int[] { R.id.bn_refresh, R.id.commonreturn, R.id.tabexam, R.id.tabexercise })
			findViewById(id).setOnClickListener(this);
		mViewPager = (ViewPager) findViewById(R.id.piece_pager);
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
		case R.id.tabexam:
			mViewPager.setCurrentItem(0);
			break;
		case R.id.tabexercise:
			mViewPager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	public class MyTask extends AsyncTask<Void, String, KnowInfoResponse> {

		protected void onPreExecute() {
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		protected KnowInfoResponse doInBackground(Void... params) {
			try {
				String json = HttpUtils.getByHttpClient(KnowledgeInfoActivity.this, String.format(
						"http://www.exam-service.example/service/getknowinfo.aspx?guid=%s", mGuid));
				KnowInfoJson subjectJson = new ObjectMapper().readValue(json, new TypeReference<KnowInfoJson>() {
				});
				return subjectJson.getResponse();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		protected void onPostExecute(KnowInfoResponse result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				loadFaillayout.setVisibility(View.GONE);
				KnowExamFragment exam = new KnowExamFragment();
				exam.InitPieceArticleFragment(result, KnowledgeInfoActivity.this);
				KnowExerciseFragment exercise = new KnowExerciseFragment();
				exercise.InitPieceArticleFragment(result, KnowledgeInfoActivity.this);
				exercise.setmKnowGuid(mGuid);
				final Fragment[] pages = { exam, exercise };
				mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
					public Fragment getItem(int position) {
						return pages[position];
					}

					public int getCount() {
						return pages.length;
					}
				});
				mViewPager.setCurrentItem("2".equals(mType) ? 1 : 0);
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
