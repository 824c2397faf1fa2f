/*
 * User-centre tests with a freshly made user. The store's name for that user heads the screen, and
 * for a non-member only the non-VIP layout shows. The charge button leads to the VIP prices.
 * Choosing the quarterly plan opens the order screen with type and price extras, which it also
 * displays.
 */
package com.meldaria.gwy;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meldaria.gwy.ui.ShowVIPActivity;
import com.meldaria.gwy.ui.UserCenterActivity;
import com.meldaria.gwy.ui.VerifyOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UserCenterJobTest extends JobTestBase {

	@Test
	public void userCenterShowsTheUsersInfo() throws Exception {
		// The returned key looks up this user's record in the store, whose name must head the
		// screen.
		String key = newUser();
		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		assertEquals(server.store.user(key).get("name"), ((TextView) center.findViewById(R.id.idheadname)).getText().toString());
		assertEquals(View.VISIBLE, center.findViewById(R.id.noviplayout).getVisibility());
		assertEquals(View.GONE, center.findViewById(R.id.viplayout).getVisibility());
	}

	@Test
	public void vipScreenShowsThePricesAndOrdersTheChosenOne() throws Exception {
		newUser();
		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		click(center.findViewById(R.id.btncharge));
		ShowVIPActivity vip = next(center, ShowVIPActivity.class);
		assertEquals("30元", ((TextView) vip.findViewById(R.id.menthprice)).getText().toString());
		assertEquals("80元", ((TextView) vip.findViewById(R.id.jdprice)).getText().toString());
		assertEquals("260元", ((TextView) vip.findViewById(R.id.yearprice)).getText().toString());
		// The quarterly button. Its price extra and the order amount carry the bare number, while
		// the price label on the VIP screen adds the currency unit.
		click(vip.findViewById(R.id.btnjdvip));
		VerifyOrderActivity order = next(vip, VerifyOrderActivity.class);
		Intent i = order.getIntent();
		assertEquals("会员", i.getStringExtra("type"));
		assertEquals("80", i.getStringExtra("price"));
		assertEquals("季度会员", ((TextView) order.findViewById(R.id.ordername)).getText().toString());
		assertEquals("80", ((TextView) order.findViewById(R.id.orderaccount)).getText().toString());
	}
}
