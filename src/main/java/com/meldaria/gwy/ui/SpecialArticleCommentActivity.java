/*
 * Posts one comment on a special-column article and reports it back to the caller through the
 * activity result. onCreate sets a default result of photo "1" with RESULT_CANCELED, so leaving by
 * the return button or back still gives the caller an Intent. A successful post fills that same
 * Intent, switches it to RESULT_OK and finishes. The post runs in PublishAsyncTask, which
 * URL-encodes the text, builds a query URL with guid, body and the stored key, hands it to
 * DiscussDao, and treats isErr "0" as success.
 */
package com.meldaria.gwy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.meldaria.gwy.R;
import com.meldaria.gwy.biz.DiscussDao;
import com.meldaria.gwy.entity.DetailsDiscussItem;
import com.meldaria.gwy.entity.DetailsOwnDiscussJson;
import com.meldaria.gwy.ui.base.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Comment on a special-column article (extra "guid"). The result always carries photo, name, date
 * and content; photo "1" means nothing was posted (read by ShowSpecialArticle.onActivityResult).
 */
public class SpecialArticleCommentActivity extends BaseActivity implements View.OnClickListener {

	private EditText mEditDiscuss;
	private String mGuid = "";
	private String mKey = "";
	/**
	 * One Intent is reused throughout: it is created here, given defaults in onCreate and
	 * overwritten on success.
	 */
	private Intent mResult = new Intent();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.specialarticlecomment);
		mGuid = getIntent().getStringExtra("guid");
		mKey = getSharedPreferences(UserLoginUidActivity.SharedName, Context.MODE_PRIVATE).getString(UserLoginUidActivity.KEY, "");
		mResult.putExtra("photo", "1");
		// Set before any user action, so every exit path carries a result.
		setResult(RESULT_CANCELED, mResult);

		mEditDiscuss = (EditText) findViewById(R.id.details_edittext_discuss);
		findViewById(R.id.details_button_enter).setOnClickListener(this);
		findViewById(R.id.commonreturn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commonreturn:
			finish();
			break;
		case R.id.details_button_enter:
			// Each tap starts a new task with the text as it stands at that moment.
			new PublishAsyncTask().execute(mEditDiscuss.getText().toString());
			break;
		default:
			break;
		}
	}

	class PublishAsyncTask extends AsyncTask<String, Void, DetailsDiscussItem> {

		/**
		 * Written on the background thread and read in onPostExecute, which AsyncTask runs after
		 * doInBackground returns.
		 */
		private String mContent;

		@Override
		protected DetailsDiscussItem doInBackground(String... params) {
			mContent = params[0];
			try {
				// UTF-8 encoding makes spaces, & and non-ASCII text valid inside the query; guid
				// and key are inserted without encoding.
				String url = String.format("http://www.exam-portal.example/service/submentspecialcomment.aspx?guid=%s&body=%s&uid=%s",
						mGuid, URLEncoder.encode(mContent, "UTF-8"), mKey);
				DetailsOwnDiscussJson json = new DiscussDao(SpecialArticleCommentActivity.this).mapperJson(url, true);
				// A null json, or any isErr other than "0", falls through to the null return, and
				// onPostExecute then shows the failure toast.
				if (json != null && json.getResponse().getIsErr().equals("0"))
					return json.getResponse().getItem();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(DetailsDiscussItem item) {
			super.onPostExecute(item);
			if (item == null) {
				showLongToast(getResources().getString(R.string.discuss_fail));
			} else {
				showLongToast(getResources().getString(R.string.discuss_succeed));
				// The extras describe the new comment so the caller can show it without reloading.
				// content is the text the user typed, not a copy from the server.
				mResult.putExtra("photo", item.getHead_image_url());
				mResult.putExtra("name", item.getUname());
				mResult.putExtra("date", item.getTime());
				mResult.putExtra("content", mContent);
				setResult(RESULT_OK, mResult);
				finish();
			}
		}
	}
}
