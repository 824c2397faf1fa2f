/*
 * Wraps a single list, chartmsg, of ChatMsgEntity messages; null until set.
 */
package com.meldaria.gwy.entity;

import java.util.List;

public class ChartResponse {
	private List<ChatMsgEntity> chartmsg;

	public List<ChatMsgEntity> getChartmsg() {
		return chartmsg;
	}

	public void setChartmsg(List<ChatMsgEntity> chartmsg) {
		this.chartmsg = chartmsg;
	}
}
