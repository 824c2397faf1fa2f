/*
 * Builds a screen of exam practice material: a past-exam list, an expandable list of knowledge
 * units, a list of special columns and a banner image. All of them are filled from one NewXcDao
 * response loaded in the background. onCreate wires the tab bar, finds the other views, reads the
 * saved login key and sets the heading from the exam type held in MyApplication; it then creates
 * the DAO and starts MyTask. On success the task fills the three lists, expands the first unit
 * group, sizes each list to its content for the outer scroll view and sets mInitHeight. On failure
 * it shows the failure panel, whose refresh button reruns the task. Clicks on the banner, the more
 * links and the tab bar open other screens, some with extras taken from the response.
 */
package com.meldaria.gwy.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meldaria.gwy.MyApplication;
import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.SlKdlxExpandAdapter;
import com.meldaria.gwy.adapter.SlLnztAdapter;
import com.meldaria.gwy.adapter.SlSpecailAdapter;
import com.meldaria.gwy.biz.NewXcDao;
import com.meldaria.gwy.entity.KdInfo;
import com.meldaria.gwy.entity.XcResponse;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.IntentUtil;

import java.util.List;

public class NewShenlunActivity extends BaseActivity implements View.OnClickListener 
{
	public ListView mListView;
	public ExpandableListView mKdList;
	private ImageView mReturnImg;
	/**
	 * Login key copied in initControl and sent with every load; it is not refreshed while the
	 * screen stays open.
	 */
	private String mKey;
	private SharedPreferences share;
	
	public TextView mTitleView;
	
	/**
	 * Set to 1 after the first successful load; before that, setListViewHeight leaves the unit
	 * list alone.
	 */
	public  int mInitHeight = 0;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private Button bn_refresh;
	public ImageView mExamadvImg;
	private TextView mExamTitle;
	public TextView mMoreLnztTextView;
	private ScrollView mScrollView;
	public List<KdInfo> mKdInfoList;
	/**
	 * Exam id from the last successful response; it is empty until then, and a banner click passes
	 * it on as the guid extra.
	 */
	private String mExamGuid="";
	private TextView mTargetExamTxtView;

	private NewXcDao mXcDao;
	
	private Button mHomeButton;
	private Button mXcButton;
	private Button mSlButton;
	private Button mMemberButton;
	
	private LinearLayout mExamSelectImage;
	
