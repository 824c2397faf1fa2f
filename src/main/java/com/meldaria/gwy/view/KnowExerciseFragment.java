/*
 * Shows the exercise list of one knowledge point and opens exercise screens from it. The caller
 * first passes the response and host activity through InitPieceArticleFragment, and onCreateView
 * then hands the exercise list to KnowExcriseAdapter. Tapping a row opens EvaluateExamActivity for
 * that exercise. The button opens KnowExciseActivity for the whole point named by mKnowGuid. Both
 * launches rely on mActivity, so the init call must come before the view is built or clicked.
 */
package com.meldaria.gwy.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.adapter.KnowExcriseAdapter;
import com.meldaria.gwy.entity.KnowExerciseInfoList;
import com.meldaria.gwy.entity.KnowInfoResponse;
import com.meldaria.gwy.ui.EvaluateExamActivity;
import com.meldaria.gwy.ui.KnowExciseActivity;
import com.meldaria.gwy.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class KnowExerciseFragment extends Fragment implements View.OnClickListener{
	
	private FragmentActivity mActivity;
	private ListView mListView;
	private KnowInfoResponse mKnowInfoResponse;
	/**
	 * Starts empty but is replaced wholesale by the response's exercise list in
	 * InitPieceArticleFragment; the adapter receives whichever list is held when the view is
	 * built.
	 */
	private List<KnowExerciseInfoList> items_list = new ArrayList<KnowExerciseInfoList>();
	private KnowExcriseAdapter mAdapter;
	private ImageView mExcriseBtn;
	
	private String mKnowGuid;
	
	

	public String getmKnowGuid() {
		return mKnowGuid;
	}

	public void setmKnowGuid(String mKnowGuid) {
		this.mKnowGuid = mKnowGuid;
	}

	/**
	 * Must run before onCreateView, since the view reads items_list and builds the adapter with
	 * mActivity.
	 */
	public void InitPieceArticleFragment(KnowInfoResponse knowInfoResponse,FragmentActivity activity)
	{
		mActivity = activity;
		mKnowInfoResponse = knowInfoResponse;
		items_list = knowInfoResponse.getExerciselist();	
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);  

		
		
		View view = inflater.inflate(R.layout.knowexcrise, null);
		mListView = (ListView) view.findViewById(R.id.knowexcriselistview);
		mExcriseBtn = (ImageView)view.findViewById(R.id.knowexcrisebtn);
		mExcriseBtn.setOnClickListener(this);
		
		mAdapter = new KnowExcriseAdapter(mActivity);
		mAdapter.AppendList(items_list);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The adapter's item at the tapped position supplies the guid and name, which
				// become the launched screen's guid and title.
				KnowExerciseInfoList item = (KnowExerciseInfoList) mAdapter.getItem(position);
				startKnowEvaluateExamActivity(item.getGuid(),item.getName());
				
			}
		});			
		
		
		
		return view;
	}
	
	/**
	 * Passes the four values to IntentUtil as named string pairs guid, title, knowguid and type.
	 */
	public void startKnowExciseActivity(Activity mContext,String guid,String title,String knowguid,String type)
	{
		IntentUtil.start_activity(mContext, KnowExciseActivity.class,
				new BasicNameValuePair("guid", guid), 
				new BasicNameValuePair("title", title),
				new BasicNameValuePair("knowguid", knowguid),
				new BasicNameValuePair("type", type));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.knowexcrisebtn:
			// The point's guid and type "1" ask for random questions across the whole point named by
			// mKnowGuid, so setmKnowGuid must have been called first.
			startKnowExciseActivity(mActivity, mKnowGuid, "随机选题", mKnowGuid, "1");
			break;
		default:
			break;
		}
		
	}
	
	public void startKnowEvaluateExamActivity(String strGuid,String strTitle)
	{

    	Intent intent = new Intent();  
    	intent.putExtra("guid",strGuid);  
    	intent.putExtra("title", strTitle);
    	// Type "1" and answer "qq" are the same for every launch from this list; only guid and
    	// title change with the tapped row.
    	intent.putExtra("type", "1");
    	intent.putExtra("answer", "qq");
    	intent.setClass(mActivity, EvaluateExamActivity.class);  
    	// Starts through the fragment itself, so it must be attached; mActivity only serves as the
    	// context for the target class.
    	startActivity(intent);
	}
}
