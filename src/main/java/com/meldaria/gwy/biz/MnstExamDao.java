/*
 * Fetches a category tree for a key and returns it as the single element of a list, and supplies a
 * fixed top tab list. mapperJson empties the shared tabs list first, and getCategorys appends one
 * named tab. The expected order is therefore mapperJson followed by a single getCategorys call.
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

public class MnstExamDao extends BaseDao{
	
	/**
	 * Keeps the last parsed response; a null parse result leaves the previous value in place.
	 */
	private TrueExamCategoryListEntity trueExamCategorys;
	/**
	 * Cleared by mapperJson and appended to by getCategorys, and never reset anywhere else.
	 */
	List<CategorysEntity> tabs = new ArrayList<CategorysEntity>();
	private Context mContext;
	
	public MnstExamDao(Context context) {
		mContext = context;
	}

	/**
	 * Gives a one-element list on success, whose element is null if nothing has been parsed yet.
	 * It returns null when any exception is caught.
	 */
	public List<Object> mapperJson(boolean refresh, String key) {

		List<Object> topCategorys = new ArrayList<Object>();
		tabs.clear();

		try {

			String hrefUrl = String.format("http://www.exam-service.example/service/getmnst.aspx?guid=%s", key);
			String result = HttpUtils.getByHttpClient(mContext, hrefUrl);			
			TrueExamJson trueExamJson = mObjectMapper.readValue(result,new TypeReference<TrueExamJson>() {});
			if (trueExamJson != null) {
				trueExamCategorys = trueExamJson.getResponse();
			}
			
			// The array lets Collections.addAll insert the entity into the untyped result list.
			Object[] temp = {trueExamCategorys};

			Collections.addAll(topCategorys, temp);
			return topCategorys;
		
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	} 

    /**
     * 顶级类目
     */
    public List<CategorysEntity> getCategorys() {

        //默认处理第一个
        CategorysEntity cate1 = new CategorysEntity();
        // A second call before the next mapperJson adds a duplicate tab.
        cate1.setName("历年真题列表");
        tabs.add(cate1);
        
        return tabs;
    }
}
