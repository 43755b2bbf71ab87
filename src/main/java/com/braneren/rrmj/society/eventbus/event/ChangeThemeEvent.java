/*
 * Holds one flag that is set at construction and can be changed later through setChange; there is
 * no no-argument constructor.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 切换主题事件
 */
public class ChangeThemeEvent {
	private boolean bChange;

	public ChangeThemeEvent(boolean change) {
		this.bChange = change;
	}

	public boolean isChange() {
		return bChange;
	}

	public void setChange(boolean change) {
		bChange = change;
	}

}
