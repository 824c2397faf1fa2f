/*
 * Two-level category list for ShowPxjgActivity in which groups and children share the CategoryInfo
 * type. Each group's getChildlist supplies its children, and tapping a child runs SearchCategory
 * with that child's name and guid.
 */
package com.meldaria.gwy.adapter;

import com.meldaria.gwy.entity.CategoryInfo;
import com.meldaria.gwy.ui.ShowPxjgActivity;

import java.util.List;

/**
 * 培训机构类别筛选：大类(组)与小类(子)，点小类按其名称和guid查询。
 */
public class PxjgCategoryExpandAdapter extends BaseNameExpandAdapter<ShowPxjgActivity, CategoryInfo, CategoryInfo> {

	public PxjgCategoryExpandAdapter(ShowPxjgActivity activity, List<CategoryInfo> grouplist) {
		super(activity, grouplist);
	}

	@Override
	protected List<CategoryInfo> getChildList(CategoryInfo group) {
		// Only one level of nesting is shown; the child list of a child entry is never read.
		return group.getChildlist();
	}

	@Override
	protected String getGroupName(CategoryInfo group) {
		return group.getName();
	}

	@Override
	protected String getChildName(CategoryInfo child) {
		return child.getName();
	}

	@Override
	protected void onChildClick(CategoryInfo group, CategoryInfo child) {
		activity.SearchCategory(child.getName(), child.getGuid());
	}
}
