/*
 * Loads one knowledge point by guid and spreads it over three views: an article list, a question
 * list, and a ViewPager with an exam page and an exercise page. MyTask fetches getknowinfo.aspx
 * with the stored login key and parses the text into KnowInfoResponse. On the UI thread it builds
 * both fragments, the pager adapter and both list adapters, then calls show() to pick the starting
 * view from the type extra. The tab buttons only switch which view is visible and, for the pager,
 * which page it shows. show() keeps exactly one of the three visible and sets the other two to
 * GONE, so they take no space.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.CourseQuestionListAdapter;
import com.meldaria.gwy.entity.ArticleInfoList;
import com.meldaria.gwy.entity.KnowInfoJson;
import com.meldaria.gwy.entity.KnowInfoResponse;
import com.meldaria.gwy.https.HttpUtils;
import com.meldaria.gwy.ui.base.BaseFragmentActivity;
import com.meldaria.gwy.view.KnowExamFragment;
import com.meldaria.gwy.view.KnowExerciseFragment;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * One knowledge point (extras title, guid, type) as four tabs: its articles, the answers to its
 * questions, its exams and the user's exercises. Type "0" opens on the articles, "2" on the
 * answers, any other type on the exams.
 */
public class KnowledgeInfoActivity extends BaseFragmentActivity implements View.OnClickListener {

	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private ViewPager mViewPager;
	private ListView mArticleList;
	private ListView mQuestionList;
	private String mGuid;
	/**
	 * Read only once the load succeeds, to choose the first visible view.
	 */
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
		for (int id : new int[] { R.id.bn_refresh, R.id.commonreturn, R.id.tabarticle, R.id.tabquestion, R.id.tabexam,
				R.id.tabexercise })
			findViewById(id).setOnClickListener(this);
		mViewPager = (ViewPager) findViewById(R.id.piece_pager);
		mArticleList = (ListView) findViewById(R.id.knowarticlelist);
		mQuestionList = (ListView) findViewById(R.id.knowquestionlist);
		// The refresh button reruns this same task, which rebuilds every adapter from the new
		// response.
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
		case R.id.tabarticle:
			show(mArticleList);
			break;
		case R.id.tabquestion:
			show(mQuestionList);
			break;
		case R.id.tabexam:
			show(mViewPager);
			// Page 0 of the adapter built in onPostExecute is the exam fragment, and page 1 is the
			// exercise fragment.
			mViewPager.setCurrentItem(0);
			break;
		case R.id.tabexercise:
			show(mViewPager);
			mViewPager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	private void show(View page) {
		for (View v : new View[] { mArticleList, mQuestionList, mViewPager })
			v.setVisibility(v == page ? View.VISIBLE : View.GONE);
	}

	public class MyTask extends AsyncTask<Void, String, KnowInfoResponse> {

		protected void onPreExecute() {
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		protected KnowInfoResponse doInBackground(Void... params) {
			try {
				// When nobody has logged in, the stored key is empty and the request is still
				// sent, with key= left blank.
				String json = HttpUtils.getByHttpClient(KnowledgeInfoActivity.this, String.format(
						"http://www.exam-service.example/service/getknowinfo.aspx?guid=%s&key=%s", mGuid,
						getSharedPreferences(UserLoginUidActivity.SharedName, MODE_PRIVATE).getString(UserLoginUidActivity.KEY, "")));
				KnowInfoJson knowInfoJson = new ObjectMapper().readValue(json, new TypeReference<KnowInfoJson>() {
				});
				// Only the inner response is kept; a failed download or parse returns null
				// instead.
				return knowInfoJson.getResponse();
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
				// Both fragments get the same response and this activity; only the exercise page
				// is also given the knowledge guid.
				KnowExamFragment exam = new KnowExamFragment();
				exam.InitPieceArticleFragment(result, KnowledgeInfoActivity.this);
				KnowExerciseFragment exercise = new KnowExerciseFragment();
				exercise.InitPieceArticleFragment(result, KnowledgeInfoActivity.this);
				exercise.setmKnowGuid(mGuid);
				// The array order fixes the page indices that the exam and exercise tabs select.
				final Fragment[] pages = { exam, exercise };
				mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
					public Fragment getItem(int position) {
						return pages[position];
					}

					public int getCount() {
						return pages.length;
					}
				});
				final List<ArticleInfoList> articles = result.getArticle();
				List<String> titles = new ArrayList<String>();
				// Titles are copied in response order, so list position i maps back to
				// articles.get(i) in the click handler below.
				for (ArticleInfoList a : articles)
					titles.add(a.getTitle());
				mArticleList.setAdapter(new ArrayAdapter<String>(KnowledgeInfoActivity.this, android.R.layout.simple_list_item_1, titles));
				mArticleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Intent intent = new Intent();
						intent.setClass(KnowledgeInfoActivity.this, ShowArticle.class);
						intent.putExtra("guid", articles.get(position).getGuid());
						// The article screen is told it was opened from a knowledge point through
						// the fixed key "know".
						intent.putExtra("key", "know");
						startActivity(intent);
					}
				});
				mQuestionList.setAdapter(new CourseQuestionListAdapter(KnowledgeInfoActivity.this, result.getQuestionlist()));
				// Calling equals on the literal means a missing type extra falls through to the
				// pager instead of throwing.
				show("0".equals(mType) ? mArticleList : "2".equals(mType) ? mQuestionList : mViewPager);
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
