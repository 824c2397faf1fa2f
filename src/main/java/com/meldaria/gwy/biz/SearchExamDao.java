/*
 * Runs a keyword search against the searchexam endpoint and returns the parsed ExamSearchResponse,
 * or null when the request or parsing fails.
 */
package com.meldaria.gwy.biz;

import android.content.Context;
import android.net.Uri;

import com.meldaria.gwy.entity.ExamSearchResponse;
import com.meldaria.gwy.entity.SearchExamJson;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class SearchExamDao extends BaseDao {
	
	private Context mContext;

	public SearchExamDao(Context mContext) {
		this.mContext = mContext;
	}

	public ExamSearchResponse mapperJson(String key,String nodeid,String istest) {

		ExamSearchResponse response = null;

		try {
			
			// Only the free-text key goes through Uri.encode, so spaces or & in it cannot break
			// the query. nodeid and istest are inserted as given, under the names count and
			// course.
			String url = String.format("http://www.exam-service.example/service/searchexam.aspx?key=%s&count=%s&course=%s",Uri.encode(key),nodeid,istest);

			String json = HttpUtils.getByHttpClient(
					mContext, url);
			
			SearchExamJson searchExamJson=mObjectMapper.readValue(json,
					new TypeReference<SearchExamJson>() {
					});
			if (searchExamJson!=null) {
				response=searchExamJson.getResponse();
			}
			
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

}
