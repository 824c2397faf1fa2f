/*
 * Shows the comments for one courseware item, named by the "guid" extra, and lets a logged-in user
 * post a new one. onCreate reads the stored login key and the guid, binds the views and creates
 * mCourseDao, then starts MyTask. MyTask loads the comments off the main thread and either fills
 * the list or shows the failure panel with its refresh button. Tapping send reads the key again:
 * with a key it runs PublishAsyncTask and on success reloads through MyTask, and without a key it
 * opens the login screen.
 */
package com.meldaria.gwy.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.CourseCommentAdapter;
import com.meldaria.gwy.biz.DiscussDao;
import com.meldaria.gwy.biz.MicroCourseCommentDao;
import com.meldaria.gwy.entity.CourseCommentResponse;
import com.meldaria.gwy.entity.DetailsOwnDiscussJson;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.IntentUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;

public class CourseCommentActivity extends BaseActivity implements View.OnClickListener{
	
	
	// 课程评论数据接口
	MicroCourseCommentDao mCourseDao ;
	
	private ListView mListview ;

	private Button mEnter ;
	
	private EditText mEditDiscuss ;
	
	private String mDiscussList = ""; // 课件讨论数据
	
	private String mDiscuss = "" ; // 点击讨论发送的数据

	SharedPreferences share ;
	
	private String mKey = "" ;

	private String mGuid = "" ; // 课件的GUID

	private DiscussDao mDao ;
	
	private LinearLayout loadLayout;//显示加载
	private LinearLayout loadFaillayout;// 显示加载失败
	
	private Button bn_refresh;// 刷新

	private LinearLayout mGoBack;
	
	private TextView title ;  // 标题
	
	private String mTitle ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.coursecomment);
		
		// Same preferences file the login screen uses; an empty key string is how this class tells
		// that nobody is logged in.
		share = getSharedPreferences(UserLoginUidActivity.SharedName, Context.MODE_PRIVATE);
		
		mDao = new DiscussDao(this) ;
		
		mKey = share.getString(UserLoginUidActivity.KEY, "") ;
		
		getIntentEntra() ; // 获得Intent传递来的数据
		
		initControl();
        
        // Must come after initControl, because mCourseDao is created there and MyTask takes it as
        // params[0].
        new MyTask().execute(mCourseDao);

	}

	// 获得Intent传来的数据
	private void getIntentEntra(){
		
		// getStringExtra returns null when the launching intent has no "guid"; both the comment
		// load and the publish URL use this value.
		mGuid = getIntent().getStringExtra("guid");

		
	}
	
	
	
	private void initControl(){
		
		mListview = (ListView)findViewById(R.id.details_listview_show);
		
		
		//添加一条数据
		mEnter = (Button)findViewById(R.id.details_button_enter);
		
		mEditDiscuss = (EditText)findViewById(R.id.details_edittext_discuss);
		
		mEnter.setOnClickListener(this);
		
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);
		mGoBack = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		mGoBack.setOnClickListener(this);

        mCourseDao = new MicroCourseCommentDao(this);
	}

	

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.Linear_above_toHome:
			finish();
			break;
		case R.id.details_button_enter:  // 输入数据.
			
			// Read again at click time so a login finished through LoginActivity after this screen
			// opened counts without recreating the activity.
			mKey = share.getString(UserLoginUidActivity.KEY, "") ;
			if(!mKey.equals("")){  // 已经登陆
				new PublishAsyncTask().execute() ;
				// The keyboard is hidden right after the publish task starts, while the entered
				// text stays in the field until a successful post clears it.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
		        imm.hideSoftInputFromWindow(mEditDiscuss.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			
			}
			else{   // 没有登陆.提示登陆   
				
				IntentUtil.start_activity(this, LoginActivity.class) ;
			}
			
			break ;
			
		case R.id.bn_refresh:  // 失败刷新
			// A retry reuses the same dao and guid as the first load.
			new MyTask().execute(mCourseDao);
			break;

		default:
			break;
		}
		
		
	}

	//定义一个时间格式化字符串，供显示用
	private String Date(String longtime){
		SimpleDateFormat   sdf   =   new   SimpleDateFormat(  "yyyy-MM-dd HH:mm:ss");
		// Appending "000" turns a count of seconds into milliseconds, e.g. "5" becomes 5000; text
		// that is not a number makes new Long throw NumberFormatException.
		Long   lt   =   new   Long(longtime + "000");
		String   ret   =   sdf.format(lt);
		return ret; 
	}

    /**
     * 异步任务
     */
    public class MyTask extends AsyncTask<MicroCourseCommentDao, String, CourseCommentResponse> {

        private boolean mUseCache = false;

        public MyTask() {
        }

        public MyTask(boolean useCache) {
            mUseCache = useCache;
        }

        @Override
        protected void onPreExecute() {
            // The loading panel shows during the fetch, and both branches of onPostExecute hide it
            // again.
            loadLayout.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected CourseCommentResponse doInBackground(MicroCourseCommentDao... params) {
            MicroCourseCommentDao dao = params[0];
            // A null response is the only failure signal that onPostExecute checks.
            CourseCommentResponse subResponse = dao.mapperJson(mGuid);
            return subResponse;
        }

        @Override
        protected void onPostExecute(CourseCommentResponse result) {
            super.onPostExecute(result);

            if (result != null) {
                //显示ListView
                loadLayout.setVisibility(View.GONE);
                loadFaillayout.setVisibility(View.GONE);

                // A new adapter is set on each successful load, so a reload replaces the whole
                // list.
                mListview.setAdapter(new CourseCommentAdapter(CourseCommentActivity.this, result.getCommentlist()));
            } else {
                loadLayout.setVisibility(View.GONE);
                loadFaillayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 发布
     *
     */
    class PublishAsyncTask extends AsyncTask<Void, Void, DetailsOwnDiscussJson> {


        private String getUrl(String httpUrl) {
            // The guid and the typed text are percent-encoded before they go into the query
            // string, e.g. the body "a b&c" becomes "a+b%26c", so an '&' in the text cannot start
            // a new parameter.
            String url = String.format(httpUrl + "?guid=%s&body=%s", encodeParam(mGuid), encodeParam(mEditDiscuss.getText().toString()));
            url = url + "&uid=" + encodeParam(mKey);
            return url;
        }

        private String encodeParam(String value) {
            String text = String.valueOf(value);
            // Java platforms must support UTF-8, so the catch below returns the unencoded text
            // only if that encoding were missing.
            try {
                return URLEncoder.encode(text, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return text;
            }
        }

        protected DetailsOwnDiscussJson doInBackground(Void... arg0) {

            DetailsOwnDiscussJson publishJson = null;
            // With no key the result stays null, and onPostExecute reports that as a failed post.
            if(mKey.equals("")){

            }
            else{
                String url = getUrl("http://api.example/service/submentcomment.aspx");
                publishJson = mDao.mapperJson(url, true);

                // A reply whose isErr is anything other than "0" is turned into null, so a
                // server-side error shows the same failure toast as a failed request.
                if(publishJson != null && !publishJson.getResponse().getIsErr().equals("0")){
                    publishJson = null;
                }

            }
            return publishJson;

        }

        protected void onPostExecute(DetailsOwnDiscussJson result) {
            super.onPostExecute(result);
            if (result == null) {
                showLongToast(getResources().getString(R.string.discuss_fail));
            } else {

                showLongToast(getResources().getString(R.string.discuss_succeed));
                mEditDiscuss.setText("");
                // Reloads the comments so the new post appears in the list.
                new MyTask().execute(mCourseDao);//刷新数据
            }
        }
    }
	
}
