/*
 * Builds the job-detail screen with a workname extra and one extra per field, then checks the
 * titles, each field's value and layout label, and that the back image finishes the screen.
 */
package com.meldaria.gwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.gwy.ui.WorkInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** [C] a first-commit screen starts with its layout from src/main/res and finds its views. */
@RunWith(RobolectricTestRunner.class)
public class ScreenResourcesTest {

	@Test
	public void workInfoScreenFindsAndFillsEveryViewOfItsLayout() {
		// Pairs of extra name and expected label, kept in the same order as ids below because both
		// are read by the same index.
		String[][] fields = { { "unitname", "招录单位：" }, { "personnum", "招录人数：" }, { "brief", "职位简介：" },
				{ "education", "学历：" }, { "majr", "专业：" }, { "degree", "学位：" }, { "ratio", "竞争比：" }, { "phoen", "联系电话：" } };
		int[] ids = { R.id.work_unitname, R.id.work_personnum, R.id.work_brief, R.id.work_education, R.id.work_majr,
				R.id.work_degree, R.id.work_ratio, R.id.work_phoen };
		Intent in = new Intent().putExtra("workname", "科员");
		// Each value is its own extra name plus 值, so a value shown in the wrong view fails its
		// check.
		for (String[] f : fields) in.putExtra(f[0], f[0] + "值");
		WorkInfoActivity a = Robolectric.buildActivity(WorkInfoActivity.class, in).setup().get();

		assertEquals("职位信息", ((TextView) a.findViewById(R.id.commontitle)).getText().toString());
		assertEquals("科员", ((TextView) a.findViewById(R.id.textview_details_title)).getText().toString());
		for (int i = 0; i < ids.length; i++) {
			TextView v = (TextView) a.findViewById(ids[i]);
			assertEquals(fields[i][0] + "值", v.getText().toString());
			// isShown is true only when the view and every ancestor are visible.
			assertTrue(v.isShown());
			// the label beside the value comes from the layout
			assertEquals(fields[i][1], JobTestBase.text((View) v.getParent()).split("\n")[0]);
		}
		// The back image in the common title bar finishes the screen when clicked.
		ImageView back = (ImageView) a.findViewById(R.id.commonreturn);
		back.performClick();
		assertTrue(a.isFinishing());
	}
}