	public ListView mSpecialListView;
	private TextView mSpecialMoreView; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newxclayout);
		getIntent();
		InitMember();
		initControl();
		// Must follow initControl, which assigns the heading view that initTitle writes to.
		initTitle();
		// Created after the views are set up; the task started next runs with this DAO, and the
		// refresh button reuses it.
		mXcDao = new NewXcDao(this);
		//显示加载进度框 	
		new MyTask().execute(new NewXcDao[]{mXcDao});
	}

	private void initControl()
	{
		loadLayout = (LinearLayout)findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout)findViewById(R.id.view_load_fail);
		bn_refresh = 	(Button)findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);
		
		mExamadvImg=(ImageView)findViewById(R.id.mainspecialadvimg);
		mExamadvImg.setOnClickListener(this);
		mMoreLnztTextView=(TextView)findViewById(R.id.zkgg_more);
		mMoreLnztTextView.setOnClickListener(this);

		mReturnImg = (ImageView)findViewById(R.id.commonreturn);
		mReturnImg.setOnClickListener(this);
		findViewById(R.id.btnknowarticle).setOnClickListener(this);
		findViewById(R.id.btnshenlun).setOnClickListener(this);
		findViewById(R.id.searchbtn).setOnClickListener(this);

		mSpecialMoreView = (TextView)findViewById(R.id.specialnumtext);
		mSpecialMoreView.setOnClickListener(this);

		share = getSharedPreferences(UserLoginUidActivity.SharedName, Context.MODE_PRIVATE);
		mKey=share.getString(UserLoginUidActivity.KEY, "");
		mListView = (ListView)findViewById(R.id.exam_list);
		mListView.setCacheColorHint(Color.TRANSPARENT);

		mKdList=(ExpandableListView)findViewById(R.id.unitknow);
		mKdList.setCacheColorHint(Color.TRANSPARENT);
		// Null removes the default expand/collapse arrow from unit groups.
		mKdList.setGroupIndicator(null);
		
		mSpecialListView = (ListView)findViewById(R.id.special_list);
		mSpecialListView.setCacheColorHint(Color.TRANSPARENT);
		
		mTitleView = (TextView)findViewById(R.id.commontitle);
		mTitleView.setText("申论");
		
		mExamTitle=(TextView)findViewById(R.id.zkgg_title);
		mScrollView=(ScrollView)findViewById(R.id.myScrollView);
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
			
        	case R.id.btnknowarticle:
			Intent intentsl = new Intent();
			intentsl.setClass(this, NewMainActivity.class);
			startActivity(intentsl);
			break;
			
        	case R.id.commonreturn:
        		this.finish();
        		break;
        	case R.id.bn_refresh:
        		new MyTask().execute(new NewXcDao[]{mXcDao});
        		break;
        	case R.id.mainhomebtn:
        		Intent intent = new Intent();
    			intent.setClass(this, NewMainActivity.class);
    			startActivity(intent);
    			break;
        	case R.id.mainxcbtn:
        		Intent intent2 = new Intent();
    			intent2.setClass(this, NewXcActivity.class);
    			startActivity(intent2);
    			break;
        	case R.id.btnmember:
        		// Reads preferences again at click time, so a login made after this screen opened
        		// leads to the user center.
        		SharedPreferences share = getSharedPreferences(UserLoginUidActivity.SharedName, Context.MODE_PRIVATE);
				if (!share.getString(UserLoginUidActivity.KEY, "").equals("")) {
					IntentUtil.start_activity(this, UserCenterActivity.class);
				} else IntentUtil.start_activity(this, LoginActivity.class);
				break;
        	case R.id.zkgg_more:
	    	    // Opens the full past-exam list with a fixed title and two fixed ids; unlike the
	    	    // banner, it does not depend on the loaded response.
	    	    Intent intent7 = new Intent();
	    	    intent7.putExtra("title", "真题演练");
   	            intent7.putExtra("guid", "630060ec6cbd431ea2307efcda6c54be");
   	            intent7.putExtra("slguid","834d6a371971406f9f7dd5afb1eb9b20");
	    	    intent7.setClass(this, LnztActivity.class); 
	    	    startActivity(intent7); 
    			break;
        	case R.id.btnshenlun:
        		Intent intentsl2 = new Intent();
        		intentsl2.setClass(this, ShenLunActivity.class);
    			startActivity(intentsl2);
    			break;
        	case R.id.searchbtn:
    			Intent intentsearch = new Intent();
    			intentsearch.setClass(this, SearchExamActivity.class);
    			startActivity(intentsearch);
    			break;
        	case R.id.mainspecialadvimg:
        	    // Opens the exam given by the last loaded response; before a successful load the
        	    // guid extra is an empty string.
        	    Intent intent2exampiecontent = new Intent();
        		intent2exampiecontent.putExtra("guid", mExamGuid);
        		intent2exampiecontent.putExtra("title", "真题演练");
        		intent2exampiecontent.putExtra("type", "2");
        		intent2exampiecontent.setClass(this, PieceExamActivity.class); 
        		startActivity(intent2exampiecontent);
        		break;
        	case R.id.specialnumtext:
    			Intent special = new Intent();
    			special.setClass(this, SpecialActivity.class);
    			startActivity(special);
    			break;
			default:
				break;
		}
	}
	
	/**
	 * Gives a list a fixed height equal to its rows plus dividers so it shows fully inside the
	 * scroll view. For an ExpandableListView, getAdapter returns the flattened rows, so only
	 * groups and the children of expanded groups are counted. Example: four rows of 80 px with a 1
	 * px divider give 320 + 3 = 323 px.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView)
	{
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) // listAdapter.getCount()返回数据项的数目
		{
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}
		
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// One divider per gap between rows.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}
	/**
	 * Re-measures the unit list after its rows change, but only once the first load has set
	 * mInitHeight to 1.
	 */
	public void setListViewHeight()
	{
		if(mInitHeight==1){
			setListViewHeightBasedOnChildren(mKdList);
		}
	}
	/**
	 * Flips the group to the opposite of the state passed in; this method does not resize the
	 * list, which setListViewHeight does.
	 */
	public void expandGroup(int groupPosition,boolean isExpand){//false 未展开 true展开
	    if(!isExpand){
	          mKdList.expandGroup(groupPosition);
	    }else{
	          mKdList.collapseGroup(groupPosition);
	    }
	} 
	public void initTitle(){
		MyApplication myApp=(MyApplication)this.getApplication();
	    mExamTitle.setText("真题演练 | "+myApp.getExamType()+"公考");
	}
	 public void InitMember()
	 {
			 //底部
		    mHomeButton=(Button)findViewById(R.id.mainhomebtn);  
			mHomeButton.setOnClickListener(this);
			
			mXcButton=(Button)findViewById(R.id.mainxcbtn);
			mXcButton.setOnClickListener(this);
			
			mSlButton=(Button)findViewById(R.id.mainshlunbtn);  
			mSlButton.setOnClickListener(this);
			mMemberButton = (Button)findViewById(R.id.btnmember);
			mMemberButton.setOnClickListener(this);
			
			
			// Bounds are set first because setCompoundDrawables uses them as given; the drawable
			// then sits above the shenlun tab's text.
			Drawable dra =this.getResources().getDrawable(R.drawable.shenlun32hot);
			dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
			mSlButton.setCompoundDrawables(null, dra, null, null);
	}
	public int isLogin()
	{
		return mKey.equals("")?0:1;
	}
	 
	/**
	 * Same load cycle as the other start points: loading panel on, request off the UI thread,
	 * result handled on the UI thread.
	 */
	public class MyTask extends AsyncTask<NewXcDao, String, XcResponse> {
		private boolean mUseCache;
			
		//构造 
		public MyTask() {
			mUseCache = false;
		}
		
		public MyTask(boolean useCache) {
			mUseCache = useCache;
		}
		
		protected void onPreExecute() {
			loadLayout.setVisibility(android.view.View.VISIBLE);
			super.onPreExecute();
		}
		
		
		protected XcResponse doInBackground(NewXcDao... params) {
			// The exam type is read from the application each time the task runs, so a refresh
			// picks up a changed type.
			MyApplication myApp=(MyApplication)getApplication();
			NewXcDao dao = params[0];
			// The first argument is a fixed id, the same one the more link passes as slguid; the
			// login key comes from initControl.
			XcResponse subResponse=dao.mapperJson("834d6a371971406f9f7dd5afb1eb9b20",myApp.getExamType(),mKey);
			return subResponse;
		}

		protected void onPostExecute(XcResponse result) {
			super.onPostExecute(result);
			// Null means the load failed, and the panels are swapped accordingly.
			if(result!=null)
			{
				loadLayout.setVisibility(android.view.View.GONE);
				loadFaillayout.setVisibility(android.view.View.GONE);
				
				// imageLoader and options are inherited fields; the banner shows the picture
				// address from the response.
				imageLoader.displayImage(result.getEaxmpic(), mExamadvImg, options, null);
				mExamGuid=result.getExamguid();
				// For example, a special count of 5 shows "共5个专栏，查看更多".
				mSpecialMoreView.setText("共"+result.getSpecialcount()+"个专栏，查看更多");
				
				mListView.setAdapter(new SlLnztAdapter(NewShenlunActivity.this,result.getLnztlist()));
				
				mKdList.setAdapter(new SlKdlxExpandAdapter(NewShenlunActivity.this,result.getUnitlist()));
				// Expanded before measuring so that the first group's children are included in the
				// height computed below.
				mKdList.expandGroup(0);
				mSpecialListView.setAdapter(new SlSpecailAdapter(NewShenlunActivity.this,result.getSpeciallist()));
				
				setListViewHeightBasedOnChildren(mKdList);
				setListViewHeightBasedOnChildren(mListView);
				setListViewHeightBasedOnChildren(mSpecialListView);
				// From here on, setListViewHeight may resize the unit list.
				mInitHeight=1;
				// Scrolls back to the top after the lists have grown.
				mScrollView.smoothScrollTo(0, 0);
				   
			}
			else
			{
				loadLayout.setVisibility(android.view.View.GONE);
				loadFaillayout.setVisibility(android.view.View.VISIBLE);
			}
		}
	}
	  
}
