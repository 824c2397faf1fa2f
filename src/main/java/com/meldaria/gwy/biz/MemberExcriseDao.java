/*
 * Fetches the JSON at a caller-supplied URL through RequestCacheUtil and parses it into
 * MemberExcriseJson with the inherited mapper. It also offers a separate holder field for a
 * response.
 */
package com.meldaria.gwy.biz;

import android.app.Activity;

import com.meldaria.gwy.entity.MemberExcriseJson;
import com.meldaria.gwy.entity.MemberExcriseResponse;
import com.meldaria.gwy.utils.RequestCacheUtil;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class MemberExcriseDao extends BaseDao {
	/**
	 * Set and read only through the accessor pair; mapperJson does not assign it.
	 */
	private MemberExcriseResponse mResponse;	
	public MemberExcriseResponse getmResponse() {
		return mResponse;
	}

	public void setmResponse(MemberExcriseResponse mResponse) {
		this.mResponse = mResponse;
	}

	public MemberExcriseDao(Activity pActivity) {
		super(pActivity);
	}
	
	
	/**
	 * Returns the whole parsed wrapper rather than its response. Only Jackson parse, mapping and
	 * I/O exceptions are caught and give null, while other runtime exceptions reach the caller.
	 */
	public MemberExcriseJson mapperJson(String url, boolean cacheFlag) {
		try {
			String jsonString = RequestCacheUtil.getRequestContent(mActivity, url, "json", "discuss", cacheFlag);
			MemberExcriseJson jsonPaper = mObjectMapper.readValue(jsonString,
					new TypeReference<MemberExcriseJson>(){
			});

			return jsonPaper;
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	
	}
}
