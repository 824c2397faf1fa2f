/*
 * Builds the 行测 section page. One MyTask calls NewXcDao with a fixed guid, the exam type from
 * MyApplication and the saved login key. On success it fills an advert image, the past-paper list,
 * the special-column list and an expandable list of units, all inside one ScrollView. After the
 * lists are filled, and after each unit is expanded or collapsed, they are re-measured with
 * Utility.setListViewHeightBasedOnChildren, and the page scrolls back to the top. mExamGuid is set
 * from the response and later used by the advert's click handler. The other buttons open sibling
 * screens.
 */
package com.meldaria.gwy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meldaria.gwy.MyApplication;
import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.UnitKnowExpandBaseAdapter;
import com.meldaria.gwy.adapter.XcLnztAdapter;
import com.meldaria.gwy.adapter.XcSpecialAdapter;
import com.meldaria.gwy.biz.NewXcDao;
import com.meldaria.gwy.entity.KdInfo;
import com.meldaria.gwy.entity.UnitKnowInfo;
import com.meldaria.gwy.entity.XcResponse;
import com.meldaria.gwy.ui.base.BaseActivity;
import com.meldaria.gwy.utils.Utility;

/**
 * 行测 section, the sibling of NewShenlunActivity (same DAO and layout, the 行测 guid): past papers,
 * the 考点练习 units and special columns.
 */
public class NewXcActivity extends BaseActivity implements View.OnClickListener {

