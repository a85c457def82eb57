/*
 * Contract for an alarm popup that can be shown with or without a timeout, dismissed or cancelled,
 * and that reports these events to a listener.
 */
package com.dorromex.jjfans.ui.dialog;

import android.content.Context;

public interface IAlarm {
	/**
	 * 显示警报
	 */
	void show();

	/**
	 * 显示警报
	 */
	void show(long timeout);

	/**
	 * 关闭
	 */
	void dismiss();

	/**
	 * 取消
	 */
	void cancel();

	/**
	 * 设置警报监听器
	 */
	void setAlarmListener(AlarmListener alarmListener);

	/**
	 * 获取上下文
	 */
	Context getContext();

	public interface AlarmListener {
		void onShow(IAlarm iAlarm);

		void onDismiss(IAlarm iAlarm);

		void onCancel(IAlarm iAlarm);
	}

}
