/*
 * Shows the evaluation of a submitted exam: the number of correct answers out of the total, plus a
 * list of the questions. onCreate reads the stored login key and the intent extras, builds the
 * evaluation request and runs DataAsyncTask. That task fetches the reply over HTTP and maps it
 * with Jackson into EvaluateExamJson, then onPostExecute fills the counters and the list adapter.
 * Tapping a question opens ExamAnalyticalActivity for it. The two buttons open
 * EvaluateAllExamActivity with the answer GUID from the reply and a type derived from mType.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.EvaluateExamAdapter;
import com.meldaria.gwy.entity.EvaluateExamInfo;
import com.meldaria.gwy.entity.EvaluateExamJson;
import com.meldaria.gwy.entity.EvaluateExamResponse;
import com.meldaria.gwy.https.HttpUtils;
import com.meldaria.gwy.ui.base.BaseActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * 考试评估
 */
public class EvaluateExamActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Preferences file written by UserLoginUidActivity; it is read once in onCreate for the login
	 * key.
	 */
	SharedPreferences share;

	private ImageView mGoBack;

	private ListView mListview;

	private EvaluateExamResponse mEvaluateExamResponse;

	ObjectMapper mObjectMapper = new ObjectMapper();

	/**
	 * Stays empty when no key is stored under UserLoginUidActivity.KEY.
	 */
	private String mKey = "";
	
	private Button mCorrectButton;
	private Button mAllExamButton;
	
	private TextView mCorrectTextView;
	private TextView mAllCountTextView;

	private TextView title;
	
	private EvaluateExamAdapter mAdapter;
	
	private String mTitle;

	/**
	 * Starts as the "guid" extra but is replaced with the reply's answer GUID. The buttons pass
	 * that value on, and EvaluateAllExamActivity uses it as its answer GUID.
	 */
	private String mExamGuid = "";
	private String mAnswer = "";
	private String mType = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evaluateexam);

		share = getSharedPreferences(
				UserLoginUidActivity.SharedName,
				MODE_PRIVATE);
		mKey = share.getString(UserLoginUidActivity.KEY, "");

		// Extras must be read before the request string is built, since the format uses them.
		getIntentEntra();

		initControl();
		initList();

		String strURL = String
				.format("http://www.exam-service.example/service/getevaluateexam.aspx?guid=%s&key=%s&answer=%s&type=%s",
						mExamGuid, mKey, mAnswer,
						mType);
		
		// The request above has already been sent with the original type, so the server still sees
		// "3". Only the button handlers, which test for "2", treat "3" as "2".
		if(mType.equals("3")){
			mType="2";
		}

		new DataAsyncTask().execute(strURL);
	}
	
	private void getIntentEntra(){
		Intent intent = this.getIntent();
		mExamGuid = intent.getStringExtra("guid");
		mAnswer = intent.getStringExtra("answer");
		mType = intent.getStringExtra("type");
		mTitle = intent.getStringExtra("title");
	}

	private void initControl() {
		mListview = (ListView) findViewById(R.id.evaluate_exam_list);

		mGoBack = (ImageView) findViewById(R.id.evaluate_backbtn);
		mGoBack.setOnClickListener(this);
		
		mCorrectTextView = (TextView) findViewById(R.id.idevaluatecorrect);
		mAllCountTextView = (TextView) findViewById(R.id.idevaluateallcount);
		
		mCorrectButton = (Button) findViewById(R.id.idbtnevaluatecorrect);
		mCorrectButton.setOnClickListener(this);
		
		mAllExamButton = (Button) findViewById(R.id.idbtnevaluateall);
		mAllExamButton.setOnClickListener(this);
		
		title=(TextView) findViewById(R.id.evaluate_title);
		title.setText("试题评估结果");

	}

	private void initList() {
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position is used directly as an index into the reply items. Rows exist only
				// after onPostExecute sets the adapter, by which point mEvaluateExamResponse is
				// assigned.
				EvaluateExamInfo item = mEvaluateExamResponse
						.getItems().get(position);
				Intent intent = new Intent();

				// The analysis screen gets two request strings for this question: a listing
				// fetched with type "2" under "discuss_list", and a submit request under
				// "discuss".
				String strUrl = String
						.format("http://www.exam-service.example/service/getpieceresolveexam.aspx?type=%s&guid=%s",
								"2", item.getGuid());

				intent.putExtra("discuss_list", strUrl);

				String strSubment = String
						.format("http://www.exam-service.example/service/submentanswer.aspx?guid=%s",
								item.getGuid());

				intent.putExtra("discuss", strSubment);
				intent.putExtra("guid", item.getGuid());

				intent.setClass(EvaluateExamActivity.this,
						ExamAnalyticalActivity.class);

				EvaluateExamActivity.this.startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.evaluate_backbtn:
			finish();
			break;
		case R.id.idbtnevaluatecorrect:
			// With type "2" (or the original "3"), this asks EvaluateAllExamActivity for type "3",
			// which loads true-exam data with flag "1". Other types send "1", which loads only
			// wrong answers.
			if(mType.equals("2")){    //试题评估查看结果
				Intent intent = new Intent();
				intent.putExtra("guid", mExamGuid);
				intent.putExtra("title", "试题解析");
				intent.putExtra("type", "3");
				intent.setClass(this, EvaluateAllExamActivity.class);
				this.startActivity(intent);
			}
			else{
				Intent intent = new Intent();
				intent.putExtra("guid", mExamGuid);
				intent.putExtra("title", "试题解析");
				intent.putExtra("type", "1");
				intent.setClass(this, EvaluateAllExamActivity.class);
				this.startActivity(intent);
			}
			break;
		case R.id.idbtnevaluateall:
			// Type "2" is passed through, which loads true-exam data with flag "0"; other types
			// send "0", which loads all questions.
			if(mType.equals("2")){ // 试题评估查看全部试题
				Intent intent = new Intent();
				intent.putExtra("guid", mExamGuid);
				intent.putExtra("title", "试题解析");				
				intent.putExtra("type", mType);				
				intent.setClass(this, EvaluateAllExamActivity.class);
				this.startActivity(intent);
			}
			else{				
				Intent intent = new Intent();
				intent.putExtra("guid", mExamGuid);
				intent.putExtra("title", "试题解析");			
				intent.putExtra("type", "0");				
				intent.setClass(this, EvaluateAllExamActivity.class);
				this.startActivity(intent);
			}	
			break;
		default:
			break;
		}
	}

	/**
	 * Appends "000" to a seconds string to get milliseconds, then formats it in the default time
	 * zone. For example, "60" becomes 60000 ms. Non-numeric input throws NumberFormatException.
	 */
	private String Date(String longtime) {
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Long time = new Long(longtime + "000");
		String result = format.format(time);
		return result;
	}

	/**
	 * Returns null when the request throws or the JSON cannot be mapped. onPostExecute then leaves
	 * the screen unchanged.
	 */
	class DataAsyncTask extends AsyncTask<String, Void, Map<String, Object>> {

		@Override
		protected Map<String, Object> doInBackground(String... params) {
			Map<String, Object> map = null;
			String result;
			try {
				result = HttpUtils.getByHttpClient(
						EvaluateExamActivity.this, params[0]);
			} catch (Exception e1) {
				e1.printStackTrace();
				return map;
			}
			EvaluateExamJson evaluateExamJson = null;

			// Parse and mapping failures are only printed, so evaluateExamJson stays null and no
			// map is built.
			try {
				evaluateExamJson = mObjectMapper
						.readValue(
								result,
								new TypeReference<EvaluateExamJson>() {
								});
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (evaluateExamJson != null) {
				EvaluateExamResponse evaluateExamResponse = evaluateExamJson
						.getResponse();
				// The same assignment is repeated in onPostExecute on the main thread.
				mExamGuid = evaluateExamResponse.getAnswerguid();
				
				map = new HashMap<String, Object>();
				map.put("response", evaluateExamResponse);
			}
			return map;
		}

		@Override
		protected void onPostExecute(Map<String, Object> result) {
			super.onPostExecute(result);
			if (result != null) {
				mEvaluateExamResponse = (EvaluateExamResponse) result
						.get("response");
				mExamGuid = mEvaluateExamResponse.getAnswerguid();
				
				mCorrectTextView.setText(mEvaluateExamResponse.getExamallcorrect());
				// Example: a total of 20 shows "/20题" beside the correct count.
				mAllCountTextView.setText("/"+mEvaluateExamResponse.getExamallcont()+"题");
				
				mAdapter = new EvaluateExamAdapter(EvaluateExamActivity.this,mEvaluateExamResponse);
				mListview.setAdapter(mAdapter);
			}
		}
	}
}
