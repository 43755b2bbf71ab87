/*
 * Carries two flags, canContinue and isWrite; canContinue defaults to true and isWrite to false.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 暂停继续事件
 */
public class VideoPauseContinueEvent {
	private boolean canContinue = true;

	/**
	 * Reassigns the same values that the field initializers already gave, so this constructor
	 * behaves the same as relying on the defaults.
	 */
	public VideoPauseContinueEvent() {
		super();
		this.canContinue = true;
		this.isWrite = false;
	}
	
	/**
	 * isWrite keeps its false initializer here, and only setWrite changes it.
	 */
	public VideoPauseContinueEvent(boolean canContinue) {
		this.canContinue = canContinue; 
	}

	public boolean isCanContinue() {
		return canContinue;
	}

	public void setCanContinue(boolean canContinue) {
		this.canContinue = canContinue;
	}

	private boolean isWrite = false;

	public boolean isWrite() {
		return isWrite;
	}

	public void setWrite(boolean isWrite) {
		this.isWrite = isWrite;
	}

}
