/*
 * Gets exam content through RequestCacheUtil for a given URL, passing the useCache flag through,
 * then parses it into an ExamResponse. The last parsed result stays in a field that the getter and
 * setter expose.
 */
package com.meldaria.gwy.biz;

import android.app.Activity;
import android.util.Log;

import com.meldaria.gwy.entity.ExamJson;
import com.meldaria.gwy.entity.ExamResponse;
import com.meldaria.gwy.utils.RequestCacheUtil;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

/**
 * 真题试题解析
 * 
 */
public class TrueExamInfoDao extends BaseDao {

	private ExamResponse mExamResponse;

	private String mUrl;

	public TrueExamInfoDao(Activity activity) {
		super(activity);
	}

	public ExamResponse getmDetailResponseEntity() {
		return mExamResponse;
	}

	public void setmDetailResponseEntity(ExamResponse inExamResponse) {
		this.mExamResponse = inExamResponse;
	}

	public ExamResponse mapperJson(boolean useCache, String instrURL) {
			try {
				// The URL is stored before the fetch, so it stays set even when the fetch or the
				// parse fails.
				this.mUrl = instrURL;
				
				String json = RequestCacheUtil.getRequestContent(mActivity, mUrl, "json", "content", useCache);
				
				// Logs each requested URL under the tag info.
				Log.i("info", mUrl);
				ExamJson examJson = mObjectMapper.readValue(json,
						new TypeReference<ExamJson>() {
						});
				// mExamResponse is replaced only when parsing succeeds. After any exception it
				// keeps its previous value and the method returns null.
				mExamResponse = examJson.getResponse();
			    return mExamResponse;               
			}catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}catch (Exception e) {
				e.printStackTrace();
			}
		
		return null;
	}

}
