/*
 * Shows a paged list of study articles for one tag, fetched through BeikaoListDao. The first page
 * comes from MyTask. Pull-to-refresh and load-more run on plain threads that post message 273 to a
 * main-thread Handler, which replaces the items when arg1 is 1 and appends them otherwise. Each
 * path updates the footer count and hides the list's more button once the item count reaches the
 * server total. The tag name and guid are also stored on MyApplication, and onResume refreshes the
 * list when the application's guid no longer matches this screen's.
 */
package com.meldaria.gwy.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.MyApplication;
import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.BeiKaoListAdapter;
import com.meldaria.gwy.biz.BeikaoListDao;
import com.meldaria.gwy.entity.SubjectInfoList;
import com.meldaria.gwy.entity.SubjectInfoResponse;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class BeikaoListActivity extends BaseActivity implements
        View.OnClickListener {
    public TextView footTextView;

    public RefreshListView mListView;

    private BeiKaoListAdapter mBeiKaoListAdapter;

    private LinearLayout loadLayout, loadFaillayout;

    private BeikaoListDao mBeikaoListDao;

    public List<SubjectInfoList> mSubjectInfoList;

    private Handler mHandler;

    private View moreView;

    public TextView titleView;
    public ImageView imgBack;
    public TextView kdTextView;
    /**
     * Server total kept as text; set by the first load and by each refresh, then parsed to decide
     * whether the more button shows.
     */
    private String mKnowName = "";
    private String mKnowGuid = "";
    private String mAllCount = "";
    /**
     * Copied from the intent's "type" extra; the value "2" sends the top bar click to
     * KdbeokaoListActivity, any other value to KdListActivity.
     */
    private String examType= "0";
    private LinearLayout topSelectBarLayout;

 /**
  * Passed as the third argument to every mapperJson call on this screen.
  */
 private String subjectGuid = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beikaolistlayout);
        InitControl();
        mBeikaoListDao = new BeikaoListDao(this);
        // Must run after InitControl, because the task reads mKnowGuid and subjectGuid and fills
        // the list and adapter created there.
        new MyTask().execute(mBeikaoListDao);
    }

    private void InitControl() {
        Intent i = getIntent();
        mKnowName = i.getStringExtra("name");
        mKnowGuid = i.getStringExtra("guid");
        examType=i.getStringExtra("type");
        subjectGuid=i.getStringExtra("subguid");
        // Storing the tag in the application lets onResume notice a different guid when the
        // activity comes back to the front.
        MyApplication myApp = (MyApplication) getApplication();
        myApp.setTagName(mKnowName);
        myApp.setTagGuid(mKnowGuid);
        titleView = (TextView) findViewById(R.id.commontitle);
        titleView.setText("备考资料");
        footTextView = (TextView) findViewById(R.id.foot_title);
        kdTextView = (TextView) findViewById(R.id.textview_details_title);
        // The guid "all" gets a generic heading instead of the tag name.
        if(mKnowGuid.equals("all")){
        	kdTextView.setText("全部备考文章");
        }
        else{
        	kdTextView.setText(mKnowName);	
        }
        	
        mListView = (RefreshListView) findViewById(R.id.home_news_top);
        mListView.setCacheColorHint(Color.TRANSPARENT);
        // 正在加载的小圆圈
        loadLayout = (LinearLayout) findViewById(R.id.view_loading);
        // 提示加载失败的布局
        loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
        topSelectBarLayout=(LinearLayout)findViewById(R.id.topbarselect);
        topSelectBarLayout.setOnClickListener(this);
        // 初始化事件
        InitData();
        imgBack = (ImageView) findViewById(
				R.id.commonreturn);
		imgBack.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				finish();
			}
		});

        // The list is created empty, so the initial MyTask result can simply be appended to it.
        mSubjectInfoList = new ArrayList<SubjectInfoList>();
        mBeiKaoListAdapter = new BeiKaoListAdapter(this, mSubjectInfoList);
        mListView.setAdapter(mBeiKaoListAdapter);
        // Created on the main thread, so handleMessage runs there even though the messages come
        // from worker threads.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Message code 273 is posted by both onRefresh and onLoadMore with the response;
                // the handler runs on the main thread, so the list is only changed and the adapter
                // told there.
                if (msg.what == 273) {
                    SubjectInfoResponse subResponse = (SubjectInfoResponse) msg.obj;
                    // arg1 1 marks a refresh: the total is taken from this response and the old
                    // items are dropped before the new page is added.
                    if (msg.arg1 == 1) {
                        mAllCount = subResponse.getSubjectcount().toString();
                        mSubjectInfoList.removeAll(mSubjectInfoList);
                    }
                    mSubjectInfoList.addAll(subResponse.getSubjectlist());
                    mBeiKaoListAdapter.notifyDataSetChanged();
                    footTextView.setText("当前显示" + mSubjectInfoList.size() + "篇文章"
                            + "/" + "共" + mAllCount + "篇文章");
                    // Example: with a total of 25 and 20 items shown, the more button stays
                    // visible; after the next page brings the count to 25 it is hidden.
                    int currentCount = mBeiKaoListAdapter.getCount();
                    int allCount = Integer.parseInt(mAllCount);
                    if (allCount <= currentCount) {
                        mListView.modifyMoreButtonText(View.GONE);
                    } else {
                        mListView.modifyMoreButtonText(View.VISIBLE);
                    }

                }
            }
        };

    }

    public void InitData() {
        mListView
                .setOnRefreshListener(new RefreshListView.RefreshListener() {

                    @Override
                    public Object refreshing() {
                        onRefresh();
                        return "ok";
                    }

                    @Override
                    public void refreshed(Object obj) {
                        // 不是必须的需要根据业务需求处理
                    }

                    @Override
                    public void more() {
                        onLoadMore();
                    }

                    @Override
                    public void moreed() {
                        // 不是必须的需要根据业务需求处理
                    }
                });

    }

    // 下拉刷新事件
    public void onRefresh() {
        new Thread() {
            public void run() {
                // Each refresh builds its own dao rather than sharing mBeikaoListDao with MyTask.
                BeikaoListDao dao = new BeikaoListDao(
                        BeikaoListActivity.this);
                SubjectInfoResponse subResponse = dao.mapperJson(mKnowGuid,
                        "0",subjectGuid);
                // A null response sends no message, so the current items stay on screen.
                if (subResponse != null) {
                    Message msg = new Message();
                    msg.what = 273;
                    msg.arg1 = 1;
                    msg.obj = subResponse;
                    mHandler.sendMessage(msg);
                }
            };
        }.start();
    }

    // 加载更多
    public void onLoadMore() {
        new Thread() {
            public void run() {
                BeikaoListDao dao = new BeikaoListDao(
                        BeikaoListActivity.this);
                // The number of items already shown is the offset for the next page; 20 items give
                // "20".
                int count = mBeiKaoListAdapter.getCount();
                String strCount = String.valueOf(count);
                SubjectInfoResponse subResponse = dao.mapperJson(mKnowGuid,
                        strCount,subjectGuid);
                if (subResponse != null) {
                    // Sent without arg1: load more appends to the existing items, unlike refresh,
                    // which clears them first.
                    Message msg = new Message();
                    msg.what = 273;
                    msg.obj = subResponse;
                    mHandler.sendMessage(msg);
                }
            }
        }.start();

    }

    /**
     * Loads the first page when the screen opens: shows the loading layout, fetches offset 0 in
     * the background, then fills the list or swaps in the failure layout.
     */
    public class MyTask extends AsyncTask<BeikaoListDao, String, SubjectInfoResponse> {

        private boolean mUseCache;

        public MyTask() {
            mUseCache = false;
        }

        public MyTask(boolean useCache) {
            mUseCache = useCache;
        }

        @Override
        protected void onPreExecute() {
            loadLayout.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected SubjectInfoResponse doInBackground(BeikaoListDao... params) {
            BeikaoListDao dao = params[0];
            SubjectInfoResponse subResponse = dao.mapperJson(mKnowGuid, "0",subjectGuid);
            return subResponse;
        }

        @Override
        protected void onPostExecute(SubjectInfoResponse result) {
            super.onPostExecute(result);
            if (result != null) {
                loadLayout.setVisibility(View.GONE);
                loadFaillayout.setVisibility(View.GONE);
                // Appends without clearing, since the list is still empty on the first load.
                mSubjectInfoList.addAll(result.getSubjectlist());
                mAllCount = result.getSubjectcount().toString();
                footTextView.setText("当前显示" + mSubjectInfoList.size() + "篇文章"
                        + "/" + "共" + result.getSubjectcount() + "篇文章");
                mBeiKaoListAdapter.notifyDataSetChanged();
                int currentCount = mBeiKaoListAdapter.getCount();
                int allCount = Integer.parseInt(mAllCount);
                if (allCount <= currentCount) {
                    mListView.modifyMoreButtonText(View.GONE);
                } else {
                    mListView.modifyMoreButtonText(View.VISIBLE);
                }
            } else {
                loadLayout.setVisibility(View.GONE);
                loadFaillayout.setVisibility(View.VISIBLE);
            }
        }

    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.topbarselect:
		  Intent intenthome=new Intent();
			intenthome.putExtra("type", examType);
			// Chooses which list screen opens from the top bar, based on examType.
			if(examType.equals("2"))
			intenthome.setClass(BeikaoListActivity.this, KdbeokaoListActivity.class);
			else
			intenthome.setClass(BeikaoListActivity.this, KdListActivity.class);
			startActivity(intenthome);
		     break;
		
		
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MyApplication myApp = (MyApplication) getApplication();
		// When the stored guid differs, the heading, the local guid and the list are updated to
		// match it.
		if(!mKnowGuid.equals(myApp.getTagGuid())){
			kdTextView.setText(myApp.getTagName());
			mKnowGuid=myApp.getTagGuid();
			onRefresh();
		}
	}

}
