package com.calvedor.util;

import com.calvedor.model.IdTextPair;

import java.util.ArrayList;

/**
 * The news columns, numbered from 1, named as the categories array names them.
 */
public class ColumnProvider {

	private static final String[] NAMES = { "要闻快讯", "房企动态", "公告通知", "办事指南", "政策数据" };

	public static ArrayList<IdTextPair> getColumns() {
		ArrayList<IdTextPair> columns = new ArrayList<IdTextPair>();
		for (int i = 0; i < NAMES.length; i++) {
			IdTextPair column = new IdTextPair();
			column.setNumber(i + 1);
			column.setText(NAMES[i]);
			columns.add(column);
		}
		return columns;
	}
}
