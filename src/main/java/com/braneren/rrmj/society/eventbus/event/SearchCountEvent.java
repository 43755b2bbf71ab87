/*
 * Carries four result counts, for zimuzu, videos, seasons and subjects, all set together by the
 * only constructor and changeable by setters.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 列表数量事件
 */
public class SearchCountEvent {
	/**
	 * Only this count has an explicit initializer, and the constructor overwrites it anyway.
	 */
	private int zimuzuCount = 0;
	private int videoCount;
	private int seasonCount ;
	private int subjectCount;
	
	/**
	 * The four int parameters come in the order zimuzu, video, season, subject, and swapping them
	 * still compiles. Example: new SearchCountEvent(1, 2, 3, 4) gives getSeasonCount() == 3.
	 */
	public SearchCountEvent(int zimuzuCount, int videoCount, int seasonCount, int subjectCount) {
		super();
		this.zimuzuCount = zimuzuCount;
		this.videoCount = videoCount;
		this.seasonCount = seasonCount;
		this.subjectCount = subjectCount;
	}

	public int getSubjectCount() {
		return subjectCount;
	}

	public void setSubjectCount(int subjectCount) {
		this.subjectCount = subjectCount;
	}

	public int getZimuzuCount() {
		return zimuzuCount;
	}
	public void setZimuzuCount(int zimuzuCount) {
		this.zimuzuCount = zimuzuCount;
	}
	public int getVideoCount() {
		return videoCount;
	}
	public void setVideoCount(int videoCount) {
		this.videoCount = videoCount;
	}
	public int getSeasonCount() {
		return seasonCount;
	}
	public void setSeasonCount(int seasonCount) {
		this.seasonCount = seasonCount;
	}
	

	

   

}
