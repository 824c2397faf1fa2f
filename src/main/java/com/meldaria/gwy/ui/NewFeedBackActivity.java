/*
 * Shows a chat-style list of feedback messages and lets the user post new feedback. MyTask first
 * loads the list by appending the fetched messages to mChatMsgList, the list the adapter was built
 * with. Posting, and switching between the two filter buttons, run on plain threads that call the
 * DAOs and post results to mHandler. The handler updates the views on the main thread: code 0x111
 * replaces the list, 0x222 appends the sent message, and 0x333 only hides the progress dialog.
 * Every request passes the login key that initView reads from shared preferences.
 */
package com.meldaria.gwy.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.NewFeedBackAdapter;
import com.meldaria.gwy.biz.FeedBackDao;
import com.meldaria.gwy.biz.NewFeedBackDao;
import com.meldaria.gwy.entity.ChartResponse;
import com.meldaria.gwy.entity.ChatMsgEntity;
import com.meldaria.gwy.entity.FeedBackResponse;
import com.meldaria.gwy.ui.base.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NewFeedBackActivity extends BaseActivity implements OnClickListener{
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	/**
	 * send and update show this dialog, and the handler hides it; onDestroy dismisses it.
	 */
	private ProgressDialog mpd;
	private ListView mListView;
	private NewFeedBackDao mChartMsgDao;
	private Button mBtnSend;
	private ImageView mBtnBack;
	private EditText mEditTextContent;
	
	/**
	 * The handler is built on the main thread in onCreate, so handleMessage runs there and may
	 * touch the views.
	 */
	private Handler mHandler;
	//对话框消息内容
	private List<ChatMsgEntity> mDataArrays = new ArrayList<ChatMsgEntity>();
	public List<ChatMsgEntity> mChatMsgList;
	
	private String mKey;
	private SharedPreferences share;
	private NewFeedBackAdapter mAdapter;
	/**
	 * Filter sent to the server as a string: the my-feedback button sets it to 1, and the
	 * all-feedback button sets it to 0.
	 */
	public int mnType = 0;
	 private Button bn_refresh;
	 private Button btnMyFeedBack;
	 private Button btnALLFeedBack;
 //界面初始化
 @Override
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.newfeedback);
  initView();
  //初始化数据
  initData();
  bn_refresh = (Button) findViewById(R.id.bn_refresh);
  bn_refresh.setOnClickListener(this);
  btnMyFeedBack = (Button) findViewById(R.id.btnmyfeedback);
  btnMyFeedBack.setOnClickListener(this);
  btnALLFeedBack = (Button) findViewById(R.id.btnallfeedbcak);
  btnALLFeedBack.setOnClickListener(this);
  mChartMsgDao = new NewFeedBackDao(this);
  //异步获取消息集合
  new MyTask().execute(mChartMsgDao);
  
  
  
  //更新handler消息
  mHandler = new Handler() {
			public void handleMessage(Message msg) {
				// 0x111 carries a list refresh: it fills the list, redraws and clears the input box.
				if (msg.what == 0x111) {
					mpd.hide();
					//清除集合数据
					mChatMsgList.removeAll(mChatMsgList);
					//加入数据集合
					mChatMsgList.addAll(((ChartResponse) msg.obj).getChartmsg());
					mAdapter.notifyDataSetChanged();
					mEditTextContent.setText("");
				}
				if (msg.what == 0x222) {
					mpd.hide();
					mAdapter.appendItem((ChatMsgEntity) msg.obj);
					mAdapter.notifyDataSetChanged();
					// Scrolls to the new last row; with 5 rows the selection is index 4.
					mListView.setSelection(mAdapter.getCount() - 1);
					mEditTextContent.setText("");
				}
				// 0x333 comes after a refresh or send with no response; the input box keeps its text.
				if (msg.what == 0x333) {
					mpd.hide();
				}
			}

		};
 }
 //等待加载
 public class MyTask extends AsyncTask<NewFeedBackDao, String, ChartResponse> {
		private boolean mUseCache = false;
		public MyTask(){
			mUseCache = false;
		}
		public MyTask(boolean useCache){
			mUseCache = useCache;
		}
		protected void onPreExecute() {
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}
		@Override 
		protected ChartResponse doInBackground(NewFeedBackDao... params) {
			NewFeedBackDao dao = params[0];
			
			// mKey is "" when no login is saved, and mnType 1 becomes "1".
			ChartResponse subResponse = dao.mapperJson(mKey,String.valueOf(mnType));
			
			return subResponse;

		}
		@Override
		protected void onPostExecute(ChartResponse result) {
			super.onPostExecute(result);
			if(result!=null){
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				// addAll appends, so when the refresh button runs this task again the fetched rows
				// go after the ones already shown.
				mChatMsgList.addAll(result.getChartmsg());
				mAdapter.notifyDataSetChanged();
			}else{
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		
		}
	}
 //初始化
 private void initView() {
	  loadLayout = (LinearLayout) findViewById(R.id.view_loading);
	  loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
	  bn_refresh =(Button)findViewById(R.id.bn_refresh);
	  bn_refresh.setOnClickListener(this);
   mListView = (ListView) findViewById(R.id.listview);
   mBtnBack = (ImageView) findViewById(R.id.btn_back);
   mBtnBack.setOnClickListener(this);
   mBtnSend = (Button) findViewById(R.id.btn_send);
   mBtnSend.setOnClickListener(this);
   mEditTextContent = (EditText) findViewById(R.id.et_sendmessage);
   //用户连接
   share = getSharedPreferences(UserLoginUidActivity.SharedName,
	   				Context.MODE_PRIVATE);
   //Key
   mKey = share.getString(UserLoginUidActivity.KEY, "");
   //进度条
   mpd = new ProgressDialog(this);
   mpd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
   //更新集合
   mChatMsgList = new ArrayList<ChatMsgEntity>();
   // The adapter is built over mChatMsgList; later code changes that list in place and then calls
   // notifyDataSetChanged.
   mAdapter = new NewFeedBackAdapter(this, mChatMsgList);
   mListView.setAdapter(mAdapter);
  }
 
 private void initData() {

 }
 public void onClick(View view) {
  switch (view.getId()) {
  case R.id.btn_back:
   back();
   break;
  case R.id.btn_send:
   send();
   break;
  case R.id.bn_refresh:
	     new MyTask().execute(mChartMsgDao);
	     break;
  case R.id.btnmyfeedback:
	   // mnType is set before update, so the refresh thread reads the new filter.
	   mnType = 1;
	   update(0);
	   break;
  case R.id.btnallfeedbcak:
	   mnType = 0;
	   update(1);
	   break;
  default:
   break;
  }
 }
 /**
  * Shows the dialog and starts onRefresh; the thread's 0x111 or 0x333 message hides the dialog
  * again.
  */
 public void update(int type){
	mpd.setMessage("稍等，正在更新。。。");
	mpd.show();
			onRefresh();
	}
 //发送操作
 private void send()
 {
	 
  // Only an exactly empty string is refused; text made only of spaces is still sent.
  if (!mEditTextContent.getText().toString().equals(""))//文本框中有内容
  { 
	     // The dialog is hidden by the 0x222 handler when the server returns a response, and by
	     // the 0x333 handler when it returns none.
	     mpd.show();
         onPublish();
  } else	 
  {
	  showLongToast("您还没有输入反馈内容呢！");
  }
 }
 
 private String getDate() {
  Calendar c = Calendar.getInstance();

  String year = String.valueOf(c.get(Calendar.YEAR));
  // Calendar.MONTH counts from 0, hence the +1. No field is zero-padded, so hour 9 and minute 5
  // give "9:5".
  String month = String.valueOf(c.get(Calendar.MONTH) + 1);
  String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
  String hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
  String mins = String.valueOf(c.get(Calendar.MINUTE));

  StringBuffer sbBuffer = new StringBuffer();
  sbBuffer.append(year + "-" + month + "-" + day + " " + hour + ":" + mins);

  return sbBuffer.toString();
 }
 //返回操作
 private void back()
 {
  finish();
 }

 @Override
 public void onDestroy() {
  super.onDestroy();
  // Dismissing the dialog here keeps its window from outliving the activity.
  mpd.dismiss();
 }
 /**
  * Encodes the input text and posts it through FeedBackDao off the main thread, as onPublish does,
  * but its onPostExecute does nothing with the response.
  */
 class PublishAsyncTask extends AsyncTask<FeedBackDao, String, FeedBackResponse>
	{
		private boolean mUseCache = false;	
		
		public PublishAsyncTask()
		{
			mUseCache = false;
		}
		
		public PublishAsyncTask(boolean useCache)
		{
			mUseCache = useCache;
		}
		
		@Override
		protected void onPreExecute() 
		{
			loadLayout.setVisibility(View.VISIBLE);		
			
			super.onPreExecute();
		}
		
		@Override
		protected FeedBackResponse doInBackground(FeedBackDao... params)
		{
			 String strContent = mEditTextContent.getText().toString();
			 String strEncodedContent="";
			 try {
				// UTF-8 is a charset every Java platform must support; if encoding did fail, an
				// empty string would be sent.
				strEncodedContent= URLEncoder.encode(strContent,"UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			FeedBackDao dao = params[0];
			 
			FeedBackResponse subResponse = dao.mapperJson(strEncodedContent,"",mKey);
			
			return subResponse;

		}
		
		@Override
		protected void onPostExecute(FeedBackResponse result) 
		{
			super.onPostExecute(result);
			
		}
	}
 //异步操作 完成消息 发送更新文本框对话消息内容
 public void onPublish() {
	  new Thread() {
	   public void run() {
		   // The text is read when the thread runs and is URL-encoded as UTF-8 for the request;
		   // the new row shows the unencoded text.
		   String strContent = mEditTextContent.getText().toString();
			 String strEncodedContent="";
			 try {
				strEncodedContent= URLEncoder.encode(strContent,"UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
	    FeedBackDao feedBackDao = new FeedBackDao(NewFeedBackActivity.this);
	    FeedBackResponse subResponse = feedBackDao.mapperJson(strEncodedContent,"", mKey);
	  	  if (subResponse != null) {
			   ChatMsgEntity tempInfo = new ChatMsgEntity();
			   tempInfo.setText(strContent);
			   tempInfo.setIsComMeg("1");
			   // The date, avatar and name come from the server's response, not from the device.
			   tempInfo.setDate(subResponse.getDate());
			   tempInfo.setHeadimg(subResponse.getHeadimg());
			   tempInfo.setName(subResponse.getName());
			   // The row is appended on the main thread by the handler, which then tells the adapter.
			   Message msg = new Message();
			   msg.obj = tempInfo;
			   msg.what = 0x222;
			   mHandler.sendMessage(msg);

	    } else {
			   mHandler.sendEmptyMessage(0x333);
	    }

	   };
	  }.start();

	 }
 //更新消息列表
 public void onRefresh() {
	  new Thread() {
	   public void run() {
		    NewFeedBackDao dao = new NewFeedBackDao(NewFeedBackActivity.this);
			ChartResponse subResponse = dao.mapperJson(mKey,String.valueOf(mnType));
	     if (subResponse != null) {
	     Message msg = new Message();
		   msg.what = 0x111;
		   msg.obj = subResponse;
		   mHandler.sendMessage(msg);
	     } else {
		   mHandler.sendEmptyMessage(0x333);
	     }
	   }
	  }.start();
	 }
}
