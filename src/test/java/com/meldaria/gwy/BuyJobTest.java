package com.meldaria.gwy;

import static com.meldaria.gwy.LearningExerciseJobTest.shown;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alipay.sdk.app.PayTaskSwitch;
import com.meldaria.gwy.ui.AlipayActivity;
import com.meldaria.gwy.ui.AlipayChargeActivity;
import com.meldaria.gwy.ui.MicroCourseBuyActivity;
import com.meldaria.gwy.ui.ShowVIPActivity;
import com.meldaria.gwy.ui.SpecialBriefActivity;
import com.meldaria.gwy.ui.UserCenterActivity;
import com.meldaria.gwy.ui.UserChargeActivity;
import com.meldaria.gwy.ui.VerifyChargeActivity;
import com.meldaria.gwy.ui.VerifyOrderActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class BuyJobTest extends JobTestBase {

	private static final String COURSE = "dc33bd4ce6624a53a254ecc1aab16a21", SPECIAL = "aec9ef5164ab46b48bc12380de45b325";

	@After
	public void notPaidAgain() {
		PayTaskSwitch.paid(false);
	}

	// the order screen → pay: waits for the billing SDK's answer to be shown
	private <T extends Activity> T pay(Activity verify, Class<T> payScreen) throws Exception {
		click(verify.findViewById(R.id.alipaybtn));
		T a = next(verify, payScreen);
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null || shown(a, R.id.orderstatus).contains("成功"));
		return a;
	}

	private List<Map<String, Object>> orders(String key) {
		return server.store.filter("orders", "user", key);
	}

	@Test
	public void courseOrderIsKeptAndNotPaidWhenTheSdkSaysSo() throws Exception {
		String key = newUser();
		MicroCourseBuyActivity buy = Robolectric.buildActivity(MicroCourseBuyActivity.class, new Intent().putExtra("guid", COURSE)).setup().get();
		assertEquals("申论范文精读", shown(buy, R.id.coursename));
		click(buy.findViewById(R.id.coursebuybtn));
		VerifyOrderActivity verify = next(buy, VerifyOrderActivity.class);
		assertEquals("59", shown(verify, R.id.orderaccount));
		AlipayActivity alipay = pay(verify, AlipayActivity.class);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals("重新支付", shown(alipay, R.id.coursebuybtn));
		assertEquals(1, orders(key).size());
		assertEquals(shown(verify, R.id.ordernumber), orders(key).get(0).get("order"));
		assertEquals("待支付", orders(key).get(0).get("status"));
	}

	@Test
	public void specialColumnOrderIsNotPaidWhenTheSdkSaysSo() throws Exception {
		String key = newUser();
		SpecialBriefActivity brief = Robolectric.buildActivity(SpecialBriefActivity.class,
				new Intent().putExtra("guid", SPECIAL).putExtra("name", "行测速算技巧")).setup().get();
		assertEquals("订阅：¥9元", shown(brief, R.id.specialbuy));
		click(brief.findViewById(R.id.specialbuy));
		VerifyOrderActivity verify = next(brief, VerifyOrderActivity.class);
		assertEquals("行测速算技巧", shown(verify, R.id.ordername));
		pay(verify, AlipayActivity.class);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals("待支付", orders(key).get(0).get("status"));
		brief = Robolectric.buildActivity(SpecialBriefActivity.class, new Intent().putExtra("guid", SPECIAL).putExtra("name", "")).setup().get();
		assertEquals("订阅：¥9元", shown(brief, R.id.specialbuy));
	}

	@Test
	public void rechargeIsKeptAndNotPaidWhenTheSdkSaysSo() throws Exception {
		String key = newUser();
		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		click(center.findViewById(R.id.btnusercharge));
		UserChargeActivity charge = next(center, UserChargeActivity.class);
		assertEquals(server.store.user(key).get("name"), shown(charge, R.id.idheadname));
		((EditText) charge.findViewById(R.id.chargeaccount)).setText("30");
		click(charge.findViewById(R.id.btncharge));
		VerifyChargeActivity verify = next(charge, VerifyChargeActivity.class);
		assertEquals("30", shown(verify, R.id.orderaccount));
		pay(verify, AlipayChargeActivity.class);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		Map<String, Object> c = server.store.find("charges", "name", shown(verify, R.id.ordernumber));
		assertEquals("待支付", c.get("status"));
		assertEquals("0", server.store.user(key).get("balance"));
	}

	@Test
	public void paidVipAndRechargeWhenTheSdkSaysPaid() throws Exception {
		PayTaskSwitch.paid(true);
		String key = newUser();
		ShowVIPActivity vip = Robolectric.buildActivity(ShowVIPActivity.class).setup().get();
		click(vip.findViewById(R.id.btnyearvip));
		AlipayActivity alipay = pay(next(vip, VerifyOrderActivity.class), AlipayActivity.class);
		assertEquals("支付成功", shown(alipay, R.id.orderstatus));
		assertEquals("已支付", orders(key).get(0).get("status"));
		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		assertEquals(View.VISIBLE, center.findViewById(R.id.viplayout).getVisibility());
		assertEquals(server.store.user(key).get("date"), shown(center, R.id.idvipdate));

		VerifyChargeActivity verify = Robolectric.buildActivity(VerifyChargeActivity.class, new Intent().putExtra("account", "30")).setup().get();
		pay(verify, AlipayChargeActivity.class);
		assertEquals("已支付", server.store.find("charges", "name", shown(verify, R.id.ordernumber)).get("status"));
		assertEquals("30", server.store.user(key).get("balance"));
	}
}
