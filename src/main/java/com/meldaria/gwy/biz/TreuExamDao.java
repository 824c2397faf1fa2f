/*
 * Loads a category entity from the getlnzt endpoint, keeps it in a field and returns it as the
 * single item of a new list. A separate tab list gets one fixed label from getCategorys.
 * mapperJson clears the tabs, so calling it before getCategorys yields exactly one tab, while
 * repeated getCategorys calls keep appending.
 */
package com.meldaria.gwy.biz;

import android.content.Context;

import com.meldaria.gwy.entity.CategorysEntity;
import com.meldaria.gwy.entity.TrueExamCategoryListEntity;
import com.meldaria.gwy.entity.TrueExamJson;
import com.meldaria.gwy.https.HttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class TreuExamDao  extends BaseDao{
	
	private Context mContext;
	
	/**
	 * Holds the last parsed entity. It is replaced only when a parse returns non-null, so a later
	 * call can reuse an earlier value.
	 */
	private TrueExamCategoryListEntity trueExamCategorys;

	public TreuExamDao(Context mContext) {
		this.mContext = mContext;
	}
	/**
	 * 得到历年真题
	 */
	public List<Object> mapperJson(boolean detailsLog, String key) {
		List<Object> topCategorys = new ArrayList<Object>();
		tabs.clear();
		try {
			
			String url = String.format("http://www.exam-service.example/service/getlnzt.aspx?xcguid=%s&key=%s&area=%s&slguid=%s",key);

			String json = HttpUtils.getByHttpClient(mContext, url);

			TrueExamJson trueExamJson=mObjectMapper.readValue(json,
					new TypeReference<TrueExamJson>() {
					});
			if(trueExamJson!=null){
				trueExamCategorys=trueExamJson.getResponse();
			}
			// With one argument, addAll adds the entity itself as a single list item, not its
			// contents.
			Collections.addAll(topCategorys, trueExamCategorys);
			return topCategorys;
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception, so callers get null rather than an empty list.
		return null;
	}

	/**
	 * getCategorys returns this list itself, not a copy, so callers see later clears and
	 * additions.
	 */
	List<CategorysEntity> tabs = new ArrayList<CategorysEntity>();
	public List<CategorysEntity> getCategorys() {

		CategorysEntity cate1 = new CategorysEntity();
		cate1.setName("历年真题列表");
		tabs.add(cate1);

		return  tabs;
	}

	
}