	public ListView mListView;
	public ListView mSpecialListView;
	public ExpandableListView mKdList;
	public ImageView mExamadvImg;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private TextView mSpecialMoreView;
	private ScrollView mScrollView;
	private NewXcDao mXcDao;
	private String mKey;
	/**
	 * Stays empty until a load succeeds, so tapping the advert earlier sends "" as the guid.
	 */
	private String mExamGuid = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newxclayout);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		// One listener handles all twelve ids; mainxcbtn has no case in onClick, so tapping it
		// does nothing.
		for (int id : new int[] { R.id.bn_refresh, R.id.mainspecialadvimg, R.id.zkgg_more, R.id.commonreturn,
				R.id.specialnumtext, R.id.mainhomebtn, R.id.mainxcbtn, R.id.mainshlunbtn, R.id.btnmember, R.id.btnknowarticle,
				R.id.btnshenlun, R.id.searchbtn })
			findViewById(id).setOnClickListener(this);
		mExamadvImg = (ImageView) findViewById(R.id.mainspecialadvimg);
		mSpecialMoreView = (TextView) findViewById(R.id.specialnumtext);
		// Read once when the screen is created and sent with every load; isLogin and the member
		// button read the preference again instead.
		mKey = getSharedPreferences(UserLoginUidActivity.SharedName, Context.MODE_PRIVATE).getString(UserLoginUidActivity.KEY, "");
		mListView = (ListView) findViewById(R.id.exam_list);
		mSpecialListView = (ListView) findViewById(R.id.special_list);
		mKdList = (ExpandableListView) findViewById(R.id.unitknow);
		// Passing null removes the default expand arrow from the group rows.
		mKdList.setGroupIndicator(null);
		((TextView) findViewById(R.id.commontitle)).setText("行测");
		((TextView) findViewById(R.id.zkgg_title)).setText("真题演练 | " + ((MyApplication) getApplication()).getExamType() + "公考");
		mScrollView = (ScrollView) findViewById(R.id.myScrollView);
		((Button) findViewById(R.id.mainxcbtn)).setTextColor(getResources().getColor(R.color.red));
		mXcDao = new NewXcDao(this);
		new MyTask().execute(mXcDao);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commonreturn:
			finish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute(mXcDao);
			break;
		case R.id.btnknowarticle:
		// The knowledge-article button has no case of its own and falls through to the home
		// screen.
		case R.id.mainhomebtn:
			openActivity(NewMainActivity.class);
			break;
		case R.id.btnshenlun:
			openActivity(ShenLunActivity.class);
			break;
		case R.id.searchbtn:
			openActivity(SearchExamActivity.class);
			break;
		case R.id.mainshlunbtn:
			openActivity(NewShenlunActivity.class);
			break;
		case R.id.btnmember:
			openActivity(getSharedPreferences(UserLoginUidActivity.SharedName, Context.MODE_PRIVATE)
					.getString(UserLoginUidActivity.KEY, "").equals("") ? LoginActivity.class : UserCenterActivity.class);
			break;
		case R.id.zkgg_more:
			// The more link passes the same fixed guid that MyTask sends, together with a second
			// fixed "slguid", to LnztActivity.
			Intent intent = new Intent();
			intent.putExtra("title", "真题演练");
			intent.putExtra("guid", "630060ec6cbd431ea2307efcda6c54be");
			intent.putExtra("slguid", "834d6a371971406f9f7dd5afb1eb9b20");
			intent.setClass(this, LnztActivity.class);
			startActivity(intent);
			break;
		case R.id.mainspecialadvimg:
			Intent exam = new Intent();
			exam.putExtra("guid", mExamGuid);
			exam.putExtra("title", "真题演练");
			exam.putExtra("type", "2");
			exam.setClass(this, PieceExamActivity.class);
			startActivity(exam);
			break;
		case R.id.specialnumtext:
			openActivity(SpecialActivity.class);
			break;
		default:
			break;
		}
	}

	/**
	 * Returns 1 when a login key is saved and 0 otherwise.
	 */
	public int isLogin() {
		// Read afresh, so a login made from this screen counts at once.
		return getSharedPreferences(UserLoginUidActivity.SharedName, Context.MODE_PRIVATE).getString(UserLoginUidActivity.KEY, "").equals("") ? 0 : 1;
	}

	public class MyTask extends AsyncTask<NewXcDao, String, XcResponse> {

		protected void onPreExecute() {
			loadLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		protected XcResponse doInBackground(NewXcDao... params) {
			MyApplication myApp = (MyApplication) getApplication();
			// The first argument is the fixed guid that is also passed by the zkgg_more intent.
			return params[0].mapperJson("630060ec6cbd431ea2307efcda6c54be", myApp.getExamType(), mKey);
		}

		protected void onPostExecute(XcResponse result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				loadFaillayout.setVisibility(View.GONE);
				// imageLoader and options are not declared in this class and come from
				// BaseActivity.
				imageLoader.displayImage(result.getEaxmpic(), mExamadvImg, options, null);
				mExamGuid = result.getExamguid();
				// For example, a special count of 5 gives "共5个专栏，查看更多".
				mSpecialMoreView.setText("共" + result.getSpecialcount() + "个专栏，查看更多");
				mListView.setAdapter(new XcLnztAdapter(NewXcActivity.this, result.getLnztlist()));
				mSpecialListView.setAdapter(new XcSpecialAdapter(NewXcActivity.this, result.getSpeciallist()));
				// As in NewShenlunActivity: the first unit open, a tap on a unit toggles it and the list is re-measured.
				mKdList.setAdapter(new UnitKnowExpandBaseAdapter<NewXcActivity>(NewXcActivity.this, result.getUnitlist()) {
					// A tap on a knowledge point opens KdPxActivity with that point's guid and
					// name.
					protected void onChildClick(UnitKnowInfo group, KdInfo child) {
						startActivity(new Intent(NewXcActivity.this, KdPxActivity.class).putExtra("guid", child.getGuid()).putExtra("name", child.getName()));
					}

					// The listener is set again on each bind and captures the isExpanded value of
					// that bind, so a tap toggles from the state the row was last drawn with.
					public View getGroupView(final int g, final boolean isExpanded, View convertView, ViewGroup parent) {
						convertView = super.getGroupView(g, isExpanded, convertView, parent);
						convertView.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								if (isExpanded) mKdList.collapseGroup(g);
								else mKdList.expandGroup(g);
								// Expanding or collapsing changes the list's full height, so it is
								// measured again to stay fully visible inside the ScrollView.
								Utility.setListViewHeightBasedOnChildren(mKdList);
							}
						});
						return convertView;
					}
				});
				// The first unit opens before measuring, so the measured height already includes
				// its children.
				mKdList.expandGroup(0);
				Utility.setListViewHeightBasedOnChildren(mKdList);
				Utility.setListViewHeightBasedOnChildren(mListView);
				Utility.setListViewHeightBasedOnChildren(mSpecialListView);
				// Growing the lists can move the scroll position, so the page is put back at the
				// top.
				mScrollView.smoothScrollTo(0, 0);
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
