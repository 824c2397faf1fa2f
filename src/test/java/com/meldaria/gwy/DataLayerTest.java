package com.meldaria.gwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.meldaria.gwy.biz.BaseUserDao;
import com.meldaria.gwy.config.Configs;
import com.meldaria.gwy.db.DBHelper;
import com.meldaria.gwy.entity.BaseUserResponseEntity;
import com.meldaria.gwy.utils.RequestCacheUtil;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/** [B] the data layer against the stand-in server: the reply cache and a DAO's entity. */
public class DataLayerTest extends JobTestBase {

	private static final String USERINFO = "http://www.exam-service.example/service/getuserinfo.aspx?guid=";

	// moves the cached reply of url the given minutes into the past
	private void age(Activity a, String url, int minutes) {
		DBHelper.getInstance(a).getWritableDatabase().execSQL("UPDATE request_cache SET time = time - ? WHERE url = ?",
				new Object[] { minutes * 60000L, url });
	}

	@Test
	public void daoEntityIsServedFromTheCacheWhileFreshAndFetchedAgainWhenStaleOrRefused() throws Exception {
		String key = newUser();
		Map<String, Object> user = server.store.user(key);
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		BaseUserDao dao = new BaseUserDao(a);
		BaseUserResponseEntity e = dao.mapperJson(true, key);
		assertEquals(user.get("name"), e.getName());
		assertEquals("0", e.getVip());

		user.put("name", "改名一");
		assertEquals("fresh reply from the cache", e.getName(), dao.mapperJson(true, key).getName());
		age(a, USERINFO + key, Configs.Content_ContentCacheTime - 1);
		assertEquals(e.getName(), dao.mapperJson(true, key).getName());
		age(a, USERINFO + key, 2);
		assertEquals("stale: fetched again", "改名一", dao.mapperJson(true, key).getName());

		user.put("name", "改名二");
		assertEquals("useCache=false: fetched again", "改名二", dao.mapperJson(false, key).getName());
		assertEquals("the new reply is cached", "改名二", dao.mapperJson(true, key).getName());
	}

	@Test
	public void eachContentTypeStaysFreshForItsOwnMinutes() throws Exception {
		String key = newUser();
		Map<String, Object> user = server.store.user(key);
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		String[] types = { "list", "discuss", "content", "other" };
		int[] minutes = { Configs.Content_ListCacheTime, Configs.DiscussCacheTime, Configs.Content_ContentCacheTime,
				Configs.Content_DefaultCacheTime };
		for (int i = 0; i < types.length; i++) {
			String url = USERINFO + key + "&t=" + types[i];
			user.put("name", "旧" + i);
			RequestCacheUtil.getRequestContent(a, url, "json", types[i], true);
			user.put("name", "新" + i);
			age(a, url, minutes[i] - 1);
			assertTrue(types[i], RequestCacheUtil.getRequestContent(a, url, "json", types[i], true).contains("旧" + i));
			age(a, url, 2);
			assertTrue(types[i], RequestCacheUtil.getRequestContent(a, url, "json", types[i], true).contains("新" + i));
		}
	}
}
